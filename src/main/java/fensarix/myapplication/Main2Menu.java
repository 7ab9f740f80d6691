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

/**
 * Menu that opens the two-player dodge game or the catch game over a scrolling background.
 */
public class Main2Menu extends AppCompatActivity {

    private ValueAnimator animator;

    private ImageView cat;
    private ImageView outLoad;
    private TextView catDodger;
    private Button dodgeButton;
    private Button catchButton;

    private ImageView backgroundOne;
    private ImageView backgroundTwo;

    private int screenWidth;
    private int screenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2_menu);

        // Assigns findViewById values with user interface reference id
        cat = (ImageView) findViewById(R.id.cat);
        catDodger = (TextView) findViewById(R.id.catDodger);
        outLoad = (ImageView) findViewById(R.id.outLoad);
        dodgeButton = (Button) findViewById(R.id.dodgeButton);
        catchButton = (Button) findViewById(R.id.catchButton);
        backgroundOne = (ImageView) findViewById(R.id.background_one);
        backgroundTwo = (ImageView) findViewById(R.id.background_two);

        //Creates a new object so we can change the size of the item otherwise, like centering the text, have to do in layout xml
        WindowManager wm = getWindowManager();
        Display disp = wm.getDefaultDisplay();
        Point size = new Point();
        disp.getSize(size);

        // Saving screen height and screen widt to the specified variables
        screenWidth = size.x;
        screenHeight = size.y;

        // Changes font  and sizes of specific items based on screen size
        cat.getLayoutParams().width = Math.round(screenWidth / 5);
        cat.getLayoutParams().height = Math.round(screenHeight / 8);
        catDodger.setTextSize(Math.round(screenWidth / 33));
        outLoad.getLayoutParams().height = Math.round(screenHeight / 8);
        // A width of 1080 gives 15.4, truncated to button text size 15.
        dodgeButton.setTextSize(Math.round(screenWidth / 70));
        catchButton.setTextSize(Math.round(screenWidth / 70));

        // Create ValueAnimator to animate the values of both images
        animator = ValueAnimator.ofFloat(0.0f, -1.0f);
        animator.setRepeatCount(ValueAnimator.INFINITE); // Repeat and animation count infinity
        animator.setInterpolator(new LinearInterpolator()); // Animation for the same acceleration
        animator.setDuration(10000L); // 10 seconds animation time

        // Defining another listener for animation updates to define the functionality of the animator
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Get the current animated value of the ValueAnimator
                float value = (float) animation.getAnimatedValue();

                float width = backgroundOne.getWidth();

                // Make translationX value depends on screen width
                float translation = width * value;

                // Apply the new translation value
                backgroundOne.setTranslationX(translation);

                backgroundTwo.setTranslationX(translation + width  - 10);
            }
        });
        animator.start();
    }

    // If button clicked User Interface asset called dodgeButton(aka the onscreen button)
    public void dodgeGame(View view) {
        // This menu is not finished, so Back from the game returns here unless the game consumes
        // the key.
        Intent intent = new Intent(getApplicationContext(), Main2Activity.class);
        startActivity(intent);
    }

    // If button clicked User Interface asset called catchButton(aka the onscreen button)
    public void catchGame(View view) {
        Intent intent = new Intent(getApplication(), catch2Game.class);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        animator.pause(); // The background stops scrolling while the menu is away
    }

    @Override
    protected void onResume() {
        super.onResume();
        animator.resume(); // and scrolls again when it comes back
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        animator.cancel(); // and ends with the menu
    }
}
