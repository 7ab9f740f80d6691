package fensarix.myapplication;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Two-player dodge game. Each half of the screen is one player's button. Holding a button raises
 * that player's cat and releasing it lets the cat fall. Each player's black object flies
 * horizontally from their cat toward the other side. The first hit ends the game.
 */
public class Main2Activity extends AppCompatActivity {

    private Button playerOneButton; //Defines the button that is the left half of the users screen
    private Button playerTwoButton; //Defines the button that is the right half of the users screen
    private ImageView catOne; // Defines the ImageView that belongs to player one
    private ImageView catTwo; // Defines the ImageView that belongs to player two
    private ImageView blackOne; // Defines the ImageView of the object fired by player one
    private ImageView blackTwo; // Defines the ImageView of the object fired by player two
    private TextView startLabel;

    private int frameHeight; //Defines the int value of the pixel Height
    private int frameWidth; //Defines the int value of the pixel Width
    private int screenWidth;
    private int screenHeight;

    private int catOneY;
    private int catTwoY;
    private int catOneSize;
    private int catTwoSize;
    private int blackOneY;
    private int blackOneX;
    private int blackTwoY;
    private int blackTwoX;
    private int catSpeed;
    private int blackSpeed;

    private Handler handler = new Handler();
    private Timer timer = new Timer();
    private ValueAnimator animator;
    private boolean start_flg = false;
    private boolean action_flg = false;
    private boolean actionTwo_flg = false;

    private SoundPlayer sound;
    private FrameLayout frame;

    /**
     * This is static so the result screen can read it after this activity starts it. Only hitCheck
     * sets it.
     */
    public static boolean playerOneWon; // If playerOneWins, this is true. If not this is false to excute that they lost

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        sound = new SoundPlayer(this);

        //Assigns variables with ID from XML File
        startLabel = (TextView) findViewById(R.id.startLabel);
        catOne = (ImageView) findViewById(R.id.catOne);
        blackOne = (ImageView) findViewById(R.id.blackOne);
        catTwo = (ImageView) findViewById(R.id.catTwo);
        blackTwo = (ImageView) findViewById(R.id.blackTwo);
        playerOneButton = (Button) findViewById(R.id.playerOneButton);
        playerTwoButton = (Button) findViewById(R.id.playerTwoButton);
        frame = (FrameLayout) findViewById(R.id.frame);

        //Checks the shared preferences and if there is data stored, it executes the following
        //  - changes the type of cat that one user will have if they purchased this type of cat from the store in shared preferences
        //  - changes the type of black object that one user will have if purchsed in store *******ONLY FOR DODGE GAME
        SharedPreferences settings = getSharedPreferences("GAME_DATA", 0);
        // CatState defaults to true, so the default cat image applies when nothing is stored.
        catShop.catCat = settings.getBoolean("CatState", true);
        catShop.catCatLove = settings.getBoolean("CatLoveState", false);
        catShop.catCatFem = settings.getBoolean("CatFemState", false);
        catShop.catCatSpy = settings.getBoolean("CatSpyState", false);
        catShop2.catCatFemWhite = settings.getBoolean("CatFemWhiteState", false);
        catShop2.catCatFemMulti= settings.getBoolean("CatFemMultiState", false);
        catShop2.catCatHappy = settings.getBoolean("CatHappyState", false);
        catShop2.catLion = settings.getBoolean("LionState", false);

        // These checks have no else, so when several flags are true the last match sets the image.
        // For example, Lion wins over Spy.
        if (catShop.catCat == true) {
            catOne.setImageResource(R.mipmap.cat2);
            catTwo.setImageResource(R.mipmap.cat2);
        }
        if (catShop.catCatLove == true) {
            catOne.setImageResource(R.mipmap.catlove);
            catTwo.setImageResource(R.mipmap.catlove);
        }
        if (catShop.catCatFem == true) {
            catOne.setImageResource(R.mipmap.catfem);
            catTwo.setImageResource(R.mipmap.catfem);
        }
        if (catShop.catCatSpy == true) {
            catOne.setImageResource(R.mipmap.catspy);
            catTwo.setImageResource(R.mipmap.catspy);
        }

