/*
 * Shows the title menu: it scales a few views to the display size, scrolls two background images
 * sideways in an endless loop, and opens a different screen for each menu choice. The animator
 * built in onCreate is shared with the lifecycle callbacks, which pause, resume and cancel it.
 */
package fensarix.myapplication;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class MainMenu extends AppCompatActivity {

    //defining variables
    private Button onePlayerButton;
    private Button twoPlayersButton;
    private Button catchButton;
    private Button dodgeButton;
    private ImageView cat;
    private TextView catDodger;
    private ImageView outLoad;

    private int screenWidth;
    private int screenHeight;

    private ImageView backgroundOne;
    private ImageView backgroundTwo;
    private ValueAnimator animator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);

    //attaching menu views
        cat = (ImageView) findViewById(R.id.cat);
        catDodger = (TextView) findViewById(R.id.catDodger);
        outLoad = (ImageView) findViewById(R.id.outLoad);
        onePlayerButton = (Button) findViewById(R.id.onePlayerButton);
        twoPlayersButton = (Button) findViewById(R.id.twoPlayersButton);
        catchButton = (Button) findViewById(R.id.catchButton);
        dodgeButton = (Button) findViewById(R.id.dodgeButton);

        backgroundOne = (ImageView) findViewById(R.id.background_one);
        backgroundTwo = (ImageView) findViewById(R.id.background_two);

    //getting display size
        WindowManager wm = getWindowManager();
        Display disp = wm.getDefaultDisplay();
        Point size = new Point();
        disp.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;

    //resizing cat, cat dodger and loading
        cat.getLayoutParams().width = Math.round(screenWidth/5);
        // The divisions are on ints, so on a 1080 by 1920 display the cat is 1080/5 = 216 pixels
        // wide and 1920/8 = 240 high.
        cat.getLayoutParams().height = Math.round(screenHeight/8);
        // setTextSize takes scaled pixels, so the title grows with screen width: 1080/33 gives 32.
        catDodger.setTextSize(Math.round(screenWidth/33));
        outLoad.getLayoutParams().height = Math.round(screenHeight/8);

    //resizing buttons to fit the screen
        onePlayerButton.setTextSize(Math.round(screenWidth/70));
        // All four buttons get the same size; at 1080 pixels wide that is 1080/70 = 15.
        twoPlayersButton.setTextSize(Math.round(screenWidth/70));
        catchButton.setTextSize(Math.round(screenWidth/70));
        dodgeButton.setTextSize(Math.round(screenWidth/70));

    //animating the background
        animator = ValueAnimator.ofFloat(0.0f, -1.0f);
        // The value runs from 0 to -1 over ten seconds at constant speed and then restarts, so
        // each cycle moves the images one full image width to the left.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(10000L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float progress = (float) animation.getAnimatedValue();
                // Width is read on every frame, so it follows layout changes; before the first
                // layout it is 0 and neither image moves.
                final float width = backgroundOne.getWidth();
                final float translationX = width * progress;
                backgroundOne.setTranslationX(translationX);
                // The second image trails the first by its width minus 10 pixels, so the two
                // overlap by 10. With width 1000 and progress -0.5 they sit at -500 and 490; at -1
                // the second reaches -10, close to where the first restarts at 0.
                backgroundTwo.setTranslationX(translationX + width - 10);
            }
        });
        animator.start();
    }
//onclick functions for each button on menu
    public void onePlayer(View view) {
        // Each handler opens its screen on top of the menu without finishing it, so the menu stays
        // underneath.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }
    public void twoPlayers(View view) {
        startActivity(new Intent(getApplicationContext(), Main2Menu.class));
    }
    public void catchGame(View view) {
        startActivity(new Intent(getApplication(), catchGame.class));
    }
    public void dodgeGame(View view) {
        startActivity(new Intent(getApplicationContext(), dodgeGame.class));
    }

    @Override
    protected void onPause() {
        super.onPause();
        animator.pause(); //the background stops scrolling while the menu is away
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume after onCreate the animator is still running, and resume has no
        // effect on an animator that is not paused.
        animator.resume(); //and scrolls again when it comes back
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        animator.cancel(); //and ends with the menu
    }
}
