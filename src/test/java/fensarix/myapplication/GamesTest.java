/*
 * Plays each game mode in Robolectric from the first touch to its result screen, using the
 * stepping helpers of AppTest. begin starts a run, and play or a plain tick loop drives it tick by
 * tick. next then opens the screen the game started, with the intent it sent. The tests read back
 * what reached GAME_DATA (SCORE, Coins, HIGH_SCORE, MusicPlaying), what the labels show and which
 * drawable a cat ends on. Tests that end a run call changePos and tap pause and music before the
 * one-second wait, so the ending has to hold against a late tick and late taps.
 */
package fensarix.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class GamesTest extends AppTest {

    /**
     * Casts the found view to TextView, so the id must name a text view in the screen's layout.
     */
    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Gives the resource id Robolectric recorded for the image's drawable, which tests compare
     * with ids such as R.mipmap.bones.
     */
    static int drawn(View image) {
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    /**
     * A press and release on the touch area; in MainActivity this hides startLabel and begins the
     * run.
     */
    static void begin(View touchArea) {
        touch(touchArea, MotionEvent.ACTION_DOWN);
        touch(touchArea, MotionEvent.ACTION_UP);
    }

    /** Leaves a running game and comes back: its music and its ticks stop while away and then go on. */
    static void leaveAndComeBack(android.app.Activity game) throws InterruptedException {
        // The game's music player is read from its field mp, and its playing state is kept so that
        // coming back can be checked against it.
        MediaPlayer music = ReflectionHelpers.getField(game, "mp");
        boolean playing = music.isPlaying();
        leave(game);
        assertFalse(music.isPlaying());
        // ticking waits up to 500 ms for the game's Timer thread to post; false shows the ticks
        // stopped while the game was away.
        assertFalse(ticking(game));
        comeBack(game);
        // Music that was on plays again on return, and music that was off stays off.
        assertEquals(playing, music.isPlaying());
        // Fails if no tick arrives within two seconds, which proves the ticks went on after coming
        // back.
        tick(game);
    }

    @Test
    public void onePlayerCatchesForScoreAndCoinsLosesOneLifePerHitThenStoresTheHighScore() throws InterruptedException {
        // Stored before open, since the game reads the skin when created; with this skin the run
        // starts on three lives.
        gameData().edit().putBoolean("CatHappyState", true).commit();
        MainActivity game = open(MainActivity.class);
        View frame = game.findViewById(R.id.frame);
        View cat = game.findViewById(R.id.cat);
        View fish = game.findViewById(R.id.fish);
        View black = game.findViewById(R.id.black);
        View gameOver = game.findViewById(R.id.gameOver);
        TextView heart = game.findViewById(R.id.heart);

        begin(frame);
        assertEquals(View.GONE, game.findViewById(R.id.startLabel).getVisibility());
        // The first tick switches the handler into stepping, dropping ticks posted before it.
        tick(game);
        leaveAndComeBack(game);
        // Catches one fish, then runs into the black: each life shows on its own pass of the black
        Map<String, Integer> passOfHeart = new LinkedHashMap<>();
        // One-element arrays let the lambda below update the last black x and the count of passes.
        float[] lastX = {black.getX()};
        int[] passes = {0};
        // Aims for the fish while SCORE is 0, then for the black to take hits: at score 0 the
        // target is the fish centre, and from score 1 it is the black centre.
        play(game, frame, cat, () -> gameData().getInt("SCORE", 0) == 0 ? centreOf(fish).getAsInt() : centreOf(black).getAsInt(), () -> {
            // a hit in the tick that also sends the black back to the right counts for the pass it ends
            passOfHeart.putIfAbsent(heart.getText().toString(), passes[0]);
            passes[0] += black.getX() > lastX[0] ? 1 : 0;
            lastX[0] = black.getX();
            return gameOver.getVisibility() == View.VISIBLE;
        });
        // The heart label went 3, 2, 1, 0 in that order, one life per hit.
        assertEquals(Arrays.asList("3", "2", "1", "0"), new ArrayList<>(passOfHeart.keySet()));
        // Each later life was lost on a later pass, so one pass of the black never takes two
        // lives.
        assertTrue(passOfHeart.get("2") < passOfHeart.get("1") && passOfHeart.get("1") < passOfHeart.get("0"));

        int score = gameData().getInt("SCORE", 0);
        assertTrue(score > 0);
        // No coins were stored before the run, so coins equal to the score mean each point also
        // paid one coin.
        assertEquals(score, gameData().getInt("Coins", 0));
        assertEquals("Score : " + score, text(game, R.id.scoreLabel));
        // A run that ended shows the cat as bones.
        assertEquals(R.mipmap.bones, drawn(cat));
        // A tick queued before the timer stopped, and a pause or music tap before the result opens
        game.changePos();
        tap(game, R.id.pauseButton);
        tap(game, R.id.startMusic);

        // Lets the looper clock run a second, so the game's pending work can start the result
        // screen.
        wait(1000);
        result screen = next(game, result.class);
        // The run beat the empty high score of 0, so result stored it.
        assertEquals(score, gameData().getInt("HIGH_SCORE", 0));
        assertEquals("High Score : " + score, text(screen, R.id.highScoreLabel));
        tap(screen, R.id.playButton);
        next(screen, MainActivity.class);
    }

    @Test
    public void catchGameEndsOnAMissedFishAndSendsItsScore() {
        catchGame game = open(catchGame.class);
        View frame = game.findViewById(R.id.frame);
        View cat = game.findViewById(R.id.cat);
        View fish = game.findViewById(R.id.fish);
        View gameOver = game.findViewById(R.id.gameOver);

        begin(frame);
        // Aims for the fish until the first catch pays a coin.
        play(game, frame, cat, centreOf(fish), () -> gameData().getInt("Coins", 0) > 0);
        // Then stays as far from the fish as the screen allows, so the next fish is missed and the
        // run ends.
        play(game, frame, cat, awayFrom(fish), () -> gameOver.getVisibility() == View.VISIBLE);
        int caught = gameData().getInt("Coins", 0);
        // A tick queued before the timer stopped, and a pause or music tap before the result opens
        game.changePos();
        tap(game, R.id.pauseButton);
        tap(game, R.id.startMusic);

        wait(1000);
        resultCatch screen = next(game, resultCatch.class);
        // resultCatch shows the SCORE_CATCH extra, so this proves the game sent its count of
        // catches.
        assertEquals("Score : " + caught, text(screen, R.id.scoreLabel));
        tap(screen, R.id.playButton);
        next(screen, catchGame.class);
    }

    @Test
    public void dodgeGameScoresEachPassUntilAHitAndSendsItsScore() throws InterruptedException {
        dodgeGame game = open(dodgeGame.class);
        View frame = game.findViewById(R.id.frame);
        View cat = game.findViewById(R.id.cat);
        View black = game.findViewById(R.id.black);

        begin(frame);
        tick(game);
        leaveAndComeBack(game);
        // Aims at the black the whole run; each pass before the hit adds to Coins.
        play(game, frame, cat, centreOf(black), () -> game.findViewById(R.id.gameOver).getVisibility() == View.VISIBLE);
        int passed = gameData().getInt("Coins", 0);
        assertTrue(passed > 0);
        assertEquals("Score : " + passed, text(game, R.id.scoreLabel));
        // A tick queued before the timer stopped, and a pause or music tap before the result opens
        game.changePos();
        tap(game, R.id.pauseButton);
        tap(game, R.id.startMusic);

        wait(1000);
        resultDodge screen = next(game, resultDodge.class);
        assertEquals("Score : " + passed, text(screen, R.id.scoreLabel));
        tap(screen, R.id.playButton);
        // next reads the last started intent, so the same result screen can be tapped again for
        // its menu button.
        next(screen, dodgeGame.class);
        tap(screen, R.id.menuButton);
        next(screen, start.class);
    }

    @Test
    public void twoPlayerDodgeNamesTheCatThatWasNotHit() {
        Main2Activity game = open(Main2Activity.class);
        // Opening the two-player dodge stores 2PLAYERS.
        assertTrue(gameData().getBoolean("2PLAYERS", false));
        View blackOne = game.findViewById(R.id.blackOne);

        begin(game.findViewById(R.id.playerOneButton));
        // Ticks until blackOne is hidden, at most 2000 ticks.
        for (int i = 0; i < 2000 && blackOne.getVisibility() == View.VISIBLE; i++) {
            tick(game);
        }
        // a tick queued before the timer stopped ends nothing more
        game.changePos();
        boolean catTwoHit = drawn(game.findViewById(R.id.catTwo)) == R.mipmap.bones;
        // Exactly one of the two cats shows bones: the two checks must differ.
        assertNotEquals(catTwoHit, drawn(game.findViewById(R.id.catOne)) == R.mipmap.bones);

        wait(1000);
        result2 screen = next(game, result2.class);
        // result2 names the player whose cat was not hit.
        assertEquals(catTwoHit ? "Player 1\nWon" : "Player 2\nWon", text(screen, R.id.scoreLabel));
        tap(screen, R.id.playButton);
        next(screen, Main2Activity.class);
    }

    @Test
    public void twoPlayerCatchEndsOnAMissAndNamesTheWinner() {
        catch2Game game = open(catch2Game.class);
        begin(game.findViewById(R.id.playerOneButton));
        // peekNextStartedActivity does not consume the intent, so next can still read it below.
        for (int i = 0; i < 2000 && shadowOf(game).peekNextStartedActivity() == null; i++) {
            tick(game);
        }
        // a tick queued before the timer stopped ends nothing more
        game.changePos();
        result3 screen = next(game, result3.class);
        // After next took result3's intent, none is left: the late tick started no second result
        // screen.
        assertNull(shadowOf(game).getNextStartedActivity());
        assertEquals(catch2Game.catchPlayerOneWon ? "Player 1\nWon" : "Player 2\nWon", text(screen, R.id.scoreLabel));
        tap(screen, R.id.menuButton);
        next(screen, start.class);
    }

    @Test
    public void musicChoiceIsSavedAndPausingOrLeavingStopsTheGameUntilResumed() throws InterruptedException {
        catchGame game = open(catchGame.class);
        // Music starts ON here because GAME_DATA holds no MusicPlaying choice yet.
        assertEquals("ON", text(game, R.id.startMusic));
        tap(game, R.id.startMusic);
        assertEquals("OFF", text(game, R.id.startMusic));
        assertEquals(false, gameData().getBoolean("MusicPlaying", true));
        // A fresh instance reads the stored choice and shows OFF.
        assertEquals("OFF", text(open(catchGame.class), R.id.startMusic));

        View fish = game.findViewById(R.id.fish);
        begin(game.findViewById(R.id.frame));
        tick(game);
        tap(game, R.id.pauseButton);
        // While paused, the pause button shows the start picture.
        assertEquals(R.mipmap.start, shadowOf(game.findViewById(R.id.pauseButton).getBackground()).getCreatedFromResId());
        float pausedAt = fish.getX();
        // Real time passes for the Timer thread; the fish must stay where pause left it.
        Thread.sleep(100);
        idle();
        assertEquals(pausedAt, fish.getX(), 0);

        tap(game, R.id.pauseButton);
        tick(game);
        assertNotEquals(pausedAt, fish.getX(), 0);

        // Turns music on again so that leaveAndComeBack checks a player that was playing.
        tap(game, R.id.startMusic);
        float leftAt = fish.getX();
        leaveAndComeBack(game);
        assertNotEquals(leftAt, fish.getX(), 0);
        // Ends the test paused.
        tap(game, R.id.pauseButton);
    }

    @Test
    public void aTwoPlayerGameClosedMidwayStopsTicking() throws InterruptedException {
        // Both two-player screens are closed after one tick; the screen's name labels a failure.
        for (Class<? extends android.app.Activity> screen : Arrays.asList(Main2Activity.class, catch2Game.class)) {
            android.app.Activity game = open(screen);
            begin(game.findViewById(R.id.playerOneButton));
            tick(game);
            close(game);
            assertFalse(screen.getSimpleName(), ticking(game));
        }
    }
}