        if (catShop2.catCatFemWhite == true) {
            catOne.setImageResource(R.mipmap.catfemwhite);
            catTwo.setImageResource(R.mipmap.catfemwhite);
        }
        if (catShop2.catCatFemMulti == true) {
            catOne.setImageResource(R.mipmap.catfemmulti);
            catTwo.setImageResource(R.mipmap.catfemmulti);
        }
        if (catShop2.catCatHappy == true) {
            catOne.setImageResource(R.mipmap.cathappy);
            catTwo.setImageResource(R.mipmap.cathappy);
        }
        if (catShop2.catLion == true) {
            catOne.setImageResource(R.mipmap.lion);
            catTwo.setImageResource(R.mipmap.lion);
        }

        // blackShop flags are not read from preferences here. They keep whatever static values
        // blackShop holds at this point.
        if (blackShop.blackBlack == true) {
            blackOne.setImageResource(R.mipmap.black);
            blackTwo.setImageResource(R.mipmap.black);
        }
        if (blackShop.blackGreen == true) {
            blackOne.setImageResource(R.mipmap.angry);
            blackTwo.setImageResource(R.mipmap.angry);
        }
        if (blackShop.blackNinjaStar == true) {
            blackOne.setImageResource(R.mipmap.ninjastar);
            blackTwo.setImageResource(R.mipmap.ninjastar);
        }
        if (blackShop.blackFireball == true) {
            blackOne.setImageResource(R.mipmap.fireball);
            // 30 and 30 * 7 = 210 degrees are 180 apart, so the two fireballs face opposite ways,
            // matching their opposite directions of travel.
            blackTwo.setRotation(30);
            blackTwo.setImageResource(R.mipmap.fireball);
            blackOne.setRotation(30 * 7);
        }

        //Creates a new object so we can change the size of the item otherwise, like centering the text, have to do in layout xml
        WindowManager wm = getWindowManager();
        Display disp = wm.getDefaultDisplay();
        Point size = new Point();
        disp.getSize(size);

        // Saving screen height and screen widt to the specified variables
        screenWidth = size.x;
        screenHeight = size.y;

        //Sizes and places each player's button on its half of the screen
        playerOneButton.setX(-10);
        // The left button starts at -10 and is half the width plus 50 wide. For a width of 1080 it
        // spans -10 to 580, overlapping the right button, which starts at 540, by 40 px.
        playerOneButton.getLayoutParams().width = (screenWidth /2)+ 50;
        playerTwoButton.setX(screenWidth/2);
        startLabel.setTextSize(Math.round(screenHeight / 33));

        // Changes speed of cat and black object based on type of cat and black object purchases from store
        if(catShop.catCatFem == true) {
            // Speeds are in pixels per 20 ms tick and scale with screen height. For height 1920:
            // /35 gives 55, /30 gives 64, and /45 gives 43. catCatFem is checked first and takes
            // priority over the other flags.
            catSpeed = Math.round(screenHeight / 35.0f);
        }
        else if(catShop2.catCatFemWhite == true | catShop2.catLion == true) {
            catSpeed = Math.round(screenHeight / 30.0f);
        }
        else {
            catSpeed = Math.round(screenHeight / 45.0f);
        }

        // A larger divisor means a slower object. For width 1080: /50 gives 22, /52 gives 21, /55
        // gives 20, and /45 gives 24.
        if(blackShop.blackGreen == true) {
            blackSpeed = Math.round(screenWidth  / 50.0f);
        }
        else if(blackShop.blackNinjaStar == true) {
            blackSpeed = Math.round(screenWidth  / 52.0f);
        }
        else if(blackShop.blackFireball == true) {
            blackSpeed = Math.round(screenWidth / 55.0f);
        }
        else {
            blackSpeed = Math.round(screenWidth / 45.0f);
        }

        // Working with debugger and logcat
        Log.v("SPEED_CAT", "" + catSpeed);
        Log.v("SPEED_BLACK", "" + blackSpeed);

        // Starts each black object at its cat
        blackOne.setX((int) catOne.getX());
        blackTwo.setX((int) catTwo.getX());

        // Declaring final imagView to make them animate
        final ImageView backgroundOne = (ImageView) findViewById(R.id.background_one);
        final ImageView backgroundTwo = (ImageView) findViewById(R.id.background_two);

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

                // The width is read on every update because it is 0 until layout has run.
                float width = backgroundOne.getWidth();

                // Make translationX value depends on screen width
                float translation = width * value;

