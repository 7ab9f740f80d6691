package fensarix.myapplication;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Splash screen. It marks the app as open, fades in, scrolls the black strip every 20 ms, and
 * after 2000 ms opens the tutorial on first launch or the start screen otherwise.
 */
public class Loading extends AppCompatActivity {

    private int screenWidth;
    private int screenHeight;
    private int blackX;
    private boolean firstTime;
    private ImageView cat;
    private ImageView outLoad;
    private TextView catDodger;
    private ImageView loading;
    private Animation animation;
    private ImageView black;
    private FrameLayout frame;
    private Handler handler = new Handler();
    private Timer timer = new Timer();

    // Duration of wait
    private static int SPLASH_TIME_OUT = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);

        // Save state of the app that it is open
        SharedPreferences settings = getSharedPreferences("GAME_DATA", 0);
        // commit() writes synchronously, so OPEN is stored as 1 before the rest of the screen is
        // set up, on every creation of this screen.
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("OPEN", 1);
        editor.commit();

        // Assigns findViewBYId values with id/layout
        cat = (ImageView)findViewById(R.id.cat);
        outLoad = (ImageView)findViewById(R.id.outLoad);
        catDodger = (TextView)findViewById(R.id.catDodger);
        frame = (FrameLayout)findViewById(R.id.frame);
        loading = (ImageView)findViewById(R.id.loading);
        black = (ImageView)findViewById(R.id.black);

        // Creates a new custom animation and plays it
        ObjectAnimator fadeInCat = ObjectAnimator.ofFloat(frame, "alpha", 0.3f, 1.0f);
        fadeInCat.setDuration(1500);
        AnimatorSet mAnimationSet = new AnimatorSet();
        mAnimationSet.play(fadeInCat);
        mAnimationSet.start();

        //Creates a new object so we can change the size of the item otherwise, like centering the text, have to do in layout xml
        WindowManager wm = getWindowManager();
        Display disp = wm.getDefaultDisplay();
        Point size = new Point();
        disp.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;

        // Changes font and sizes of specific items based on screen size
        catDodger.setTextSize(Math.round(screenWidth / 33));
        outLoad.getLayoutParams().height = Math.round(screenHeight / 8);
        cat.getLayoutParams().width = Math.round(screenWidth / 5);
        cat.getLayoutParams().height = Math.round(screenHeight / 8);
        loading.getLayoutParams().width = Math.round(screenWidth / 8);
        loading.getLayoutParams().height = Math.round(screenHeight / 12);

        // The Timer runs on its own thread, and views may only be changed on the main thread, so
        // each tick is posted to the handler. A 20 ms period gives about 50 steps per second.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable(){
                    @Override
                    public void run() {
                        changePos();
                    }
                });
            }
        }, 0, 20);

        // Pulls data from shared preferences (whether this is the first launch)
        firstTime = settings.getBoolean("FIRST_TIME", true);

        // Duration for which this layout (Page) is visible
        new Handler().postDelayed(new Runnable() {

            // Function to run on delay after duration to take user to another activity
            @Override
            public void run() {
                // Check the shared preferences for the first launch
                if(firstTime == true) {

                    // This method will be executed once the timer is over
                    // Start your app main activity to tutorial
                    Intent startIntent = new Intent(Loading.this, tutorial.class);
                    // FIRST_TIME defaults to true when it is absent, so a fresh install goes to
                    // the tutorial. Nothing in this screen writes it.
                    startActivity(startIntent);

                    // Close this activity after delaying and going to tutorial
                    finish();
                }
                else if(firstTime ==  false){

                    // Start your app main activity to start
                    Intent startIntent = new Intent(Loading.this, start.class);
                    startActivity(startIntent);

                    // Close this activity
                    finish();
                }
            }
        }, SPLASH_TIME_OUT);

        // Rotates the circle in xml under the font, loading
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
        // The rotation runs alongside the 2000 ms delay and stops when finish() closes the screen.
        loading.startAnimation(animation);
    }

    // Moves background of loadingLayout to make it scrolling
    public void changePos() {
        // The step is a fraction of the screen width, so the scroll takes the same time on any
        // screen: width 1080 gives 19.6, rounded to 20 px per tick.
        blackX -= Math.round(screenWidth / 55.0f);
        // blackX starts at 0, so the first tick goes negative and jumps the strip straight to the
        // right edge.
        if(blackX < 0) {  // If off page, reset to side and scroll again
            // The strip restarts 10 px past the right edge (1090 for width 1080) and scrolls left
            // again.
            blackX = screenWidth + 10;
        }
        black.setX(blackX);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The scrolling strip stops with the screen.
        timer.cancel();
    }
}
