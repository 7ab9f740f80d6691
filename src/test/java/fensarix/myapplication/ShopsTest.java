/*
 * Shop screen tests: buying with seeded coins must set the item's Available flag, subtract its
 * cost and hide its buy button, and selecting it must set its State flag. The game then draws the
 * chosen sprite, which is checked with GamesTest.drawn against mipmap ids. buySelectAndPlay runs
 * that whole path for one item and returns the game it opened. Other tests check the paging and
 * menu links, and that the only owned item can't be switched off.
 */
package fensarix.myapplication;

import static fensarix.myapplication.GamesTest.begin;
import static fensarix.myapplication.GamesTest.drawn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Switch;

import org.junit.Test;

public class ShopsTest extends AppTest {

    /**
     * The cast throws ClassCastException if the id is not a Switch.
     */
    static boolean on(Activity shop, int id) {
        return ((Switch) shop.findViewById(id)).isChecked();
    }

    /** Buys with the given coins, selects what was bought and opens the game from the shop. */
    static MainActivity buySelectAndPlay(Class<? extends Activity> shopScreen, int coins, int buy, int select, String owned, String state, int cost) {
        // Coins are seeded first, so the balance check below is exact: for example, 600 seeded for
        // a 500 item must leave 100.
        gameData().edit().putInt("Coins", coins).commit();
        Activity shop = open(shopScreen);
        tap(shop, buy);
        assertTrue(gameData().getBoolean(owned, false));
        assertEquals(coins - cost, gameData().getInt("Coins", 0));
        assertEquals(View.GONE, shop.findViewById(buy).getVisibility());
        tap(shop, select);
        assertTrue(gameData().getBoolean(state, false));
        tap(shop, R.id.startButton);
        tap(shop, R.id.startButton); // a second tap before the game shows
        return next(shop, MainActivity.class);
    }

    @Test
    public void blackShopSellsWhatTheCatDodges() {
        MainActivity game = buySelectAndPlay(blackShop.class, 600, R.id.greenBuy, R.id.switch2, "GreenAvailable", "GreenState", 500);
        // The default true makes a missing key fail, so selecting green must actively store
        // BlackState false, leaving one black sprite selected.
        assertFalse(gameData().getBoolean("BlackState", true));
        assertEquals(R.mipmap.angry, drawn(game.findViewById(R.id.black)));
    }

    @Test
    public void fishShopSellsWhatTheCatCatches() {
        MainActivity game = buySelectAndPlay(fishShop.class, 1200, R.id.appleBuy, R.id.switchApple, "AppleAvailable", "AppleState", 1000);
        // Selecting the apple must likewise store FishState false.
        assertFalse(gameData().getBoolean("FishState", true));
        assertEquals(R.mipmap.apple, drawn(game.findViewById(R.id.fish)));
    }

    @Test
    public void catShopPagesSellCatsAndLeadToEachOther() {
        MainActivity game = buySelectAndPlay(catShop.class, 3000, R.id.femBuy, R.id.switchCatFem, "FemAvailable", "CatFemState", 2500);
        assertEquals(R.mipmap.catfem, drawn(game.findViewById(R.id.cat)));

        // The second cat page costs all 5000 seeded coins, so the balance must end at exactly 0.
        game = buySelectAndPlay(catShop2.class, 5000, R.id.femWhiteBuy, R.id.switchCatFemWhite, "FemWhiteAvailable", "CatFemWhiteState", 5000);
        assertEquals(R.mipmap.catfemwhite, drawn(game.findViewById(R.id.cat)));

        catShop first = open(catShop.class);
        tap(first, R.id.arrowDown);
        catShop2 second = next(first, catShop2.class);
        tap(second, R.id.arrowUp);
        first = next(second, catShop.class);
        tap(first, R.id.menuButton);
        next(first, start.class);
    }

    @Test
    public void turningOffTheOnlyFishKeepsTheFishSelectedAndMovingAtItsSpeed() {
        fishShop shop = open(fishShop.class);
        // The fish is the only one owned, so tapping its switch must leave it checked, with
        // FishState still true, BlackState untouched, and the state kept when the shop is
        // reopened.
        tap(shop, R.id.switchFish);
        assertTrue(on(shop, R.id.switchFish));
        assertTrue(gameData().getBoolean("FishState", false));
        assertTrue(gameData().getBoolean("BlackState", true));
        tap(shop, R.id.menuButton);
        next(shop, start.class);
        assertTrue(on(open(fishShop.class), R.id.switchFish));

        MainActivity game = open(MainActivity.class);
        View fish = game.findViewById(R.id.fish);
        assertEquals(R.mipmap.fish2, drawn(fish));
        begin(game.findViewById(R.id.frame));
        tick(game);
        tick(game);
        // The first two ticks run before the position is sampled; the step is then measured across
        // a single tick.
        float before = fish.getX();
        tick(game);
        // Per tick the fish moves left by Math.round(1080 / 60.0f) = Math.round(18.0) = 18 pixels.
        assertEquals(Math.round(1080 / 60.0f), before - fish.getX(), 0);
        tap(game, R.id.pauseButton);
    }

    @Test
    public void turningOffTheOnlyCatKeepsTheClassicCatSelected() {
        catShop shop = open(catShop.class);
        // Likewise the classic cat can't be turned off while it is the only cat, and the game then
        // draws cat2.
        tap(shop, R.id.switchCat);
        assertTrue(on(shop, R.id.switchCat));
        assertTrue(gameData().getBoolean("CatState", false));
        tap(shop, R.id.menuButton);
        next(shop, start.class);
        assertTrue(on(open(catShop.class), R.id.switchCat));
        assertEquals(R.mipmap.cat2, drawn(open(MainActivity.class).findViewById(R.id.cat)));
    }
}
