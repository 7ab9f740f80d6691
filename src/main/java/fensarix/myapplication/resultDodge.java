package fensarix.myapplication;

/**
 * Result screen of the dodge game: the catch game's result screen with dodgeGame's SCORE_DODGE,
 * the DODGE_KING flag and dodge as the game to replay.
 */
public class resultDodge extends resultCatch {

    public resultDodge() {
        scoreExtra = "SCORE_DODGE";
        kingFlag = "DODGE_KING";
        game = dodgeGame.class;
    }
}
