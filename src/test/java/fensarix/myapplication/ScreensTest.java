/*
 * Robolectric tests that drive the app's screens through AppTest's helpers and check them through
 * two things: view visibility, and the values stored in gameData() preferences. The launch test
 * checks how the OPEN counter and the FIRST_TIME flag decide whether the tutorial or the start
 * menu follows the splash. The other tests check the tutorial's timed labels, the start menu's
 * quit prompt and navigation, Play Games calls being gated on sign-in, and achievements paying
 * coins once per goal. Several tests seed preferences with commit() before opening a screen,
 * because commit() writes synchronously and the screen's reads see the seeded values.
 */
package fensarix.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;

public class ScreensTest extends AppTest {

    @Test
    public void launchOpensTheTutorialFirstAndThenTheStartScreen() throws InterruptedException {
        Loading splash = open(Loading.class);
        // The count of 1 is asserted before any wait, so the splash must store it while it is
        // being opened, not when it hands over.
        assertEquals(1, gameData().getInt("OPEN", 0));
        wait(2000);
        // FIRST_TIME has not been stored yet at this point, so after 2000 ms the splash is
        // expected to lead to the tutorial.
        next(splash, tutorial.class);

        gameData().edit().putBoolean("FIRST_TIME", false).commit();
        splash = open(Loading.class);
        wait(2000);
        next(splash, start.class);
        // start counts itself on top of the 1 that the splash stored
        assertEquals(2, gameData().getInt("OPEN", 0));

        // the closed splash's strip stops scrolling
        close(splash);
        // The real Thread.sleep lets wall-clock time pass, and idle() then lets any queued work
        // run; an x that is still equal with tolerance 0 means not a single frame moved the strip
        // after close.
        View strip = splash.findViewById(R.id.black);
        float at = strip.getX();
        Thread.sleep(100);
        idle();
        assertEquals(at, strip.getX(), 0);
    }

    @Test
    public void tutorialShowsItsLabelsInTurnThenOpensStart() {
        tutorial screen = open(tutorial.class);
        View play = screen.findViewById(R.id.tutorialPlay);
        View store = screen.findViewById(R.id.tutorialStore);
        assertEquals(View.VISIBLE, play.getVisibility());
        assertEquals(View.INVISIBLE, store.getVisibility());

        // At 2000 ms the two labels swap: Play hides and Store shows.
        wait(2000);
        assertEquals(View.INVISIBLE, play.getVisibility());
        assertEquals(View.VISIBLE, store.getVisibility());

        // After 13000 ms in total, the tutorial has cleared FIRST_TIME (the default true makes a
        // missing key fail) and moved on to start.
        wait(11000);
        assertFalse(gameData().getBoolean("FIRST_TIME", true));
        next(screen, start.class);

        // a tutorial closed midway opens nothing
        tutorial closed = open(tutorial.class);
        // This instance is closed at 3000 ms and then given 12000 ms more, past the 13000 ms at
        // which an open tutorial moved on, so a null next activity shows the pending hand-over was
        // dropped.
        wait(3000);
        close(closed);
        wait(12000);
        assertNull(shadowOf(closed).getNextStartedActivity());
    }

