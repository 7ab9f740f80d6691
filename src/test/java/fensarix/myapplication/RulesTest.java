/*
 * Checks the rules that stored choices in GAME_DATA drive: points a catch pays per cat skin and
 * fish, lives per skin, shop purchases and free unlocks by high score, keeping the high score, and
 * the king flags at 100. Each choice is written with putBoolean or putInt before the screen opens,
 * because screens read them when created. scoreOfOneCatch is the shared driver: it stores choices,
 * plays to the first catch with the stepping helpers of AppTest, pauses and reads Coins.
 */
package fensarix.myapplication;

import static fensarix.myapplication.GamesTest.begin;
import static fensarix.myapplication.GamesTest.text;
import static fensarix.myapplication.ShopsTest.on;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class RulesTest extends AppTest {

    /** Opens the game with the given choices stored, catches one fish, pauses and returns its score. */
    static int scoreOfOneCatch(Class<? extends Activity> screen, String... choices) {
        // Each choice becomes a true flag, such as LionState.
        for (String choice : choices) {
            gameData().edit().putBoolean(choice, true).commit();
        }
        Activity game = open(screen);
        View frame = game.findViewById(R.id.frame);
        View cat = game.findViewById(R.id.cat);
        // Null on a screen whose layout has no R.id.black; the target below is then always the
        // fish.
        View black = game.findViewById(R.id.black);
        begin(frame);
        // Goes for the fish, but out of the way of a black that is coming close
        play(game, frame, cat, () -> black != null && black.getX() < 700
                        && Math.abs(centreOf(black).getAsInt() - centreOf(cat).getAsInt()) < 400
                        ? awayFrom(black).getAsInt() : centreOf(game.findViewById(R.id.fish)).getAsInt(),
                () -> gameData().getInt("Coins", 0) > 0);
        // Pausing right after the first catch keeps a later catch from changing Coins before it is
        // read.
        tap(game, R.id.pauseButton);
        // Coins start at 0 in each test, so Coins is the pay of the one catch.
        return gameData().getInt("Coins", 0);
    }

    @Test
    public void lionTriplesCandyAndLoveDoublesApple() {
        // Lion with candy pays 9 for one catch.
        assertEquals(9, scoreOfOneCatch(MainActivity.class, "LionState", "CandyState"));
        // Cleared so the first pair of choices does not carry into the second.
        gameData().edit().clear().commit();
        // Love with apple pays 4.
        assertEquals(4, scoreOfOneCatch(MainActivity.class, "CatLoveState", "AppleState"));
    }

    @Test
    public void catchGameCountsOneForEveryChoice() {
        // The catch game pays 1 per catch whatever skin and fish are chosen.
        assertEquals(1, scoreOfOneCatch(catchGame.class, "LionState", "CandyState"));
    }

    @Test
    public void livesFollowTheCatSkin() {
        gameData().edit().putBoolean("CatSpyState", true).commit();
        // The spy skin gives two lives.
        assertEquals("2", text(open(MainActivity.class), R.id.heart));
        // CatSpyState is set false, since the stored flag would otherwise still apply.
        gameData().edit().putBoolean("CatSpyState", false).putBoolean("LionState", true).commit();
        assertEquals("3", text(open(dodgeGame.class), R.id.heart));
    }

    @Test
    public void tooFewCoinsBuyNothing() {
        gameData().edit().putInt("Coins", 499).commit();
        blackShop black = open(blackShop.class);
        // With 499 coins the green buy stores no GreenAvailable and its button stays visible.
        tap(black, R.id.greenBuy);
        assertFalse(gameData().getBoolean("GreenAvailable", false));
        assertEquals(View.VISIBLE, black.findViewById(R.id.greenBuy).getVisibility());

        gameData().edit().putInt("Coins", 4999).commit();
        fishShop fish = open(fishShop.class);
        tap(fish, R.id.candyBuy);
        assertFalse(gameData().getBoolean("CandyAvailable", false));
        // A failed candy buy takes no coins.
        assertEquals(4999, gameData().getInt("Coins", 0));
    }

    @Test
    public void aLockedItemsSwitchFallsBackToTheDefault() {
        fishShop shop = open(fishShop.class);
        // Star is not available, so switching it on leaves it off and turns on the fish switch
        // instead, and both states are stored.
        tap(shop, R.id.switchStar);
        assertFalse(on(shop, R.id.switchStar));
        assertTrue(on(shop, R.id.switchFish));
        assertFalse(gameData().getBoolean("StarState", true));
        assertTrue(gameData().getBoolean("FishState", false));
    }

    @Test
    public void aHighScoreUnlocksLoveStarAndLionForFree() {
        // A high score of 500 alone unlocks love, star and lion; Coins stays 7, so nothing was
        // paid.
        gameData().edit().putInt("HIGH_SCORE", 500).putInt("Coins", 7).commit();
        assertEquals(View.GONE, open(catShop.class).findViewById(R.id.loveBuy).getVisibility());
        assertEquals(View.GONE, open(fishShop.class).findViewById(R.id.starBuy).getVisibility());
        assertEquals(View.GONE, open(catShop2.class).findViewById(R.id.lionBuy).getVisibility());
        assertTrue(gameData().getBoolean("LoveAvailable", false));
        assertTrue(gameData().getBoolean("StarAvailable", false));
        assertTrue(gameData().getBoolean("LionAvailable", false));
        assertEquals(7, gameData().getInt("Coins", 0));
    }

    @Test
    public void aRunWithNoCatchStoresItsOwnScore() {
        // A SCORE of 10 left from an earlier run must not survive a run without a catch.
        gameData().edit().putInt("SCORE", 10).commit();
        MainActivity game = open(MainActivity.class);
        View frame = game.findViewById(R.id.frame);
        View black = game.findViewById(R.id.black);
        begin(frame);
        play(game, frame, game.findViewById(R.id.cat), centreOf(black), () -> game.findViewById(R.id.gameOver).getVisibility() == View.VISIBLE);
        // each catch pays the default cat one coin and one point
        assertEquals(gameData().getInt("Coins", 0), gameData().getInt("SCORE", -1));
    }

    @Test
    public void aLowerScoreKeepsTheHighScore() {
        // A score of 10 below the stored 50 keeps 50 on screen and in GAME_DATA.
        gameData().edit().putInt("HIGH_SCORE", 50).putInt("SCORE", 10).commit();
        result screen = open(result.class);
        assertEquals("Score : 10", text(screen, R.id.scoreLabel));
        assertEquals("High Score : 50", text(screen, R.id.highScoreLabel));
        assertEquals(50, gameData().getInt("HIGH_SCORE", 0));
    }

    @Test
    public void aScoreOfAHundredMakesTheCatchOrDodgeKing() {
        // The same intent is reused; putExtra replaces SCORE_CATCH, so 99 and then 100 reach the
        // screen in turn.
        Intent catchResult = new Intent(RuntimeEnvironment.getApplication(), resultCatch.class);
        open(resultCatch.class, catchResult.putExtra("SCORE_CATCH", 99));
        // 99 is one short of 100 and sets no flag.
        assertFalse(gameData().getBoolean("CATCH_KING", false));
        open(resultCatch.class, catchResult.putExtra("SCORE_CATCH", 100));
        assertTrue(gameData().getBoolean("CATCH_KING", false));

        Intent dodgeResult = new Intent(RuntimeEnvironment.getApplication(), resultDodge.class);
        open(resultDodge.class, dodgeResult.putExtra("SCORE_DODGE", 100));
        assertTrue(gameData().getBoolean("DODGE_KING", false));
        // The dodge result sets only its own king flag, not ON_MY_WAY.
        assertFalse(gameData().getBoolean("ON_MY_WAY", false));
    }
}
