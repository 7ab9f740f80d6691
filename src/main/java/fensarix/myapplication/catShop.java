/*
 * Runs a skin shop screen: it sizes its views from the display, resets and loads the saved skin
 * choice, unlocks the Love skin once the saved high score reaches 35, and sells the Fem and Spy
 * skins for coins. Every choice and purchase is written at once to the "GAME_DATA" preferences,
 * and the four switch listeners mostly keep at most one skin switch on. A Timer thread posts
 * through a Handler each second so the buy labels alternate on the main thread. Menu, Menu2 and
 * downPage copy the saved switch states into the public static flags catCat through catCatSpy,
 * stop the timer and start another screen; they rely on onCreate having filled every view field.
 */
package fensarix.myapplication;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The public static flags are shared with other screens. The unlock flags are refilled from
 * preferences each time onCreate runs, while the catCat flags keep their values between visits
 * until a navigation method rewrites them.
 */
public class catShop extends AppCompatActivity {

    private ImageView outLoad;
    private Switch switchCat;
    private Switch switchCatLove;
    private Switch switchCatFem;
    private Switch switchCatSpy;
    private Button loveBuy;
    private Button femBuy;
    private Button spyBuy;
    /**
     * Built by the no-argument constructor while the activity object is created, so it is tied to
     * the main thread's looper. Runnables posted to it may therefore touch views.
     */
    private Handler handler = new Handler();
    /**
     * Replaced in onCreate and set to null by each navigation method, so onDestroy and those
     * methods check for null before cancelling.
     */
    private Timer timer = new Timer();
    /**
     * Only ever 1 or 2; changeText reads it to pick the next label and then flips it.
     */
    private int textSet = 1;

    /**
     * When a navigation method finds a switch on, it sets one of these four true and the other
     * three false.
     */
    public static boolean catCat;
    public static boolean catCatLove;
    public static boolean catCatFem;
    public static boolean catCatSpy;
    /**
     * Set from the "LoveAvailable", "FemAvailable" and "SpyAvailable" preference keys in onCreate.
     * A purchase or the high-score unlock sets one to true at the same moment the matching key is
     * saved.
     */
    public static boolean LoveAvailable;
    public static boolean FemAvailable;
    public static boolean SpyAvailable;

    private TextView coinsLabel;
    private Button startButton;
    private Button menuButton;

    private ImageView cat;
    private ImageView love;
    private ImageView fem;
    private ImageView spy, arrowDown;

