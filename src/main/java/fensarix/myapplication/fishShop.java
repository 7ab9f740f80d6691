/*
 * Runs a shop screen where coins buy the apple and candy items, a stored high score of 25 or more
 * unlocks the star item, and four switches choose one of fish, star, apple or candy. All lasting
 * state lives in the "GAME_DATA" preferences: Coins, HIGH_SCORE, the
 * StarAvailable/AppleAvailable/CandyAvailable ownership flags and the
 * FishState/StarState/AppleState/CandyState selection flags. onCreate loads these into the
 * switches, the static flags and the shared MainActivity.coins, then installs click listeners that
 * change the switches and write each change back with commit(). A one-second Timer posts
 * changeText to the UI thread to alternate the buy button labels. Menu1 and Menu reload the saved
 * selection into the static fish* flags, stop that timer and start the next screen.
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
 * Activity for the shop; its public static fields are how the chosen and owned items reach other
 * screens, since they outlive this instance.
 */
public class fishShop extends AppCompatActivity {

    /**
     * Selection flags for other screens; only Menu1 and Menu set them, and each of those leaves
     * exactly one of the four true.
     */
    public static boolean fishFish;
    public static boolean fishStar;
    public static boolean fishApple;
    public static boolean fishCandy;
    /**
     * Ownership flags, loaded from preferences in onCreate and set to true here on unlock or
     * purchase; the switch listeners read them at click time to decide whether a switch may stay
     * on.
     */
    public static boolean StarAvailable;
    public static boolean AppleAvailable;
    public static boolean CandyAvailable;
    private Switch switchFish, switchStar, switchApple, switchCandy;
    private Handler handler = new Handler();
    private Timer timer = new Timer();
    private Button startButton, menuButton;
    private Button starBuy, appleBuy, candyBuy;
    private TextView coinsLabel;
    private ImageView outLoad, fish, star, apple, candy;
    /**
     * Phase of the buy-button label cycle; changeText moves it between 1 and 2, and those are the
     * only values it takes.
     */
    private int textSet = 1;
    /**
     * Display size in pixels, taken once in onCreate and used only to scale views and text.
     */
    private int screenWidth, screenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fish_shop);


        switchFish = findViewById(R.id.switchFish);
        switchStar = findViewById(R.id.switchStar);
        switchApple = findViewById(R.id.switchApple);
        starBuy = findViewById(R.id.starBuy);
        appleBuy = findViewById(R.id.appleBuy);
        coinsLabel = findViewById(R.id.coinsLabel);
        outLoad = findViewById(R.id.outLoad);
        fish = findViewById(R.id.fish);
        star = findViewById(R.id.star);
        apple = findViewById(R.id.apple);
        startButton = findViewById(R.id.startButton);
        menuButton = findViewById(R.id.menuButton);
        candy = findViewById(R.id.candy);
        candyBuy = findViewById(R.id.candyBuy);
        switchCandy = findViewById(R.id.switchCandy);

        WindowManager wm = getWindowManager();
        Display disp = wm.getDefaultDisplay();
        Point size = new Point();
        disp.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;

        // Item icons get one seventh of the width and one eleventh of the height; the division is
        // integer, so Math.round gets an already truncated value, e.g. 1080x1920 gives 154 by 174
        // pixels.
        fish.getLayoutParams().width = Math.round(screenWidth / 7);
        fish.getLayoutParams().height = Math.round(screenHeight / 11);
        star.getLayoutParams().width = Math.round(screenWidth / 7);
        star.getLayoutParams().height = Math.round(screenHeight / 11);
        apple.getLayoutParams().width = Math.round(screenWidth / 7);
        apple.getLayoutParams().height = Math.round(screenHeight / 11);
        candy.getLayoutParams().width = Math.round(screenWidth / 7);
        candy.getLayoutParams().height = Math.round(screenHeight / 11);
        // The outLoad image height becomes an eighth of the screen height, e.g. 1920 / 8 = 240
        // pixels.
        outLoad.getLayoutParams().height = Math.round(screenHeight / 8);

        // Text sizes follow the screen width and are passed in the TextView default unit (sp); on
        // a 1080-pixel width this gives 15 for the two navigation buttons, 18 for the coin label
        // and 14 for the buy buttons.
        menuButton.setTextSize(Math.round(screenWidth / 70));
        startButton.setTextSize(Math.round(screenWidth / 70));
        coinsLabel.setTextSize(screenWidth / 60);
        starBuy.setTextSize(Math.round(screenWidth / 75));
        appleBuy.setTextSize(Math.round(screenWidth / 75));
        candyBuy.setTextSize(Math.round(screenWidth / 75));

        // With no saved data, FishState defaults to true and the other three to false, so a first
        // visit shows fish selected and nothing else.
        SharedPreferences settings = getSharedPreferences("GAME_DATA", MODE_PRIVATE);
        switchFish.setChecked(settings.getBoolean("FishState", true));
        switchStar.setChecked(settings.getBoolean("StarState", false));
        switchApple.setChecked(settings.getBoolean("AppleState", false));
        switchCandy.setChecked(settings.getBoolean("CandyState", false));

        // Ownership must be known before the buy buttons are hidden, so these flags are read
        // first.
        StarAvailable = settings.getBoolean("StarAvailable", false);
        AppleAvailable = settings.getBoolean("AppleAvailable", false);
        CandyAvailable = settings.getBoolean("CandyAvailable", false);
        // Alternate the buy buttons between price and "Buy" every second
        // The field's own Timer is never scheduled; cancelling it ends its thread.
        timer.cancel();
        // A fresh Timer is needed because a cancelled one cannot schedule again; the task starts
        // at once and repeats every 1000 ms on the Timer thread, and handler.post moves changeText
        // onto the thread that built the Handler (the UI thread, where the activity is created)
        // since views may only be changed there.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        changeText();
                    }
                });
            }
        }, 0, 1000);

        // An owned item's buy button is removed with GONE, so it also takes no layout space.
        if(StarAvailable)
        {
            starBuy.setVisibility(View.GONE);
        }

        if(AppleAvailable)
        {
            appleBuy.setVisibility(View.GONE);
        }

        if(CandyAvailable)
        {
            candyBuy.setVisibility(View.GONE);
        }

        // Coins go into the static MainActivity.coins, which the purchase listeners read and
        // lower; 0 is used when nothing was saved.
        MainActivity.coins = settings.getInt("Coins", 0);

        int highScore = settings.getInt("HIGH_SCORE", 0);

        coinsLabel.setText("Coins : "+MainActivity.coins);

        // A high score of at least 25 unlocks the star at no cost, and only once, because
        // StarAvailable is then saved as true; the non-short-circuit & still evaluates both sides
        // with the same result. Example: HIGH_SCORE 30, star not owned: the star button hides,
        // StarAvailable is saved and Coins is written back unchanged.
        if(highScore >= 25 & StarAvailable == false)
        {
            StarAvailable = true;
            starBuy.setVisibility(View.GONE);

            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("Coins", MainActivity.coins);
            editor.putBoolean("StarAvailable", true);
            editor.commit();

            // commit() writes synchronously, so this read returns the value just stored and the
            // label matches storage.
            MainActivity.coins = settings.getInt("Coins", 0);
            coinsLabel.setText("Coins : "+MainActivity.coins);
        }

        // Apple costs 1000 coins and can be bought once; with fewer coins a tap does nothing and
        // shows no message. Example: 1500 coins leaves 500, which is saved together with
        // AppleAvailable in one commit.
        appleBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if(MainActivity.coins >= 1000 & AppleAvailable == false)
                    {
                        AppleAvailable = true;
                        appleBuy.setVisibility(View.GONE);

                        MainActivity.coins = MainActivity.coins - 1000;

                        SharedPreferences settings = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("Coins", MainActivity.coins);
                        editor.putBoolean("AppleAvailable", true);
                        editor.commit();

                        // Rereading after the synchronous commit keeps MainActivity.coins and the
                        // label equal to what was saved.
                        MainActivity.coins = getSharedPreferences("GAME_DATA", MODE_PRIVATE).getInt("Coins", 0);
                        coinsLabel.setText("Coins : "+MainActivity.coins);
                    }
            }
        });

        // Candy costs 5000 coins and can be bought once, the same way as apple; e.g. 6200 coins
        // leaves 1200, saved with CandyAvailable.
        candyBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(MainActivity.coins >= 5000 & CandyAvailable == false)
                {
                    CandyAvailable = true;
                    candyBuy.setVisibility(View.GONE);

                    MainActivity.coins = MainActivity.coins - 5000;

                    SharedPreferences settings = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putInt("Coins", MainActivity.coins);
                    editor.putBoolean("CandyAvailable", true);
                    editor.commit();

                    MainActivity.coins = getSharedPreferences("GAME_DATA", MODE_PRIVATE).getInt("Coins", 0);
                    coinsLabel.setText("Coins : "+MainActivity.coins);
                }
            }
        });

        // Reloaded after the possible star unlock, so the flags the switch listeners read agree
        // with what was just saved.
        StarAvailable = settings.getBoolean("StarAvailable", false);
        AppleAvailable = settings.getBoolean("AppleAvailable", false);
        CandyAvailable = settings.getBoolean("CandyAvailable", false);

        // A fish tap while the switch becomes checked turns the other three off and saves that,
        // then saves FishState true. A tap that unchecks it keeps some item selected, as the steps
        // below show.
        switchFish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(switchFish.isChecked()) {
                    if(switchStar.isChecked() | switchApple.isChecked() | switchCandy.isChecked())
                    {
                        switchStar.setChecked(false);
                        switchApple.setChecked(false);
                        switchCandy.setChecked(false);

                        SharedPreferences settings = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putBoolean("StarState", false);
                        editor.putBoolean("AppleState", false);
                        editor.putBoolean("CandyState", false);
                        editor.commit();
                    }
                    SharedPreferences settings = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();

                    editor.putBoolean("FishState", true);
                    editor.commit();
                }
                else
                {
                    // othersOff stays true only when no other switch is on, meaning fish was the
                    // current selection.
                    boolean othersOff = true;
                    if(switchStar.isChecked())
                        othersOff = false;
                    if(switchApple.isChecked())
                        othersOff = false;
                    if(switchCandy.isChecked())
                        othersOff = false;
                    if(othersOff)
                    {
                        // With nothing else on, the first owned item in the order star, apple,
                        // candy takes over; if none is owned, fish is checked again, so fish
                        // cannot be switched off on its own.
                        if(StarAvailable)
                        {
                            switchStar.setChecked(true);

                            SharedPreferences settings = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = settings.edit();

                            editor.putBoolean("StarState", true);
                            editor.commit();
                        }
                        else if(AppleAvailable)
                        {
                            switchApple.setChecked(true);
                            SharedPreferences settings = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = settings.edit();

                            editor.putBoolean("FishState", false);
                            editor.putBoolean("StarState", false);
                            editor.putBoolean("AppleState",true);
                            editor.putBoolean("CandyState", false);
                            editor.commit();
                        }
                        else if(CandyAvailable)
                        {
                            switchCandy.setChecked(true);

                            SharedPreferences settings = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = settings.edit();

                            editor.putBoolean("FishState", false);
                            editor.putBoolean("StarState",false);
                            editor.putBoolean("AppleState",false);
                            editor.putBoolean("CandyState", true);
                            editor.commit();
                        }
                        else
                        {
                            switchFish.setChecked(true);

                            SharedPreferences settings = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = settings.edit();

                            editor.putBoolean("FishState", true);
                            editor.putBoolean("StarState",false);
                            editor.putBoolean("AppleState", false);
                            editor.putBoolean("CandyState", false);
                            editor.commit();
                        }
                    }
                    // Saves fish's final on-screen state, so in the star fallback FishState is
                    // stored as false next to StarState true.
                    SharedPreferences settings = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();

                    editor.putBoolean("FishState", switchFish.isChecked());
                    editor.commit();
                }
            }
        });

        // Star tap. If star is owned, checking it turns the other three off, and unchecking it
        // with nothing else on re-checks fish. If star is not owned, the tap is undone and the
        // current owned selection stays, as below.
        switchStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // Ownership is read from the static flag at click time, so an unlock made
                    // earlier in onCreate counts here.
                    if(StarAvailable) {
                        if(switchStar.isChecked()) {
                            if(switchFish.isChecked() | switchApple.isChecked() | switchCandy.isChecked())
                            {
                                switchFish.setChecked(false);
                                switchApple.setChecked(false);
                                switchCandy.setChecked(false);

                                SharedPreferences settings = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = settings.edit();
                                editor.putBoolean("FishState", false);
                                editor.putBoolean("AppleState", false);
                                editor.putBoolean("CandyState", false);
                                editor.commit();
                            }
                            SharedPreferences settings = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = settings.edit();

                            editor.putBoolean("StarState", true);
                            editor.commit();
                        }
                        else {
                            // Same fallback rule as the fish switch, except that here fish is the
                            // only item brought back when star is turned off.
                            boolean othersOff = true;
                            if(switchFish.isChecked())
                                othersOff = false;
                            if(switchApple.isChecked())
                                othersOff = false;
                            if(switchCandy.isChecked())
                                othersOff = false;
                            if(othersOff)
                            {
                                switchFish.setChecked(true);

                                SharedPreferences settings = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = settings.edit();

                                editor.putBoolean("FishState", true);
                                editor.commit();
                            }
                            SharedPreferences settings = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = settings.edit();

                            editor.putBoolean("StarState", false);
                            editor.commit();

                        }
                    } else if(AppleAvailable & switchApple.isChecked())
                    {
                        // Star is not owned and apple is the current selection: star is turned
                        // back off and apple stays on, and both states are saved.
                        switchStar.setChecked(false);
                        switchApple.setChecked(true);

                        SharedPreferences settings = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();

                        editor.putBoolean("StarState", false);
                        editor.putBoolean("AppleState", true);
                        editor.commit();


                        if (switchStar.isChecked()) {
                            switchStar.setChecked(false);

                            editor.putBoolean("StarState", false);
                            editor.putBoolean("AppleState", true);
                            editor.commit();
                        }
                    }
                    else if(CandyAvailable & switchCandy.isChecked()) {
                        // Star is not owned and candy is the current selection: star is turned
                        // back off and candy stays on.
                        switchStar.setChecked(false);
                        switchCandy.setChecked(true);

                        SharedPreferences settings = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();

                        editor.putBoolean("StarState", false);
                        editor.putBoolean("CandyState", true);
                        editor.commit();

                        if (switchStar.isChecked()) {
                            switchStar.setChecked(false);

                            editor.putBoolean("StarState", false);
                            editor.putBoolean("CandyState", true);
                            editor.commit();
                        }
                    }
                    else {
                        // Star is not owned and no owned apple or candy is selected: star and
                        // apple are cleared, fish is selected and these three states are saved;
                        // the candy switch and CandyState are not changed in this branch.
                        switchStar.setChecked(false);
                        switchApple.setChecked(false);
                        switchFish.setChecked(true);

                        SharedPreferences settings = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();

                        editor.putBoolean("StarState", false);
                        editor.putBoolean("AppleState", false);
                        editor.putBoolean("FishState", true);
                        editor.commit();

                        if (switchStar.isChecked()) {
                            switchStar.setChecked(false);

                            editor.putBoolean("StarState", false);
                            editor.putBoolean("FishState", true);
                            editor.commit();
                    }
                }
            }
        });

        // Apple tap, following the same rules as the star switch: if owned it can be turned on
        // exclusively, and turning it off with nothing else on brings fish back.
        switchApple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if(AppleAvailable) {
                    if(switchApple.isChecked()) {
                        if(switchFish.isChecked() | switchStar.isChecked() | switchCandy.isChecked())
                        {
                            switchFish.setChecked(false);
                            switchStar.setChecked(false);
                            switchCandy.setChecked(false);

                            SharedPreferences settings = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putBoolean("FishState", false);
                            editor.putBoolean("StarState", false);
                            editor.putBoolean("CandyState", false);
                            editor.commit();
                        }
                        SharedPreferences settings = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();

                        editor.putBoolean("AppleState", true);
                        editor.commit();
                    }
                    else {

                        boolean othersOff = true;
                        if(switchFish.isChecked())
                            othersOff = false;
                        if(switchStar.isChecked())
                            othersOff = false;
                        if(switchCandy.isChecked())
                            othersOff = false;
                        if(othersOff)
                        {
                            switchFish.setChecked(true);

                            SharedPreferences settings = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = settings.edit();

                            editor.putBoolean("FishState", true);
                            editor.commit();
                        }
                        SharedPreferences settings = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();

                        editor.putBoolean("AppleState", false);
                        editor.commit();
                    }
                }
                else {
                    // Apple is not owned: every switch but fish is cleared and all four states are
                    // saved, so an unowned tap always ends with fish selected.
                    switchApple.setChecked(false);
                    switchStar.setChecked(false);
                    switchCandy.setChecked(false);
                    switchFish.setChecked(true);

                    SharedPreferences settings = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();

                    editor.putBoolean("AppleState", false);
                    editor.putBoolean("StarState", false);
                    editor.putBoolean("FishState", true);
                    editor.putBoolean("CandyState", false);
                    editor.commit();

                    if (switchApple.isChecked()) {
                        switchApple.setChecked(false);

                        editor.putBoolean("AppleState", false);
                        editor.putBoolean("FishState", true);
                        editor.commit();
                    }
                }
            }
        });

        // Candy tap, with the same rules as the apple switch.
        switchCandy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if(CandyAvailable) {
                    if(switchCandy.isChecked()) {
                        if(switchFish.isChecked() | switchStar.isChecked() | switchApple.isChecked())
                        {
                            switchFish.setChecked(false);
                            switchStar.setChecked(false);
                            switchApple.setChecked(false);

                            SharedPreferences settings = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putBoolean("FishState", false);
                            editor.putBoolean("StarState", false);
                            editor.putBoolean("AppleState", false);
                            editor.commit();
                        }
                        SharedPreferences settings = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();

                        editor.putBoolean("CandyState", true);
                        editor.commit();
                    }
                    else {

                        // Turning candy off when it was the only selection brings fish back, so
                        // the screen never has zero switches on after a tap here.
                        boolean othersOff = true;
                        if(switchFish.isChecked())
                            othersOff = false;
                        if(switchStar.isChecked())
                            othersOff = false;
                        if(switchApple.isChecked())
                            othersOff = false;
                        if(othersOff)
                        {
                            switchFish.setChecked(true);

                            SharedPreferences settings = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = settings.edit();

                            editor.putBoolean("FishState", true);
                            editor.commit();
                        }
                        SharedPreferences settings = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();

                        editor.putBoolean("CandyState", false);
                        editor.commit();
                    }
                }
                else {
                    // Candy is not owned, so fish becomes the only selection both on screen and in
                    // storage.
                    switchApple.setChecked(false);
                    switchStar.setChecked(false);
                    switchCandy.setChecked(false);
                    switchFish.setChecked(true);

                    SharedPreferences settings = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();

                    editor.putBoolean("AppleState", false);
                    editor.putBoolean("StarState", false);
                    editor.putBoolean("FishState", true);
                    editor.putBoolean("CandyState", false);
                    editor.commit();

                    if (switchCandy.isChecked()) {
                        switchCandy.setChecked(false);

                        editor.putBoolean("CandyState", false);
                        editor.putBoolean("FishState", true);
                        editor.commit();
                    }
                }
            }
        });
    }

    /**
     * Reloads all four switches from storage, so the flags follow what was saved rather than any
     * unsaved screen state. The checks run in order fish, star, apple, candy, so if more than one
     * switch is on the later one wins. The timer is stopped and set to null, so changeText stops
     * and onDestroy skips the cancel, and then MainActivity is started.
     */
    public void Menu1(View view)
    {
        SharedPreferences settings = getSharedPreferences("GAME_DATA", MODE_PRIVATE);
        switchFish.setChecked(settings.getBoolean("FishState", true));
        switchStar.setChecked(settings.getBoolean("StarState", false));
        switchApple.setChecked(settings.getBoolean("AppleState", false));
        switchCandy.setChecked(settings.getBoolean("CandyState", false));

        if (switchFish.isChecked()) {
            fishFish = true;
            fishStar = false;
            fishApple = false;
            fishCandy = false;
        }

        if (switchStar.isChecked()) {
            fishStar = true;
            fishFish = false;
            fishApple = false;
            fishCandy = false;
        }

        if (switchApple.isChecked()) {
            fishApple = true;
            fishFish = false;
            fishStar = false;
            fishCandy = false;
        }

        if (switchCandy.isChecked()) {
            fishApple = false;
            fishFish = false;
            fishStar = false;
            fishCandy = true;
        }

        // The null check matters because a second navigation tap would otherwise call cancel on
        // null.
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }

    /**
     * Same as Menu1 but starts the start activity; only fish, star and apple are reloaded from
     * storage, so the candy switch is read as it stands on screen.
     */
    public void Menu(View view)
    {
        SharedPreferences settings = getSharedPreferences("GAME_DATA", MODE_PRIVATE);
        switchFish.setChecked(settings.getBoolean("FishState", true));
        switchStar.setChecked(settings.getBoolean("StarState", false));
        switchApple.setChecked(settings.getBoolean("AppleState", false));

        if (switchFish.isChecked()) {
            fishFish = true;
            fishStar = false;
            fishApple = false;
            fishCandy = false;
        }

        if (switchStar.isChecked()) {
            fishStar = true;
            fishFish = false;
            fishApple = false;
            fishCandy = false;
        }

        if (switchApple.isChecked())
        {
            fishApple = true;
            fishFish = false;
            fishStar = false;
            fishCandy = false;
        }

        if (switchCandy.isChecked())
        {
            fishApple = false;
            fishFish = false;
            fishStar = false;
            fishCandy = true;
        }

        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        startActivity(new Intent(getApplicationContext(), start.class));
    }

    /**
     * Runs once a second on the UI thread and flips the apple and candy buttons between their
     * price and "Buy": state 1 shows the price and moves to 2, state 2 shows "Buy" and moves back
     * to 1.
     */
    public void changeText()
    {
            if(textSet == 1) {
                appleBuy.setText("1000 coins");
                candyBuy.setText("5000 coins");
                textSet = 2;
            }
            else if (textSet == 2){
                appleBuy.setText("Buy");
                candyBuy.setText("Buy");
                textSet = 1;
            }
    }

    /**
     * A back-key press (ACTION_DOWN) is consumed by returning true, so the Back button does
     * nothing on this screen; every other key event goes to the default handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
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
        super.onDestroy();
        // The navigation buttons stop the timer when they leave; a screen closed any other way
        // stops it here.
        if (timer != null) {
            timer.cancel();
        }
    }
}