                // Apply the new translation value
                backgroundOne.setTranslationX(translation);

                backgroundTwo.setTranslationX(translation + width  - 10);
            }
        });
        animator.start();

        // When user presses left half of screen, the button is active
        playerOneButton.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                boolean action = false;

                // The first touch starts the game
                if(start_flg == false) {
                    start_flg = true;

                    // Assigns the frame size
                    FrameLayout frame = (FrameLayout) findViewById(R.id.frame);
                    frameHeight = frame.getHeight();
                    frameWidth = frame.getWidth();

                    // Assigns the starting positions of the cats
                    catOneY = (int) catOne.getY();
                    catTwoY = (int)catTwo.getY();
                    // The first black object leaves from cat one, as each later one does
                    blackOneX = (int) catOne.getX();
                    blackOneY = catOneY;

                    // Assigns the sizes of the cats
                    catOneSize = catOne.getHeight();
                    catTwoSize = catTwo.getHeight();

                    // Hides the start label
                    startLabel.setVisibility(View.GONE);

                    // Timer is restarted at 0 milliseconds and animates every 20 milliseconds
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {

                                    //Back to main functionality of changePos method
                                    changePos();
                                }
                            });
                        }
                    }, 0, 20);
                }
                else {
                    // Returning true for ACTION_DOWN keeps the later events of that gesture,
                    // including ACTION_UP, coming to this listener. Other actions such as MOVE
                    // leave the flag as it is.
                    switch (event.getAction()) {
                        // When the button is pressed down
                        case MotionEvent.ACTION_DOWN: {
                            action_flg = true;
                            action = true;
                            break;
                        }
                        case MotionEvent.ACTION_UP: { // When the button is let go
                            action_flg = false;
                            action = true;
                            break;
                        }
                    }
                }
                return action;
            }
        });

        // When user presses right half of screen, the button is active
        playerTwoButton.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                boolean action = false;

                // The first touch starts the game
                if(start_flg == false) {
                    start_flg = true;

                    // Assigns the frame size
                    FrameLayout frame = (FrameLayout) findViewById(R.id.frame);
                    frameHeight = frame.getHeight();
                    frameWidth = frame.getWidth();

                    // Assigns the starting positions of the cats
                    catOneY = (int) catOne.getY();
                    catTwoY = (int)catTwo.getY();
                    // The first black object leaves from cat one, as each later one does
                    blackOneX = (int) catOne.getX();
                    blackOneY = catOneY;

                    // Assigns the sizes of the cats
                    catOneSize = catOne.getHeight();
                    catTwoSize = catTwo.getHeight();

                    // Hides the start label
                    startLabel.setVisibility(View.GONE);

                    // Timer is restarted at 0 milliseconds and animates every 20 milliseconds
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {

                                    //Back to main functionality of changePos method
                                    changePos();
                                }
                            });
                        }
                    }, 0, 20);
                }
                else {
                    switch (event.getAction()) {
                        // When the button is pressed down
                        case MotionEvent.ACTION_DOWN: {
                            actionTwo_flg = true;
                            action = true;
                            break;
                        }
                        case MotionEvent.ACTION_UP: { // When the button is let go
                            actionTwo_flg = false;
                            action = true;
                            break;
                        }
                    }
                }
                return action;
            }
        });

        //  Saves that 2Player mode is engaged
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("2PLAYERS", true);
        editor.commit();
    }

    //This method takes care of updating the position of the ImageViews
    public void changePos() {
        // The hit test runs before anything moves, so it checks the positions drawn on the
        // previous tick.
        hitCheck();

        //blackOnePos
        blackOneX += blackSpeed;
        // blackOne moves right and respawns at catOne's current position once X reaches the frame
        // width. With width 1080 and speed 24 that takes 45 ticks, about 0.9 s.
        if (blackOneX >= frameWidth) {
            blackOneX = (int) catOne.getX();
            blackOneY = (int)catOne.getY();
        }
        blackOne.setX(blackOneX);
        blackOne.setY(blackOneY);

        //blackTwoPos
        blackTwoX -= blackSpeed;

        // blackTwo moves left and respawns at catTwo's current position once X drops below 0.
        if (blackTwoX < 0) {
            blackTwoX = (int) catTwo.getX();
            blackTwoY = (int) catTwo.getY();
        }
        blackTwo.setX(blackTwoX);
        blackTwo.setY(blackTwoY);

        //catOnePos
        if (action_flg == true) { // When user presses touches finger to screen
            //old height of cat
            catOneY -= catSpeed;
        } else {  // When user is not touching the screen
            // new height of cat from old height
            catOneY += catSpeed;
        }

        // if cat goes above the top of the frame, stop it there
        if (catOneY < 0) {
            catOneY = 0;
        }

        // if cat falls below the bottom of the frame, stop it there
        if (catOneY > frameHeight - catOneSize) {
            // This keeps the whole cat inside the frame. With frame height 1920 and cat size 240,
            // the lowest Y is 1680.
            catOneY = frameHeight - catOneSize;
        }

        // Update position of cat in the screen
        catOne.setY(catOneY);

        //catTwoPos
        // Same exact thing for cat TwoPos as done for cat one
        if (actionTwo_flg == true) {
            //old height of cat
            catTwoY -= catSpeed;
        } else {
            // new height of cat from old height
            catTwoY += catSpeed;
        }

        // Bounds and checking if cat is too low/high in the Y coordinate for Cat Two
        if (catTwoY < 0) {
            catTwoY = 0;
        }

        if (catTwoY > frameHeight - catTwoSize) {
            catTwoY = frameHeight - catTwoSize;
        }

        catTwo.setY(catTwoY); // Updates position for the screen for Cat Two
    }

    //Called from changePos to check whether a cat is hit by the other player's black object
    public void hitCheck() {

        // Hits are tested using the center point of each black object against a cat's box, with
        // the cat's height used for both sides of the box.
        int blackOneCenterX = blackOneX + blackOne.getWidth() / 2;
        int blackOneCenterY = blackOneY + blackOne.getHeight() / 2;

        int blackTwoCenterX = blackTwoX + blackTwo.getWidth() / 2;
        int blackTwoCenterY = blackTwoY + blackTwo.getHeight() / 2;

        // if cat Two and blackOne collide then the game stops and the results screen appears.
        // Once the timer is stopped, a tick queued before that, or the other collision in the same
        // tick, finds it null and ends nothing more.
        if (timer != null &&
                frameWidth -  catTwoSize <= blackOneCenterX &&
                blackOneCenterX <= screenWidth + catTwoSize &&
                catTwoY <= blackOneCenterY &&
                blackOneCenterY <= catTwoY + catTwoSize) {
            // Cancelling stops further ticks. A cancelled Timer cannot be scheduled again.
            timer.cancel();
            timer = null;

            sound.playHitSound();
            playerOneWon = true;
            blackOne.setVisibility(View.INVISIBLE);
            blackTwo.setVisibility(View.INVISIBLE);
            catTwo.setImageResource(R.mipmap.bones);

            // This will wait for 1 second and then start result2 activity for player 1
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(getApplicationContext(), result2.class);
                    startActivity(intent);
                }
            }, 1000); // 1000 ms = 1 second as an extended pause
        }

        // if catOne and blackTwo collide, then this occurs
        if (timer != null &&
                blackTwoCenterX >= 0 &&
                blackTwoCenterX <= catOneSize &&
                catOneY <= blackTwoCenterY &&
                blackTwoCenterY <= catOneY + catOneSize) {
            timer.cancel();
            timer = null;

            sound.playHitSound();
            playerOneWon = false;
            blackOne.setVisibility(View.INVISIBLE);
            blackTwo.setVisibility(View.INVISIBLE);
            catOne.setImageResource(R.mipmap.bones);

            // This will wait for 1 second and then start result2 activity for cat One
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    Intent intent = new Intent(getApplicationContext(), result2.class);
                    startActivity(intent);
                }
            }, 1000); // 1000 ms = 1 second as an extended pause
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event){ // Handles onscreen events
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                switch (event.getKeyCode()) {
                    // Only a Back key-down is consumed. Every other key and action goes to the
                    // default handling.
                    case KeyEvent.KEYCODE_BACK: // Disables functionality of the back button
                        return true;
                }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        animator.pause(); // The background stops scrolling while the screen is away
    }

    @Override
    protected void onResume() {
        super.onResume();
        animator.resume(); // and scrolls again when it comes back
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A closed screen stops its ticks and its background
        if (timer != null) {
            timer.cancel();
        }
        animator.cancel();
    }
}