    /**
     * Pixel size of the default display, read once in onCreate and used only to scale views and
     * text there.
     */
    private int screenHeight, screenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cat_shop);

        // Every later step dereferences these fields, so the lookups must come before the sizing
        // code and the listeners.
        switchCat = (Switch) findViewById(R.id.switchCat);
        switchCatLove = (Switch) findViewById(R.id.switchCatLove);
        switchCatFem = (Switch) findViewById(R.id.switchCatFem);
        switchCatSpy = (Switch) findViewById(R.id.switchCatSpy);
        loveBuy = (Button) findViewById(R.id.loveBuy);
        femBuy = (Button) findViewById(R.id.femBuy);
        spyBuy = (Button) findViewById(R.id.spyBuy);
        coinsLabel = (TextView) findViewById(R.id.coinsLabel);
        cat = (ImageView) findViewById(R.id.cat);
        love = (ImageView) findViewById(R.id.love);
        fem = (ImageView) findViewById(R.id.fem);
        spy = (ImageView) findViewById(R.id.spy);
        outLoad = (ImageView) findViewById(R.id.outLoad);
        startButton = (Button) findViewById(R.id.startButton);
        menuButton = (Button) findViewById(R.id.menuButton);
        arrowDown = (ImageView) findViewById(R.id.arrowDown);

        // The field's own Timer is never scheduled; cancelling it ends its thread.
        timer.cancel();
        timer = new Timer();
        // With delay 0 and period 1000 ms, the buy labels change on the first tick and then every
        // second. This continues until Menu, Menu2 or downPage cancels the timer, or the screen
        // is closed.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask.run executes on the Timer's own thread, so the label change is handed
                // to the main-thread Handler rather than done here.
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        changeText();
                    }
                });
            }
        }, 0, 1000);


        //Getting screen measurements
        Display disp;
        Point size;

        WindowManager wm =getWindowManager();
        // getSize fills the Point with the display's usable width and height in pixels.
        disp=wm.getDefaultDisplay();

        size=new Point();
        disp.getSize(size);

        screenWidth=size.x;
        screenHeight=size.y;

        // Each division is between ints, so the result is already truncated before Math.round sees
        // it. On a 1080 x 1920 screen this gives outLoad a height of 240, and each skin image
        // becomes 154 wide (1080 / 7) and 174 high (1920 / 11).
        outLoad.getLayoutParams().height = Math.round(screenHeight/8);
        cat.getLayoutParams().width = Math.round(screenWidth/7);
        cat.getLayoutParams().height = Math.round(screenHeight/11);
        love.getLayoutParams().width = Math.round(screenWidth/7);
        love.getLayoutParams().height = Math.round(screenHeight/11);
        fem.getLayoutParams().width = Math.round(screenWidth/7);
        fem.getLayoutParams().height = Math.round(screenHeight/11);
        spy.getLayoutParams().width = Math.round(screenWidth/7);
        spy.getLayoutParams().height = Math.round(screenHeight/11);
        // setTextSize with a plain number uses scaled pixels, so a 1080-pixel-wide screen gives 18
        // sp for the coin label and 15 sp for the menu and start buttons (1080 / 70, truncated).
        coinsLabel.setTextSize(screenWidth / 60);
        menuButton.setTextSize(Math.round(screenWidth/70));
        startButton.setTextSize(Math.round(screenWidth/70));
        // With 1080 pixels of width the three buy buttons get 14 sp text (1080 / 75 = 14.4,
        // truncated).
        loveBuy.setTextSize(Math.round(screenWidth/75));
        femBuy.setTextSize(Math.round(screenWidth/75));
        spyBuy.setTextSize(Math.round(screenWidth/75));
        arrowDown.getLayoutParams().width = Math.round(screenWidth/8);
        arrowDown.getLayoutParams().height = Math.round(screenHeight/12);


        //Turns these skins off if a skin from the second shop page is selected,
        // otherwise selects the classic skin
        if (catShop2.catCatFemWhite | catShop2.catCatFemMulti | catShop2.catCatHappy | catShop2.catLion) {
            // commit writes synchronously, so the getBoolean reads just below already see these
            // values.
            SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", MODE_PRIVATE).edit();
            editor.putBoolean("CatState", false);
            editor.putBoolean("CatLoveState", false);
            editor.putBoolean("CatFemState", false);
            editor.putBoolean("CatSpyState", false);
            editor.commit();
        } else {
            SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", MODE_PRIVATE).edit();
            editor.putBoolean("CatState", true);
            editor.putBoolean("CatLoveState", false);
            editor.putBoolean("CatFemState", false);
            editor.putBoolean("CatSpyState", false);
            editor.commit();
        }

        //Loads the saved skin states into the switches
        SharedPreferences settings = getSharedPreferences("GAME_DATA", MODE_PRIVATE);
        // Because the block above has just written all four keys, these defaults are never used
        // here.
        switchCat.setChecked(settings.getBoolean("CatState", true));
        switchCatLove.setChecked(settings.getBoolean("CatLoveState", false));
        switchCatFem.setChecked(settings.getBoolean("CatFemState", false));
        switchCatSpy.setChecked(settings.getBoolean("CatSpyState", false));

        //Loads whether the Love skin is unlocked
        LoveAvailable = settings.getBoolean("LoveAvailable", false);

        //Loads whether the Fem skin is unlocked
        FemAvailable = settings.getBoolean("FemAvailable", false);

        //Loads whether the Spy skin is unlocked
        SpyAvailable = settings.getBoolean("SpyAvailable", false);

        //Checks if Love is available, and if so, hides the "Buy" button
        if (LoveAvailable){
            // GONE also removes the button from the layout, so it takes up no space.
            loveBuy.setVisibility(View.GONE);
        }

        //Checks if Fem is available, and if so, hides the "Buy" button
        if (FemAvailable){
            femBuy.setVisibility(View.GONE);
        }
        if (SpyAvailable){
            spyBuy.setVisibility(View.GONE);
        }

        //Setting the coins label
        MainActivity.coins = settings.getInt("Coins", 0);

        // Used only for the one-time Love unlock check below.
        int highScore = settings.getInt("HIGH_SCORE", 0);

        coinsLabel.setText("Coins : " + MainActivity.coins);

        //Allows for the player to only have to hit 35 score ONCE in the entire game, to get a free skin
        if ((highScore >= 35 ) & (!LoveAvailable)){
            LoveAvailable = true;
            loveBuy.setVisibility(View.GONE);
            SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).edit();
            // The coin count is saved unchanged; only the unlock flag is new here.
            editor.putInt("Coins", MainActivity.coins);
            editor.putBoolean("LoveAvailable", true);
            editor.commit();

            //Setting the coins label
            MainActivity.coins = settings.getInt("Coins", 0);

            coinsLabel.setText("Coins : " + MainActivity.coins);
        }

        //Fem purchasing
        femBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with 3000 coins and Fem locked, a click unlocks Fem and leaves 500
                // coins. With 2499 coins, or with Fem already owned, the click does nothing and
                // shows no message.
                if ((MainActivity.coins >= 2500 ) & (!FemAvailable)){
                    FemAvailable = true;
                    femBuy.setVisibility(View.GONE);
                    MainActivity.coins = MainActivity.coins - 2500;


                    // The new total and the unlock are written in one commit, so neither is stored
                    // without the other.
                    SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).edit();
                    editor.putInt("Coins", MainActivity.coins);
                    editor.putBoolean("FemAvailable", true);
                    editor.commit();

                    // Reading the total back from preferences yields the value committed just
                    // above, so the static field and the stored value stay equal.
                    MainActivity.coins = getSharedPreferences("GAME_DATA", MODE_PRIVATE).getInt("Coins", 0);

                    coinsLabel.setText("Coins : " + MainActivity.coins);

                }
            }
        });

        //Spy purchasing
        spyBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: exactly 4000 coins is enough, and the balance drops to 0. At 3999
                // nothing happens.
                if ((MainActivity.coins >= 4000 ) & (!SpyAvailable)){
                    SpyAvailable = true;
                    spyBuy.setVisibility(View.GONE);
                    MainActivity.coins = MainActivity.coins - 4000;


                    SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).edit();
                    editor.putInt("Coins", MainActivity.coins);
                    editor.putBoolean("SpyAvailable", true);
                    editor.commit();

                    MainActivity.coins = getSharedPreferences("GAME_DATA", MODE_PRIVATE).getInt("Coins", 0);

                    coinsLabel.setText("Coins : " + MainActivity.coins);

                }
            }
        });

        //Loads whether the Love skin is unlocked
        LoveAvailable = settings.getBoolean("LoveAvailable", false);

        //Loads whether the Fem skin is unlocked
        FemAvailable = settings.getBoolean("FemAvailable", false);

        //Loads whether the Spy skin is unlocked
        SpyAvailable = settings.getBoolean("SpyAvailable", false);

        //This toggles the classic Cat skin, the fallback when nothing else is selected
        switchCat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // is the toggle on?
                if (switchCat.isChecked()){
                    // Turning Cat on switches the other three off and saves them as off, so Cat
                    // ends up the only stored choice.
                    if(switchCatLove.isChecked() | switchCatFem.isChecked() | switchCatSpy.isChecked()){
                        switchCatLove.setChecked(false);
                        switchCatFem.setChecked(false);
                        switchCatSpy.setChecked(false);
                        SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).edit();
                        editor.putBoolean("CatLoveState", false);
                        editor.putBoolean("CatFemState", false);
                        editor.putBoolean("CatSpyState", false);
                        editor.commit();
                    }
                    SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("CatState", true);
                    editor.commit();
                } else {
                    // Turning Cat off with nothing else on picks a replacement in the order Love,
                    // Fem, Spy among unlocked skins. Example: with only Fem and Spy unlocked, Fem
                    // gets checked. With none unlocked, Cat is switched back on.
                    if (!switchCatLove.isChecked() & !switchCatFem.isChecked() & !switchCatSpy.isChecked()){
                        if(LoveAvailable){
                            switchCatLove.setChecked(true);
                            SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).edit();
                            editor.putBoolean("CatLoveState", true);
                            editor.putBoolean("CatState", false);
                            editor.putBoolean("CatFemState", false);
                            editor.putBoolean("CatSpyState", false);
                            editor.commit();
                        } else if(FemAvailable) {
                            switchCatFem.setChecked(true);
                            SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).edit();
                            editor.putBoolean("CatFemState", true);
                            editor.putBoolean("CatState", false);
                            editor.putBoolean("CatLoveState", false);
                            editor.putBoolean("CatSpyState", false);
                            editor.commit();
                        } else if (SpyAvailable) {
                            switchCatSpy.setChecked(true);
                            SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).edit();
                            editor.putBoolean("CatSpyState", true);
                            editor.putBoolean("CatState", false);
                            editor.putBoolean("CatLoveState", false);
                            editor.putBoolean("CatFemState", false);
                            editor.commit();
                        } else {
                            switchCat.setChecked(true);
                            SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).edit();
                            editor.putBoolean("CatSpyState", false);
                            editor.putBoolean("CatState", true);
                            editor.putBoolean("CatLoveState", false);
                            editor.putBoolean("CatFemState", false);
                            editor.commit();
                        }
                    }
                    // Saves whatever Cat shows now: off when another skin is on, or on again when
                    // no skin was unlocked.
                    SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("CatState", switchCat.isChecked());
                    editor.commit();
                }

            }
        });
        //This toggles the Love skin
        switchCatLove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // is the toggle on?
                if(LoveAvailable){
                    if(switchCatLove.isChecked()) {
                        if(switchCat.isChecked() | switchCatFem.isChecked() | switchCatSpy.isChecked()){
                            switchCat.setChecked(false);
                            switchCatFem.setChecked(false);
                            switchCatSpy.setChecked(false);
                            SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).edit();
                            editor.putBoolean("CatState", false);
                            editor.putBoolean("CatFemState", false);
                            editor.putBoolean("CatSpyState", false);
                            editor.commit();
                        }
                        SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).edit();
                        editor.putBoolean("CatLoveState", true);
                        editor.commit();

                    } else {
                        // Turning Love off with nothing else on falls back to Cat, so at least one
                        // switch stays on.
                        if (!switchCat.isChecked() & !switchCatFem.isChecked() & !switchCatSpy.isChecked()){
                            switchCat.setChecked(true);

                            SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).edit();
                            editor.putBoolean("CatState", true);
                            editor.commit();
                        }
                        SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).edit();
                        editor.putBoolean("CatLoveState", false);
                        editor.commit();
                    }
                } else {
                    // Love is locked, so the toggle from this click is undone and the classic skin
                    // is restored both on screen and in the saved states.
                    switchCatLove.setChecked(false);
                    switchCat.setChecked(true);
                    switchCatFem.setChecked(false);
                    switchCatSpy.setChecked(false);

                    SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("CatLoveState", false);
                    editor.putBoolean("CatFemState", false);
                    editor.putBoolean("CatSpyState", false);
                    editor.putBoolean("CatState", true);
                    editor.commit();

                    if(switchCatLove.isChecked()){
                        switchCatLove.setChecked(false);
                        editor.putBoolean("CatLoveState", false);
                        editor.putBoolean("CatState", true);
                        editor.commit();
                    }
                }

            }
        });
        //This toggles the Fem skin
        switchCatFem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // is the toggle on?
                if(FemAvailable){
                    if(switchCatFem.isChecked()) {
                        if(switchCat.isChecked() | switchCatLove.isChecked() | switchCatSpy.isChecked()){
                            switchCat.setChecked(false);
                            switchCatLove.setChecked(false);
                            switchCatSpy.setChecked(false);
                            SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).edit();
                            editor.putBoolean("CatState", false);
                            editor.putBoolean("CatLoveState", false);
                            editor.putBoolean("CatSpyState", false);
                            editor.commit();
                        }
                        SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).edit();
                        editor.putBoolean("CatFemState", true);
                        editor.commit();

                    } else {
                        if (!switchCat.isChecked() & !switchCatLove.isChecked() & !switchCatSpy.isChecked()){
                            switchCat.setChecked(true);

                            SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).edit();
                            editor.putBoolean("CatState", true);
                            editor.commit();
                        }
                        SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).edit();
                        editor.putBoolean("CatFemState", false);
                        editor.commit();
                    }
                } else if(LoveAvailable & (switchCatLove.isChecked())){
                switchCatFem.setChecked(false);

                SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).edit();
                editor.putBoolean("CatFemState", false);
                editor.putBoolean("CatLoveState", true);

                if(switchCatFem.isChecked()){
                    switchCatFem.setChecked(false);
                    editor.putBoolean("CatFemState", false);
                    editor.putBoolean("CatState", true);
                    editor.commit();
                }
                } else if(SpyAvailable & (switchCatSpy.isChecked())){
                    switchCatFem.setChecked(false);

                    SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("CatFemState", false);
                    editor.putBoolean("CatSpyState", true);

                    if(switchCatFem.isChecked()){
                        switchCatFem.setChecked(false);
                        editor.putBoolean("CatFemState", false);
                        editor.putBoolean("CatState", true);
                        editor.commit();
                    }
                } else {
                    // Any other click on a locked Fem resets the screen to Cat alone and saves
                    // that.
                    switchCatFem.setChecked(false);
                    switchCatLove.setChecked(false);
                    switchCatSpy.setChecked(false);
                    switchCat.setChecked(true);

                    SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("CatFemState", false);
                    editor.putBoolean("CatLoveState", false);
                    editor.putBoolean("CatSpyState", false);
                    editor.putBoolean("CatState", true);
                    editor.commit();

                    if(switchCatFem.isChecked()){
                        switchCatFem.setChecked(false);
                        editor.putBoolean("CatFemState", false);
                        editor.putBoolean("CatState", true);
                        editor.commit();
                    }
                }
            }
        });

        //This toggles the Spy skin
        switchCatSpy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // is the toggle on?
                if(SpyAvailable){
                    if(switchCatSpy.isChecked()) {
                        if(switchCat.isChecked() | switchCatFem.isChecked() | switchCatLove.isChecked()){
                            switchCat.setChecked(false);
                            switchCatFem.setChecked(false);
                            switchCatLove.setChecked(false);
                            SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).edit();
                            editor.putBoolean("CatState", false);
                            editor.putBoolean("CatFemState", false);
                            editor.putBoolean("CatLoveState", false);
                            editor.commit();
                        }
                        SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).edit();
                        editor.putBoolean("CatSpyState", true);
                        editor.commit();

                    } else {
                        if (!switchCat.isChecked() & !switchCatFem.isChecked() & !switchCatLove.isChecked()){
                            switchCat.setChecked(true);

                            SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).edit();
                            editor.putBoolean("CatState", true);
                            editor.commit();
                        }
                        SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).edit();
                        editor.putBoolean("CatSpyState", false);
                        editor.commit();
                    }
                } else if(LoveAvailable & (switchCatLove.isChecked())){
                    switchCatSpy.setChecked(false);

                    SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("CatSpyState", false);
                    editor.putBoolean("CatLoveState", true);

                    if(switchCatSpy.isChecked()){
                        switchCatSpy.setChecked(false);
                        editor.putBoolean("CatSpyState", false);
                        editor.putBoolean("CatLoveState", true);
                        editor.commit();
                    }
                } else if(FemAvailable & (switchCatFem.isChecked())){
                    switchCatSpy.setChecked(false);

                    SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("CatFemState", true);
                    editor.putBoolean("CatSpyState", false);

                    if(switchCatSpy.isChecked()){
                        switchCatSpy.setChecked(false);
                        editor.putBoolean("CatFemState", true);
                        editor.putBoolean("CatSpyState", false);
                        editor.commit();
                    }
                }else {
                    // Otherwise a click on a locked Spy resets the screen to Cat alone and saves
                    // Cat as the choice.
                    switchCatSpy.setChecked(false);
                    switchCatLove.setChecked(false);
                    switchCatFem.setChecked(false);
                    switchCat.setChecked(true);

                    SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("CatSpyState", false);
                    editor.putBoolean("CatLoveState", false);
                    editor.putBoolean("CatSpyState", false);
                    editor.putBoolean("CatState", true);
                    editor.commit();

                    if(switchCatSpy.isChecked()){
                        switchCatSpy.setChecked(false);
                        editor.putBoolean("CatSpyState", false);
                        editor.putBoolean("CatState", true);
                        editor.commit();
                    }
                }
            }
        });
    }

    /**
     * Called from a view click. It copies the saved skin choice into the static flags, stops the
     * label timer and opens MainActivity. It depends on onCreate having set every switch field.
     */
    public void Menu2(View view){
        //This reapplies which skins are active
        SharedPreferences settings = getSharedPreferences("GAME_DATA", MODE_PRIVATE);
        // The listeners save each change as it happens, so reloading from preferences gives the
        // same states the switches already show.
        switchCat.setChecked(settings.getBoolean("CatState", true));
        switchCatLove.setChecked(settings.getBoolean("CatLoveState", false));
        switchCatFem.setChecked(settings.getBoolean("CatFemState", false));
        switchCatSpy.setChecked(settings.getBoolean("CatSpyState", false));

        //This modifies itself which is active for usage in the game
        // The checks run in order and later ones overwrite earlier ones, so Spy wins over Fem, and
        // Fem wins over Love and Cat. If Cat and Love are both on, neither of the first two checks
        // fires. If no switch is on, the static flags keep whatever they held before.
        if(switchCat.isChecked() & !switchCatLove.isChecked()) {
            catCat = true;
            catCatLove = false;
            catCatFem = false;
            catCatSpy = false;
        }
        if(switchCatLove.isChecked() & !switchCat.isChecked()){
            catCatLove = true;
            catCat = false;
            catCatFem = false;
            catCatSpy = false;
        }
        if(switchCatFem.isChecked()){
            catCatFem = true;
            catCat = false;
            catCatLove = false;
            catCatSpy = false;
        }
        if(switchCatSpy.isChecked()){
            catCatSpy = true;
            catCat = false;
            catCatLove = false;
            catCatFem = false;
        }
        // Cancelling and then nulling the field makes onDestroy's null check skip it. A second
        // cancel on a Timer would have no effect anyway.
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        // startActivity does not finish this screen, so it stays on the back stack until the
        // system destroys it.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }

    /**
     * Does the same as Menu2 but opens the start screen.
     */
    public void Menu(View view){
        //This reapplies which skins are active
        SharedPreferences settings = getSharedPreferences("GAME_DATA", MODE_PRIVATE);
        switchCat.setChecked(settings.getBoolean("CatState", true));
        switchCatLove.setChecked(settings.getBoolean("CatLoveState", false));
        switchCatFem.setChecked(settings.getBoolean("CatFemState", false));
        switchCatSpy.setChecked(settings.getBoolean("CatSpyState", false));

        //This modifies itself which is active for usage in the game
        if(switchCat.isChecked() & !switchCatLove.isChecked()) {
            catCat = true;
            catCatLove = false;
            catCatFem = false;
            catCatSpy = false;
        }
        if(switchCatLove.isChecked() & !switchCat.isChecked()){
            catCatLove = true;
            catCat = false;
            catCatFem = false;
            catCatSpy = false;
        }
        if(switchCatFem.isChecked()){
            catCatFem = true;
            catCat = false;
            catCatLove = false;
            catCatSpy = false;
        }
        if(switchCatSpy.isChecked()){
            catCatSpy = true;
            catCat = false;
            catCatLove = false;
            catCatFem = false;
        }
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        startActivity(new Intent(getApplicationContext(), start.class));
    }

    /**
     * Does the same as Menu2 but opens catShop2, and it also handles the case where no switch is
     * on.
     */
    public void downPage(View view){
        //This reapplies which skins are active
        SharedPreferences settings = getSharedPreferences("GAME_DATA", MODE_PRIVATE);
        switchCat.setChecked(settings.getBoolean("CatState", true));
        switchCatLove.setChecked(settings.getBoolean("CatLoveState", false));
        switchCatFem.setChecked(settings.getBoolean("CatFemState", false));
        switchCatSpy.setChecked(settings.getBoolean("CatSpyState", false));

        //This modifies itself which is active for usage in the game
        if(switchCat.isChecked() & !switchCatLove.isChecked()) {
            catCat = true;
            catCatLove = false;
            catCatFem = false;
            catCatSpy = false;
        }
        if(switchCatLove.isChecked() & !switchCat.isChecked()){
            catCatLove = true;
            catCat = false;
            catCatFem = false;
            catCatSpy = false;
        }
        if(switchCatFem.isChecked()){
            catCatFem = true;
            catCat = false;
            catCatLove = false;
            catCatSpy = false;

        }
        if(switchCatSpy.isChecked()){
            catCatSpy = true;
            catCat = false;
            catCatLove = false;
            catCatFem = false;
        }

        // Unlike Menu and Menu2, this clears all four flags when every switch is off, instead of
        // keeping their previous values.
        if(!switchCat.isChecked() && !switchCatLove.isChecked() && !switchCatFem.isChecked()
                && !switchCatSpy.isChecked()){
            catCat = false;
            catCatLove = false;
            catCatFem = false;
            catCatSpy = false;
        }

        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        startActivity(new Intent(getApplicationContext(), catShop2.class));
    }

    /**
     * Called once per timer tick on the main thread. Example: on the first tick textSet is 1, so
     * the Fem and Spy buttons show their prices and textSet becomes 2. On the next tick they show
     * "Buy" again and textSet returns to 1. The Love button's text is never changed here.
     */
    public void changeText(){
        if (textSet == 1){
            femBuy.setText("2500 Coins");
            spyBuy.setText("4000 coins");
            textSet = 2;
        } else {
            if (textSet == 2){
                femBuy.setText("Buy");
                spyBuy.setText("Buy");
                textSet = 1;
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the press-down of the Back key is swallowed by returning true. Every other key, and
        // every other action of Back, goes on to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    return true;

            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        // The timer is null here if Menu, Menu2 or downPage has already run; otherwise it is still
        // the one scheduled in onCreate.
        super.onDestroy();
        // The navigation buttons stop the timer when they leave; a screen closed any other way
        // stops it here.
        if (timer != null) {
            timer.cancel();
        }
    }
}