    @Test
    public void startMenuPromptsBeforeQuittingAndOpensEachScreen() {
        start screen = open(start.class);
        View quitText = screen.findViewById(R.id.quitText);
        assertEquals(View.INVISIBLE, quitText.getVisibility());
        // Quit is a two-step action: the first tap only shows the prompt, and "no" hides both the
        // text and the yes button again.
        tap(screen, R.id.quitButton);
        assertEquals(View.VISIBLE, quitText.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.yes).getVisibility());
        tap(screen, R.id.no);
        assertEquals(View.INVISIBLE, quitText.getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.yes).getVisibility());

        tap(screen, R.id.shopIcon);
        shop shop = next(screen, shop.class);
        tap(shop, R.id.menuButton);
        next(shop, start.class);
        tap(screen, R.id.achievements);
        next(screen, achievements.class);
        tap(screen, R.id.info);
        info info = next(screen, info.class);
        tap(info, R.id.menuButton);
        next(info, start.class);

        tap(screen, R.id.startButton);
        MainMenu menu = next(screen, MainMenu.class);
        // The same MainMenu instance is tapped for each game, so each button must start its own
        // screen without the menu closing first.
        tap(menu, R.id.onePlayerButton);
        next(menu, MainActivity.class);
        tap(menu, R.id.catchButton);
        next(menu, catchGame.class);
        tap(menu, R.id.dodgeButton);
        next(menu, dodgeGame.class);
        tap(menu, R.id.twoPlayersButton);
        Main2Menu twoPlayers = next(menu, Main2Menu.class);
        tap(twoPlayers, R.id.dodgeButton);
        next(twoPlayers, Main2Activity.class);
        tap(twoPlayers, R.id.catchButton);
        next(twoPlayers, catch2Game.class);
    }

    @Test
    public void playGamesNeedsSignInThenGetsWhatWasEarned() {
        // The high score of 12 and the flags stored here are read later, when the leaderboard
        // score and the unlocked achievements are checked.
        gameData().edit().putInt("HIGH_SCORE", 12).putBoolean("2PLAYERS", true)
                .putBoolean("CATCH_KING", true).putBoolean("FemAvailable", true).commit();
        start screen = open(start.class);
        View signIn = screen.findViewById(R.id.sign_in_button);
        View signOut = screen.findViewById(R.id.sign_out_button);
        View warning = screen.findViewById(R.id.notConnectedText);
        assertEquals(View.VISIBLE, signIn.getVisibility());
        assertEquals(View.GONE, signOut.getVisibility());

        // Before sign-in, the trophy only shows the warning and starts no activity, and the
        // warning hides itself within 1500 ms.
        tap(screen, R.id.trophy);
        assertEquals(View.VISIBLE, warning.getVisibility());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        wait(1500);
        assertEquals(View.INVISIBLE, warning.getVisibility());

        tap(screen, R.id.sign_in_button);
        assertEquals(View.GONE, signIn.getVisibility());
        assertEquals(View.VISIBLE, signOut.getVisibility());
        // Signing in alone sets these two flags.
        assertTrue(gameData().getBoolean("ON_MY_WAY", false));
        assertTrue(gameData().getBoolean("SHOPPING", false));

        tap(screen, R.id.trophy);
        Intent leaderboard = shadowOf(screen).getNextStartedActivityForResult().intent;
        // getLongExtra defaults to 0, so the expected 12 shows the stored HIGH_SCORE was submitted
        // once the player was signed in.
        assertEquals(12L, leaderboard.getLongExtra("score", 0));
        tap(screen, R.id.show_achievements);
        ArrayList<String> unlocked = shadowOf(screen).getNextStartedActivityForResult().intent
                .getStringArrayListExtra("unlocked");
        assertTrue(unlocked.contains(screen.getString(R.string.achievement_starting)));
        assertTrue(unlocked.contains(screen.getString(R.string.achievement_on_my_way)));
        assertTrue(unlocked.contains(screen.getString(R.string.achievement_shopping)));
        assertTrue(unlocked.contains(screen.getString(R.string.achievement_i_have_a_friend)));
        assertTrue(unlocked.contains(screen.getString(R.string.achievement_catch_king)));
        // cat_dodger_king has no seeded flag, so its absence shows that unlocks follow the stored
        // flags and not a blanket unlock.
        assertFalse(unlocked.contains(screen.getString(R.string.achievement_cat_dodger_king)));

        tap(screen, R.id.sign_out_button);
        assertEquals(View.VISIBLE, signIn.getVisibility());
        assertEquals(View.GONE, signOut.getVisibility());
        tap(screen, R.id.show_achievements);
        // After sign-out the achievements button falls back to the same warning as the trophy did.
        assertEquals(View.VISIBLE, warning.getVisibility());
    }

    @Test
    public void achievementsPayEachGoalTheLastScoreReachedAndShowTheNext() {
        gameData().edit().putInt("SCORE", 12).putInt("Coins", 3).commit();
        achievements screen = open(achievements.class);
        // 5 fish and 10 points are reached: 10 + 10 coins, and the next goal is 20 points
        assertEquals(23, gameData().getInt("Coins", 0));
        // The Achievement counter records the goals already paid.
        assertEquals(3, gameData().getInt("Achievement", 0));
        assertTrue(((TextView) screen.findViewById(R.id.text)).getText().toString().contains("Score 20"));

        open(achievements.class);
        // Opening the screen again keeps the coins at 23, so goals counted in Achievement are not
        // paid a second time.
        assertEquals(23, gameData().getInt("Coins", 0));
        tap(screen, R.id.buttonMenu);
        next(screen, start.class);
    }
}
