/*
 * Runs the second page of a cat shop. It loads the coin balance, high score and ownership flags
 * from the "GAME_DATA" preferences, sizes its views as fractions of the screen, and lets the
 * player buy three cats for coins, while the lion unlocks once the high score reaches 500. Four
 * switches pick one owned cat, and each switch click commits its result at once under a *State
 * key, so the choice survives restarts. A one-second timer, passed to the UI thread through a
 * Handler, makes three buy buttons alternate between their price and "Buy". Each navigation method
 * copies the switch state into the static cat flags, cancels the timer and opens another screen;
 * onDestroy cancels the timer if it is still set.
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

public class catShop2 extends AppCompatActivity {

    /**
     * Selected-cat flags set when the screen is left: each navigation method makes exactly one of
     * them true, or all false. They are public statics, so they outlive this activity instance.
     */
    public static boolean catCatFemWhite = false;
    public static boolean catLion = false;
    public static boolean catCatFemMulti = false;
    public static boolean catCatHappy = false;
    /**
     * Ownership flags, loaded from the preference keys of the same names and set true on purchase
     * or unlock. The switch listeners read them at click time to decide whether a cat may be
     * selected.
     */
    public static boolean FemWhiteAvailable = false;
    public static boolean LionAvailable = false;
    public static boolean FemMultiAvailable = false;
    public static boolean HappyAvailable = false;
    private Switch switchCatFemWhite;
    private Switch switchLion;
    private Switch switchCatFemMulti;
    private Switch switchCatHappy;
    private ImageView outLoad;
    /**
     * Display size in pixels, read once in onCreate and used only to scale views.
     */
    private int screenHeight;
    private int screenWidth;
    private Button startButton;
    private Button menuButton;
    private ImageView arrowUp;
    private TextView coinsLabel;
    private Button femWhiteBuy;
    private Button lionBuy;
    private Button femMultiBuy;
    private Button happyBuy;
    private ImageView femWhite;
    private ImageView lion;
    private ImageView femMulti;
    private ImageView catHappy;
    private Handler handler = new Handler();
    private Timer timer=new Timer();
    /**
     * Which label set changeText writes next: 1 writes the prices and moves to 2, and 2 writes
     * "Buy" and moves back to 1, so the first tick shows prices.
     */
    private int textSet=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cat_shop2);

        outLoad = (ImageView) findViewById(R.id.outLoad);

        startButton = (Button) findViewById(R.id.startButton);
        menuButton = (Button) findViewById(R.id.menuButton);
        arrowUp = (ImageView) findViewById(R.id.arrowUp);
        coinsLabel = (TextView) findViewById(R.id.coinsLabel);

        switchCatFemWhite = (Switch) findViewById(R.id.switchCatFemWhite);
        switchLion = (Switch) findViewById(R.id.switchLion);
        switchCatFemMulti = (Switch) findViewById(R.id.switchCatFemMulti);
        switchCatHappy = (Switch) findViewById(R.id.switchCatHappy);

        femWhiteBuy = (Button) findViewById(R.id.femWhiteBuy);
        lionBuy = (Button) findViewById(R.id.lionBuy);
        femMultiBuy = (Button) findViewById(R.id.femMultiBuy);
        happyBuy = (Button) findViewById(R.id.happyBuy);

        femWhite = (ImageView) findViewById(R.id.femWhite);
        lion = (ImageView) findViewById(R.id.lion);
        femMulti = (ImageView) findViewById(R.id.femMulti);
        catHappy = (ImageView) findViewById(R.id.happy);

        // All persisted state lives in the private "GAME_DATA" file. Missing keys default to 0 or
        // false, so a fresh install starts with no coins, no high score, nothing owned and nothing
        // selected.
        SharedPreferences settings = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE);
        // The balance goes into MainActivity's static field, which the purchase handlers below
        // read and decrement.
        MainActivity.coins = settings.getInt("Coins", 0);
        int highScore = settings.getInt("HIGH_SCORE", 0);

        // The timer ticks every 1000 ms, starting at once, on its own background thread.
        // changeText touches views, so each tick is posted through the handler. The handler was
        // created with the activity, on the UI thread.
        // The field's own Timer is never scheduled; cancelling it ends its thread.
        timer.cancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        changeText();

                    }
                });
            }
        }, 0, 1000);

        coinsLabel.setText("Coins : " + MainActivity.coins);

        // getSize fills the Point with the display's width and height in pixels.
        WindowManager wm = getWindowManager();
        Display disp = wm.getDefaultDisplay();
        Point size = new Point();
        disp.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;

        // Each cat image gets a seventh of the width and an eleventh of the height. The division
        // is on ints, so Math.round receives an already truncated value: on a 1080 by 1920 display
        // this gives 154 by 174.
        femWhite.getLayoutParams().width = Math.round(screenWidth/7);
        femWhite.getLayoutParams().height = Math.round(screenHeight/11);

        lion.getLayoutParams().width = Math.round(screenWidth/7);
        lion.getLayoutParams().height = Math.round(screenHeight/11);

        femMulti.getLayoutParams().width = Math.round(screenWidth/7);
        femMulti.getLayoutParams().height = Math.round(screenHeight/11);

        catHappy.getLayoutParams().width = Math.round(screenWidth/7);
        catHappy.getLayoutParams().height = Math.round(screenHeight/11);

        // Text sizes also scale with width. setTextSize with one argument takes scaled pixels, so
        // at 1080 wide the buy buttons get 14, the coin label 18 and the two navigation buttons
        // 15.
        femWhiteBuy.setTextSize(Math.round(screenWidth/75));
        lionBuy.setTextSize(Math.round(screenWidth/75));
        femMultiBuy.setTextSize(Math.round(screenWidth/75));
        happyBuy.setTextSize(Math.round(screenWidth/75));

        coinsLabel.setTextSize(screenWidth/60);
        menuButton.setTextSize(Math.round(screenWidth/70));
        startButton.setTextSize(Math.round(screenWidth/70));

        // On the same 1080 by 1920 display the arrow gets 135 by 160, and outLoad gets a height of
        // 240 with its width left as laid out.
        arrowUp.getLayoutParams().width = Math.round(screenWidth/8);
        arrowUp.getLayoutParams().height = Math.round(screenHeight/12);

        outLoad.getLayoutParams().height = Math.round(screenHeight/8);

        // If any flag from the first shop page is set, a cat from there is chosen. All four
        // selections on this page are then cleared and committed before the switches are restored
        // below, which keeps one chosen cat across both pages. The reads below see these writes
        // because getSharedPreferences returns the same in-memory instance for a given name.
        if (catShop.catCat| catShop.catCatLove| catShop.catCatFem| catShop.catCatSpy){
            SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).edit();

            editor.putBoolean("CatFemWhiteState", false);
            editor.putBoolean("CatHappyState", false);
            editor.putBoolean("LionState", false);
            editor.putBoolean("CatFemMultiState", false);
            editor.commit();
        }

        // setChecked does not fire an OnClickListener, so restoring the switches here writes
        // nothing back to storage.
        switchCatFemWhite.setChecked(settings.getBoolean("CatFemWhiteState", false));
        switchLion.setChecked(settings.getBoolean("LionState", false));
        switchCatFemMulti.setChecked(settings.getBoolean("CatFemMultiState", false));
        switchCatHappy.setChecked(settings.getBoolean("CatHappyState", false));

        FemWhiteAvailable = settings.getBoolean("FemWhiteAvailable", false);
        FemMultiAvailable = settings.getBoolean("FemMultiAvailable", false);
        HappyAvailable = settings.getBoolean("HappyAvailable", false);
        LionAvailable = settings.getBoolean("LionAvailable", false);

        // Owned cats hide their buy buttons, so an owned cat cannot be bought a second time.
        if (FemWhiteAvailable == true){femWhiteBuy.setVisibility(View.GONE);}
        if (FemMultiAvailable == true){femMultiBuy.setVisibility(View.GONE);}
        if (HappyAvailable == true){happyBuy.setVisibility(View.GONE);}
        if (LionAvailable == true){lionBuy.setVisibility(View.GONE);}

        // Re-read after the possible state reset. Nothing above writes Coins, so the value matches
        // the first read.
        MainActivity.coins = settings.getInt("Coins", 0);
        coinsLabel.setText("Coins : " + MainActivity.coins);

        // The lion is not sold for coins: a saved high score of 500 or more unlocks it for free.
        // The balance is written back unchanged alongside the flag. Because of the LionAvailable
        // guard this runs once, and later launches find the flag already saved.
        if(highScore >= 500 & LionAvailable == false){
            LionAvailable = true;
            lionBuy.setVisibility(View.GONE);

            SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).edit();
            editor.putInt("Coins", MainActivity.coins);
            editor.putBoolean("LionAvailable", true);
            editor.commit();

            MainActivity.coins = settings.getInt("Coins", 0);
            coinsLabel.setText("Coins : " + MainActivity.coins);

        }

        // Purchase needs at least 5000 coins and a cat not yet owned. The flag, the button and the
        // balance change first, then the balance and flag are committed synchronously, and the
        // label is refreshed from the stored value. Example: 6200 coins leaves 1200. With 4999
        // coins nothing happens and no message is shown.
        femWhiteBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if(MainActivity.coins >= 5000 & FemWhiteAvailable == false){
                    FemWhiteAvailable = true;
                    femWhiteBuy.setVisibility(View.GONE);
                    MainActivity.coins = MainActivity.coins - 5000;

                    SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).edit();
                    editor.putInt("Coins", MainActivity.coins);
                    editor.putBoolean("FemWhiteAvailable", true);
                    editor.commit();

                    MainActivity.coins = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).getInt("Coins", 0);
                    coinsLabel.setText("Coins : " + MainActivity.coins);
                }
            }
        });

        // Same flow at a price of 7500 coins: a balance of 8000 leaves 500 after the purchase.
        femMultiBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if(MainActivity.coins >= 7500 & FemMultiAvailable == false){
                    FemMultiAvailable = true;
                    femMultiBuy.setVisibility(View.GONE);
                    MainActivity.coins = MainActivity.coins - 7500;

                    SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).edit();
                    editor.putInt("Coins", MainActivity.coins);
                    editor.putBoolean("FemMultiAvailable", true);
                    editor.commit();

                    MainActivity.coins = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).getInt("Coins", 0);
                    coinsLabel.setText("Coins : " + MainActivity.coins);
                }
            }
        });

        // Same flow at 10000 coins, the highest price on this page: a balance of 12000 leaves
        // 2000.
        happyBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if(MainActivity.coins >= 10000 & HappyAvailable == false){
                    HappyAvailable = true;
                    happyBuy.setVisibility(View.GONE);
                    MainActivity.coins = MainActivity.coins - 10000;

                    SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).edit();
                    editor.putInt("Coins", MainActivity.coins);
                    editor.putBoolean("HappyAvailable", true);
                    editor.commit();

                    MainActivity.coins = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).getInt("Coins", 0);
                    coinsLabel.setText("Coins : " + MainActivity.coins);
                }
            }
        });

        // Reloaded from storage with the same values read above. The purchase handlers set these
        // statics directly when they run, so the switch listeners see a purchase without another
        // reload.
        LionAvailable = settings.getBoolean("LionAvailable", false);
        FemWhiteAvailable = settings.getBoolean("FemWhiteAvailable", false);
        FemMultiAvailable = settings.getBoolean("FemMultiAvailable", false);
        HappyAvailable = settings.getBoolean("HappyAvailable", false);

        // If the cat is owned, turning its switch on turns off and clears the other three, so at
        // most one cat stays chosen, and turning it off just saves false. If it is not owned, the
        // click is undone by unchecking and clearing all four switches, so touching a locked cat
        // also drops any current choice.
        switchCatFemWhite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (FemWhiteAvailable == true) {
                    if (switchCatFemWhite.isChecked()) {
                        if (switchCatFemMulti.isChecked() | switchCatHappy.isChecked() | switchLion.isChecked()) {
                            switchCatFemMulti.setChecked(false);
                            switchCatHappy.setChecked(false);
                            switchLion.setChecked(false);

                            SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).edit();
                            editor.putBoolean("CatFemMultiState", false);
                            editor.putBoolean("CatHappyState", false);
                            editor.putBoolean("LionState", false);
                            editor.commit();
                        }
                        SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).edit();
                        editor.putBoolean("CatFemWhiteState", true);
                        editor.commit();
                    } else {
                        SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).edit();
                        editor.putBoolean("CatFemWhiteState", false);
                        editor.commit();
                    }
                } else {
                    switchLion.setChecked(false);
                    switchCatFemMulti.setChecked(false);
                    switchCatFemWhite.setChecked(false);
                    switchCatHappy.setChecked(false);

                    SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("LionState", false);
                    editor.putBoolean("CatFemWhiteState", false);
                    editor.putBoolean("CatFemMultiState", false);
                    editor.putBoolean("CatHappyState", false);
                    editor.commit();

                    if(switchCatFemWhite.isChecked()) {
                        switchCatFemWhite.setChecked(false);

                        editor.putBoolean("CatFemWhiteState", false);
                        editor.commit();
                    }
                }
            }
        });

        // Same rules as the FemWhite switch, with FemMultiAvailable as the ownership check and
        // CatFemMultiState as the saved key.
        switchCatFemMulti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (FemMultiAvailable == true) {
                    if (switchCatFemMulti.isChecked()) {
                        if (switchCatFemWhite.isChecked() | switchCatHappy.isChecked() | switchLion.isChecked()) {
                            switchCatFemWhite.setChecked(false);
                            switchCatHappy.setChecked(false);
                            switchLion.setChecked(false);

                            SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).edit();
                            editor.putBoolean("CatFemWhiteState", false);
                            editor.putBoolean("CatHappyState", false);
                            editor.putBoolean("LionState", false);
                            editor.commit();
                        }
                        SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).edit();
                        editor.putBoolean("CatFemMultiState", true);
                        editor.commit();
                    } else {
                        SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).edit();
                        editor.putBoolean("CatFemMultiState", false);
                        editor.commit();
                    }
                } else {
                    switchLion.setChecked(false);
                    switchCatFemMulti.setChecked(false);
                    switchCatFemWhite.setChecked(false);
                    switchCatHappy.setChecked(false);

                    SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("LionState", false);
                    editor.putBoolean("CatFemWhiteState", false);
                    editor.putBoolean("CatFemMultiState", false);
                    editor.putBoolean("CatHappyState", false);
                    editor.commit();

                    if(switchCatFemMulti.isChecked()) {
                        switchCatFemMulti.setChecked(false);

                        editor.putBoolean("CatFemMultiState", false);
                        editor.commit();
                    }
                }
            }
        });

        // Same rules again, with HappyAvailable as the ownership check and CatHappyState as the
        // saved key.
        switchCatHappy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (HappyAvailable == true) {
                    if (switchCatHappy.isChecked()) {
                        if (switchCatFemWhite.isChecked() | switchCatFemMulti.isChecked() | switchLion.isChecked()) {
                            switchCatFemMulti.setChecked(false);
                            switchCatFemWhite.setChecked(false);
                            switchLion.setChecked(false);

                            SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).edit();
                            editor.putBoolean("CatFemWhiteState", false);
                            editor.putBoolean("CatFemMultiState", false);
                            editor.putBoolean("LionState", false);
                            editor.commit();
                        }
                        SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).edit();
                        editor.putBoolean("CatHappyState", true);
                        editor.commit();
                    } else {
                        SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).edit();
                        editor.putBoolean("CatHappyState", false);
                        editor.commit();
                    }
                } else {
                    switchLion.setChecked(false);
                    switchCatFemMulti.setChecked(false);
                    switchCatFemWhite.setChecked(false);
                    switchCatHappy.setChecked(false);

                    SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("LionState", false);
                    editor.putBoolean("CatFemWhiteState", false);
                    editor.putBoolean("CatFemMultiState", false);
                    editor.putBoolean("CatHappyState", false);
                    editor.commit();

                    if(switchCatHappy.isChecked()) {
                        switchCatHappy.setChecked(false);

                        editor.putBoolean("CatHappyState", false);
                        editor.commit();
                    }
                }
            }
        });

        // Same rules, with LionAvailable as the check. That flag can come from the high-score
        // unlock rather than a purchase.
        switchLion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (LionAvailable == true) {
                    if (switchLion.isChecked()) {
                        if (switchCatFemWhite.isChecked() | switchCatFemMulti.isChecked() | switchCatHappy.isChecked()) {
                            switchCatFemMulti.setChecked(false);
                            switchCatFemWhite.setChecked(false);
                            switchCatHappy.setChecked(false);

                            SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).edit();
                            editor.putBoolean("CatFemWhiteState", false);
                            editor.putBoolean("CatFemMultiState", false);
                            editor.putBoolean("CatHappyState", false);
                            editor.commit();
                        }
                        SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).edit();
                        editor.putBoolean("LionState", true);
                        editor.commit();
                    } else {
                        SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).edit();
                        editor.putBoolean("LionState", false);
                        editor.commit();
                    }
                } else {
                    switchLion.setChecked(false);
                    switchCatFemMulti.setChecked(false);
                    switchCatFemWhite.setChecked(false);
                    switchCatHappy.setChecked(false);

                    SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("LionState", false);
                    editor.putBoolean("CatFemWhiteState", false);
                    editor.putBoolean("CatFemMultiState", false);
                    editor.putBoolean("CatHappyState", false);
                    editor.commit();

                    if(switchLion.isChecked()) {
                        switchLion.setChecked(false);

                        editor.putBoolean("LionState", false);
                        editor.commit();
                    }
                }
            }
        });
    }

    /**
     * Has the View-parameter signature Android requires of a layout onClick handler. It restores
     * three switches from storage and leaves the Happy switch as shown. It then maps the switches
     * to the static flags in the priority order FemWhite, FemMulti, Happy, Lion. If FemWhite and
     * Lion are both checked, only catCatFemWhite ends true, and if none is checked all four end
     * false.
     */
    public void Menu2(View view){
        SharedPreferences settings = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE);

        switchCatFemMulti.setChecked(settings.getBoolean("CatFemMultiState", false));
        switchCatFemWhite.setChecked(settings.getBoolean("CatFemWhiteState", false));
        switchLion.setChecked(settings.getBoolean("LionState", false));

        if (switchCatFemWhite.isChecked()) {
            catCatHappy = false;
            catCatFemMulti = false;
            catCatFemWhite = true;
            catLion = false;
        } else if (switchCatFemMulti.isChecked()) {
            catCatHappy = false;
            catCatFemMulti = true;
            catCatFemWhite = false;
            catLion = false;
        } else if (switchCatHappy.isChecked()) {
            catCatHappy = true;
            catCatFemMulti = false;
            catCatFemWhite = false;
            catLion = false;
        } else if (switchLion.isChecked()) {
            catCatHappy = false;
            catCatFemMulti = false;
            catCatFemWhite = false;
            catLion = true;
        } else {
            catCatHappy = false;
            catCatFemMulti = false;
            catCatFemWhite = false;
            catLion = false;
        }

        // The timer is cancelled and set to null before leaving, so its thread stops posting
        // changeText for a screen that is no longer shown, and onDestroy then skips it.
        if (timer != null) {
            timer.cancel();
        }
        timer = null;

        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }

    /**
     * Same switch restore, selection mapping and timer shutdown as Menu2, but it opens the start
     * screen.
     */
    public void Menu(View view){
        SharedPreferences settings = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE);

        switchCatFemMulti.setChecked(settings.getBoolean("CatFemMultiState", false));
        switchCatFemWhite.setChecked(settings.getBoolean("CatFemWhiteState", false));
        switchLion.setChecked(settings.getBoolean("LionState", false));

        if (switchCatFemWhite.isChecked()) {
            catCatHappy = false;
            catCatFemMulti = false;
            catCatFemWhite = true;
            catLion = false;
        } else if (switchCatFemMulti.isChecked()) {
            catCatHappy = false;
            catCatFemMulti = true;
            catCatFemWhite = false;
            catLion = false;
        } else if (switchCatHappy.isChecked()) {
            catCatHappy = true;
            catCatFemMulti = false;
            catCatFemWhite = false;
            catLion = false;
        } else if (switchLion.isChecked()) {
            catCatHappy = false;
            catCatFemMulti = false;
            catCatFemWhite = false;
            catLion = true;
        } else {
            catCatHappy = false;
            catCatFemMulti = false;
            catCatFemWhite = false;
            catLion = false;
        }

        if (timer != null) {
            timer.cancel();
        }
        timer=null;

        startActivity(new Intent(getApplicationContext(), start.class));
    }

    /**
     * Same switch restore, selection mapping and timer shutdown again, but it opens the first shop
     * page, catShop.
     */
    public void upPage(View view){

        SharedPreferences settings = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE);

        switchCatFemMulti.setChecked(settings.getBoolean("CatFemMultiState", false));
        switchCatFemWhite.setChecked(settings.getBoolean("CatFemWhiteState", false));
        switchLion.setChecked(settings.getBoolean("LionState", false));

        if (switchCatFemWhite.isChecked()) {
            catCatHappy = false;
            catCatFemMulti = false;
            catCatFemWhite = true;
            catLion = false;
        } else if (switchCatFemMulti.isChecked()) {
            catCatHappy = false;
            catCatFemMulti = true;
            catCatFemWhite = false;
            catLion = false;
        } else if (switchCatHappy.isChecked()) {
            catCatHappy = true;
            catCatFemMulti = false;
            catCatFemWhite = false;
            catLion = false;
        } else if (switchLion.isChecked()) {
            catCatHappy = false;
            catCatFemMulti = false;
            catCatFemWhite = false;
            catLion = true;
        } else {
            catCatHappy = false;
            catCatFemMulti = false;
            catCatFemWhite = false;
            catLion = false;
        }

        if (timer != null) {
            timer.cancel();
        }
        timer=null;

        startActivity(new Intent(getApplicationContext(), catShop.class));
    }

    /**
     * Runs on the UI thread once per second through the handler and flips the three priced buy
     * buttons between their price and "Buy". Buttons hidden after a purchase still get their text
     * set but stay invisible.
     */
    public void changeText() {
        if (textSet == 1) {
            femWhiteBuy.setText("5000 Coins");
            femMultiBuy.setText("7500 coins");
            happyBuy.setText("10000 coins");
            textSet = 2;
        } else if (textSet == 2) {
            femWhiteBuy.setText("Buy");
            femMultiBuy.setText("Buy");
            happyBuy.setText("Buy");
            textSet = 1;
        }
    }

    // Swallow the back key
    @Override
    public boolean dispatchKeyEvent(final KeyEvent event){
        // Only the key-down of Back is consumed. Every other key, and every key-up, goes through
        // the normal dispatch.
        if(event.getAction() == KeyEvent.ACTION_DOWN){
            switch(event.getKeyCode()){
                case KeyEvent.KEYCODE_BACK:
                    return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The navigation buttons stop the timer when they leave; a screen closed any other way
        // stops it here.
        if (timer != null) {
            // After a navigation method has run, timer is null and this step is skipped.
            timer.cancel();
        }
    }
}
