/*
 * Runs a timed walkthrough that shows one menu label at a time, then records that the first run is
 * done and opens the start screen. onCreate sizes the menu images and text to the screen and
 * starts a chain of delayed callbacks on the shared handler. Each callback swaps the visible
 * label, advances the tut counter and calls the next tutN method, which posts the next step 2000
 * ms later. The back key is swallowed so the sequence cannot be skipped, and onDestroy clears any
 * pending steps.
 */
package fensarix.myapplication;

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
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

public class tutorial extends AppCompatActivity {
    private ImageView cat,
                      black,
                      fish,
                      outLoad,
                      startButton,
                      trophy,
                      shopIcon,
                      quitButton,
                      achievements,
                      backgroundOne,
                      backgroundTwo;

    private InterstitialAd interstitial;

    private TextView catDodger,
                     onePoint,
                     gameOver,
                     tutorialPlay,
                     tutorialStore,
                     tutorialQuit,
                     tutorialInfo,
                     tutorialHighscore,
                     tutorialAchievements;

    private int screenWidth,
                screenHeight;

    /**
     * Step counter for the label chain, from 1 up to 6; each tutN method posts its step only when
     * this equals its own number, so calling one out of turn does nothing.
     */
    private int tut = 1;
    // Posts each step of the label sequence, so that closing the screen can drop the rest
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);

        // These lookups need setContentView to have run first, or they find no views.
        cat              = (ImageView) findViewById(R.id.cat);
        black            = (ImageView) findViewById(R.id.black);
        fish             = (ImageView) findViewById(R.id.fish);
        catDodger        = (TextView)  findViewById(R.id.catDodger);
        outLoad          = (ImageView) findViewById(R.id.outLoad);
        onePoint         = (TextView)  findViewById(R.id.onePoint);
        gameOver         = (TextView)  findViewById(R.id.GameOver);
        startButton      = (ImageView) findViewById(R.id.startButton);
        trophy           = (ImageView) findViewById(R.id.trophy);
        shopIcon         = (ImageView) findViewById(R.id.shopIcon);
        quitButton       = (ImageView) findViewById(R.id.quitButton);
        achievements     = (ImageView) findViewById(R.id.achievements);
        backgroundOne    = (ImageView) findViewById(R.id.background_one);
        backgroundTwo    = (ImageView) findViewById(R.id.background_two);

        tutorialPlay         = (TextView) findViewById(R.id.tutorialPlay);
        tutorialStore        = (TextView) findViewById(R.id.tutorialStore);
        tutorialQuit         = (TextView) findViewById(R.id.tutorialQuit);
        tutorialHighscore    = (TextView) findViewById(R.id.tutorialHighscore);
        tutorialInfo         = (TextView) findViewById(R.id.tutorialInfo);
        tutorialAchievements = (TextView) findViewById(R.id.tutorialAchievements);


        // Only the play label stays visible at the start; the rest are hidden until their step
        // comes.
        tutorialStore.setVisibility(View.INVISIBLE);
        tutorialQuit.setVisibility(View.INVISIBLE);
        tutorialHighscore.setVisibility(View.INVISIBLE);
        tutorialInfo.setVisibility(View.INVISIBLE);
        tutorialAchievements.setVisibility(View.INVISIBLE);

        // Screen size in pixels, used below to scale the widgets so they keep the same share of
        // the screen on any device.
        WindowManager wm = getWindowManager();
        Display disp = wm.getDefaultDisplay();
        Point size = new Point();
        disp.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;

        // The division is integer division, so it truncates before Math.round sees it: on a 1080
        // by 1920 screen the cat is 216 by 240, and 1080 / 13 gives 83 for black and fish.
        cat.getLayoutParams().width = Math.round(screenWidth / 5);
        cat.getLayoutParams().height = Math.round(screenHeight / 8);
        black.getLayoutParams().width = Math.round(screenWidth / 13);
        black.getLayoutParams().height = Math.round(screenHeight / 20);
        fish.getLayoutParams().width = Math.round(screenWidth / 13);
        fish.getLayoutParams().height = Math.round(screenHeight / 20);
        // setTextSize takes sp units, so a 1080 pixel wide screen gives 1080 / 33 = 32 sp here and
        // 1080 / 66 = 16 sp for the two smaller labels.
        catDodger.setTextSize(Math.round(screenWidth / 33));
        outLoad.getLayoutParams().height = Math.round(screenHeight / 8);
        onePoint.setTextSize(Math.round(screenWidth / 66));
        gameOver.setTextSize(Math.round(screenWidth / 66));
        startButton.getLayoutParams().width = Math.round(screenWidth / 8);
        startButton.getLayoutParams().height = Math.round(screenHeight / 12);
        quitButton.getLayoutParams().width = Math.round(screenWidth / 8);
        quitButton.getLayoutParams().height = Math.round(screenHeight / 12);
        trophy.getLayoutParams().width = Math.round(screenWidth / 8);
        trophy.getLayoutParams().height = Math.round(screenHeight / 12);
        shopIcon.getLayoutParams().width = Math.round(screenWidth / 8);
        shopIcon.getLayoutParams().height = Math.round(screenHeight / 12);
        achievements.getLayoutParams().width = Math.round(screenWidth / 8);
        achievements.getLayoutParams().height = Math.round(screenHeight / 12);

        // tut is always 1 on a new create, so this starts the chain every time the screen opens.
        if (tut == 1) {

            // The handler was made on the main thread and posts there, so the callbacks can change
            // views directly.
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // Labels change at 2 s (store), 4 s (quit), 6 s (highscore), 8 s (info) and 10
                    // s (achievements), and the start screen opens at 12 s.
                    tutorialStore.setVisibility(View.VISIBLE);
                    tutorialPlay.setVisibility(View.INVISIBLE);
                    tut = 2;
                    tut2();
                }
            }, 2000);
        }
    }

    /**
     * Each of tut2 to tut6 follows the same pattern: the callback it posts shows the next label,
     * hides the current one, bumps tut, then calls the following method.
     */
    public void tut2() {
        if (tut == 2) {
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    tutorialQuit.setVisibility(View.VISIBLE);
                    tutorialStore.setVisibility(View.INVISIBLE);
                    tut = 3;
                    tut3();
                }
            }, 2000);
        }
    }

    public void tut3() {
        if (tut == 3) {
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    tutorialHighscore.setVisibility(View.VISIBLE);
                    tutorialQuit.setVisibility(View.INVISIBLE);
                    tut = 4;
                    tut4();
                }
            }, 2000);
        }
    }

    public void tut4() {
        if (tut == 4) {
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    tutorialInfo.setVisibility(View.VISIBLE);
                    tutorialHighscore.setVisibility(View.INVISIBLE);
                    tut = 5;
                    tut5();
                }
            }, 2000);
        }
    }

    public void tut5() {
        if (tut == 5) {
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    tutorialAchievements.setVisibility(View.VISIBLE);
                    tutorialInfo.setVisibility(View.INVISIBLE);
                    tut = 6;
                    tut6();
                }
            }, 2000);
        }
    }

    public void tut6() {
        if (tut == 6) {
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // commit writes synchronously, so the flag is stored before the start screen
                    // is launched.
                    SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", MODE_PRIVATE).edit();
                    editor.putBoolean("FIRST_TIME", false);
                    editor.commit();
                    Intent start = new Intent(tutorial.this, fensarix.myapplication.start.class);
                    startActivity(start);
                    // Finishing removes the tutorial from the back stack, so going back from the
                    // start screen does not return here.
                    finish();
                }
            }, 2000);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the press of the back key is consumed, which blocks leaving the tutorial; its
        // release and all other keys go to the default handling.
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
        // A closed tutorial runs no more steps and opens no start screen.
        handler.removeCallbacksAndMessages(null);
    }
}
