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
 * Two-player catch game: each player holds a button to lift a cat and releases it to drop. Each
 * cat throws a fish at the other side, and a fish that gets past the opposing cat decides the
 * winner.
 */
public class catch2Game extends AppCompatActivity {

    private Button playerOneButton, playerTwoButton;

    private Handler handler = new Handler();
    private Timer timer = new Timer();
    private ValueAnimator animator;

    private SoundPlayer sound;

    private TextView startLabel;
    private ImageView catOne, catTwo, fishOne, fishTwo, starsOne, starsTwo;

    private boolean start_flg = false;
    private boolean action_flg = false;
    private boolean actionTwo_flg = false;

    private int frameHeight, catOneSize, catTwoSize, frameWidth, screenHeight, screenWidth;

    private int catOneY, catTwoY, catSpeed;
    private int fishOneX, fishOneY, fishTwoX, fishTwoY, fishSpeed;

    private boolean bugFirst = true;
    public static boolean catchPlayerOneWon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catch2_game);

        sound = new SoundPlayer(this);

        /* Variables */
        startLabel = (TextView) findViewById(R.id.startLabel);
        catOne = (ImageView) findViewById(R.id.catOne);
        fishOne = (ImageView) findViewById(R.id.fishOne);
        catTwo = (ImageView) findViewById(R.id.catTwo);
        fishTwo = (ImageView) findViewById(R.id.fishTwo);
        playerOneButton = (Button) findViewById(R.id.playerOneButton);
        playerTwoButton = (Button) findViewById(R.id.playerTwoButton);

        starsOne = (ImageView) findViewById(R.id.starsOne);
        // catOneY is still 0 here, so the stars sit at the top until the first tick moves them
        // with the cat.
        starsOne.setY(catOneY);
        starsOne.setVisibility(View.INVISIBLE);

        starsTwo = (ImageView) findViewById(R.id.starsTwo);
        starsTwo.setY(catTwoY);
        starsTwo.setVisibility(View.INVISIBLE);

        /* Getting saved data from main menu */
        SharedPreferences settings = getSharedPreferences("GAME_DATA", 0);

        // Checks saved data to unlock characters
        catShop.catCat = settings.getBoolean("CatState", true);
        catShop.catCatLove = settings.getBoolean("CatLoveState", false);
        catShop.catCatFem = settings.getBoolean("CatFemState", false);
        catShop.catCatSpy = settings.getBoolean("CatSpyState", false);

        catShop2.catCatFemWhite = settings.getBoolean("CatFemWhiteState", false);
        catShop2.catCatFemMulti = settings.getBoolean("CatFemMultiState", false);
        catShop2.catCatHappy = settings.getBoolean("CatHappyState", false);
        catShop2.catLion = settings.getBoolean("LionState", false);

        // Setting the correct character
        if(catShop.catCat){
            catOne.setImageResource(R.mipmap.cat2);
            catTwo.setImageResource(R.mipmap.cat2);
        }
        if(catShop.catCatLove){
            catOne.setImageResource(R.mipmap.catlove);
            catTwo.setImageResource(R.mipmap.catlove);
        }
        if(catShop.catCatFem){
            catOne.setImageResource(R.mipmap.catfem);
            catTwo.setImageResource(R.mipmap.catfem);
        }
        if(catShop.catCatSpy){
            catOne.setImageResource(R.mipmap.catspy);
            catTwo.setImageResource(R.mipmap.catspy);
        }
        if(catShop2.catCatFemWhite){
            catOne.setImageResource(R.mipmap.catfemwhite);
            catTwo.setImageResource(R.mipmap.catfemwhite);
        }
        if(catShop2.catCatFemMulti){
            catOne.setImageResource(R.mipmap.catfemmulti);
            catTwo.setImageResource(R.mipmap.catfemmulti);
        }
        if(catShop2.catCatHappy){
            catOne.setImageResource(R.mipmap.cathappy);
            catTwo.setImageResource(R.mipmap.cathappy);
        }
        if(catShop2.catLion) {
            catOne.setImageResource(R.mipmap.lion);
            catTwo.setImageResource(R.mipmap.lion);
        }

        // Checks saved data to unlock powerups
        fishShop.fishFish = settings.getBoolean("FishState", true);
        fishShop.fishStar = settings.getBoolean("StarState", false);
        fishShop.fishApple = settings.getBoolean("AppleState", false);
        fishShop.fishCandy = settings.getBoolean("CandyState", false);

        // Setting the correct PowerUp
        if(fishShop.fishFish){
            fishOne.setImageResource(R.mipmap.fish2);
            fishTwo.setImageResource(R.mipmap.fish2);
        }
        if(fishShop.fishStar){
            fishOne.setImageResource(R.mipmap.star2);
            fishTwo.setImageResource(R.mipmap.star2);
        }
        if(fishShop.fishApple){
            fishOne.setImageResource(R.mipmap.apple);
            fishTwo.setImageResource(R.mipmap.apple);
        }
        if(fishShop.fishCandy){
            fishOne.setImageResource(R.mipmap.candy);
            fishTwo.setImageResource(R.mipmap.candy);
        }

        /* Get the Screen Size */
        WindowManager wm = getWindowManager();
        Display disp = wm.getDefaultDisplay();
        Point size = new Point();
        disp.getSize(size);

        screenWidth = size.x;
        screenHeight = size.y;

        /* Changing the buttons sizes and positions */
        playerOneButton.setX(-10f);
        // Player one's button starts 10 px off the left edge and is 50 px wider than half the
        // screen. Its right edge is therefore at screenWidth/2 + 40, overlapping player two's
        // button by 40 px.
        playerOneButton.getLayoutParams().width = (screenWidth/2) + 50;
        playerTwoButton.setX(screenWidth/2);

        // The integer division truncates before Math.round sees the value, so a 1919 px height
        // gives 1919/80 = 23.
        playerOneButton.setTextSize(Math.round(screenHeight/80));
        playerTwoButton.setTextSize(Math.round(screenHeight/80));
        startLabel.setTextSize(Math.round(screenHeight/33));


        /* Changing fishes sizes and getting speed based on screen size */
        fishOne.getLayoutParams().width = Math.round(screenHeight/8);
        fishTwo.getLayoutParams().width = Math.round(screenHeight/8);
        // Getting speed based on screen size, and based on the selected character (beginning with its own)
        if(catShop.catCatFem){
            catSpeed = Math.round(screenHeight/35f);
        } else if(catShop2.catCatFemWhite | catShop2.catLion){
            catSpeed  = Math.round(screenHeight/30f);
        } else {
            catSpeed = Math.round(screenHeight/45f);
        }

        // With a 1080 px width, 1080/70f = 15.43 rounds to 15, and 1080/60f = 18 stays 18.
        if(fishShop.fishFish | fishShop.fishApple){
            fishSpeed = Math.round(screenWidth/70f);
        } else {
            fishSpeed  = Math.round(screenWidth/60f);
        }

        Log.v("SPEED_CAT", catSpeed + "");
        Log.v("SPEED_BLACK", fishSpeed + "");

        // Transforming the fishes and cat position to integers
        fishOne.setX((int) catOne.getX());

        fishTwo.setX((int) catTwo.getX());


        /* Background Animation */
        final ImageView backgroundOne = (ImageView) findViewById(R.id.background_one);
        final ImageView backgroundTwo = (ImageView) findViewById(R.id.background_two);

        // The value goes from 0 to -1 every 10 s and repeats forever. The second image trails the
        // first by one width minus 10 px, so the two tiles overlap slightly and leave no gap while
        // scrolling.
        animator = ValueAnimator.ofFloat(0f, -1f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(10000L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                final float progress = (float) animation.getAnimatedValue();
                final float width = backgroundOne.getWidth();
                final float translationX = width * progress;
                backgroundOne.setTranslationX(translationX);
                backgroundTwo.setTranslationX(translationX + width - 10f);
            }
        });
        animator.start();


        /* On Touch Listener for the Player One Button */
        playerOneButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                boolean result = true;

                if (start_flg == false) {

                    /* Timer to check the game status and update all the elements of the game */
                    start_flg = true;

                    // Frame and cat sizes are read at the first touch, not in onCreate, because
                    // views have no measured size before layout and would report 0 there.
                    FrameLayout frame = (FrameLayout)findViewById(R.id.frame);
                    frameHeight = frame.getHeight();
                    frameWidth = frame.getWidth();

                    catOneY = (int) catOne.getY();
                    catTwoY = (int) catTwo.getY();
                    // The first fish leaves from cat one, as each later one does
                    fishOneX = (int) catOne.getX();
                    fishOneY = catOneY;

                    catOneSize = catOne.getHeight();
                    catTwoSize = catTwo.getHeight();

                    // After the game has begun, the label is hiding
                    startLabel.setVisibility(View.GONE);
                    // Timer runs its task every 20 ms on its own background thread, so each tick
                    // is posted through the handler to run changePos on the main thread, where
                    // views may be changed. Only the first touch on either button reaches this,
                    // because start_flg is set first.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                        changePos();
                                    }
                                });
                        }
                    }, 0, 20);

                    // The starting touch is not consumed and does not set the action flag, so the
                    // cat starts by falling.
                    result = false;

                } else {

                    /* What happens as long as the player is touching the button */
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            action_flg = true;
                            break;

                        case MotionEvent.ACTION_UP:
                            action_flg = false;
                            break;

                        default:
                            result = false;
                            break;
                    }
                }
                return result;
            }
        });

        playerTwoButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                boolean result = true;

                if (start_flg == false) {

                    /* Timer to check the game status and update all the elements of the game */
                    start_flg = true;

                    FrameLayout frame = (FrameLayout)findViewById(R.id.frame);
                    frameHeight = frame.getHeight();
                    frameWidth = frame.getWidth();

                    catOneY = (int) catOne.getY();
                    catTwoY = (int) catTwo.getY();
                    // The first fish leaves from cat one, as each later one does
                    fishOneX = (int) catOne.getX();
                    fishOneY = catOneY;

                    catOneSize = catOne.getHeight();
                    catTwoSize = catTwo.getHeight();

                    // After the game has begun, the label is hiding
                    startLabel.setVisibility(View.GONE);
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    changePos();
                                }
                            });
                        }
                    }, 0, 20);

                    result = false;

                } else {

                    /* What happens as long as the player is touching the button */
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            actionTwo_flg = true;
                            break;

                        case MotionEvent.ACTION_UP:
                            actionTwo_flg = false;
                            break;

                        default:
                            result = false;
                            break;
                    }
                }
                return result;
            }
        });

        // Update the saved data
        SharedPreferences.Editor editor = settings.edit();

        // Records in GAME_DATA that the two-player mode was opened. commit() writes synchronously
        // before onCreate returns.
        editor.putBoolean("2PLAYERS", true);

        // Commit the changes
        editor.commit();

    }

    /* Change Position of all the elements based on the speed that has been set */
    public void changePos() {

        // Hits are tested against the positions from the previous tick, before anything moves.
        hitCheck();

        // 1st Player's Black
        fishOneX += fishSpeed;
        if (fishOneX >= frameWidth) {
            fishOneX = (int) catOne.getX();
            fishOneY = (int) catOne.getY();
        }
        // Making the black go back to cat's mouth
        fishOne.setX(fishOneX);
        fishOne.setY(fishOneY);


        // If the fish reaches the other side, while the game has not ended in hitCheck
        if (fishOneX >= frameWidth - (catTwoSize/2) & fishOneX < frameWidth+10 & timer != null){
            // Player One Wins
            catchPlayerOneWon = true;
            // Stopping the game
            timer.cancel();
            timer = null;

            // Play the hit Sound and then, starts the result activity
            sound.playHitSound();
            startActivity(new Intent(getApplicationContext(), result3.class));
        }


        // 2nd Player's Black
        fishTwoX -= fishSpeed;
        if (fishTwoX < 0) {
            fishTwoX =  (int) catTwo.getX();
            fishTwoY = (int) catTwo.getY();
        }
        // Making the black go back to cat's mouth
        fishTwo.setX(fishTwoX);
        fishTwo.setY(fishTwoY);


        // Cat One
        if (action_flg == true) {
            // Touching
            catOneY -= catSpeed;
        } else {
            // Releasing
            catOneY += catSpeed;
        }

        // Clamps the cat between the top of the frame and frameHeight - catOneSize.
        if (catOneY < 0) catOneY = 0;

        if (catOneY > frameHeight - catOneSize) catOneY = frameHeight - catOneSize;

        catOne.setY(catOneY);
        starsOne.setY(catOneY);

        // Cat Two
        if (actionTwo_flg == true) {
            // start Touching
            catTwoY -= catSpeed;
        } else {
            // When stops touching
            catTwoY += catSpeed;
        }

        if (catTwoY < 0) catTwoY = 0;

        if (catTwoY > frameHeight - catTwoSize) catTwoY = frameHeight - catTwoSize;

        catTwo.setY(catTwoY);
        starsTwo.setY(catTwoY);

    }


    /* Checks if the cats have caught the fishes, or the fishes have got past them */
    public void hitCheck() {

        // Cat Two catch fish
        int fishOneCenterX = fishOneX + (fishOne.getWidth() / 2);
        int fishOneCenterY = fishOneY + (fishOne.getHeight() / 2);

        // If the cat catches the fish
        if (frameWidth - catTwoSize <= fishOneCenterX && fishOneCenterX <= frameWidth
                && catTwoY <= fishOneCenterY && fishOneCenterY <= catTwoY + catTwoSize) {

            // Pushes the fish past the right edge, so the next changePos respawns it at cat one
            // instead of counting a miss.
            fishOneX = frameWidth+40;
            sound.playOverSound();

            // Showing stars
            starsTwo.setVisibility(View.VISIBLE);
            // hitCheck runs on the main thread, so this Handler hides the stars there 300 ms
            // later.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    starsTwo.setVisibility(View.INVISIBLE);
                }
            }, 300L);

        }

        // If the cat misses the fish. Once the timer is stopped, a tick queued before that, or
        // the other miss in the same tick, finds it null and ends nothing more.
        if (timer != null && frameWidth-(catTwoSize/2) <= fishOneCenterX && fishOneCenterX <= screenWidth){
            if (catTwoY >= fishOneCenterY | fishOneCenterY >= catTwoY + catOneSize) {
                // Player One Wins
                // Stopping the game
                timer.cancel();
                timer = null;

                // Play the hit Sound and then, starts the result activity
                sound.playHitSound();
                catchPlayerOneWon = true;
                startActivity(new Intent(getApplicationContext(), result3.class));
            }
        }


        // Cat One catch fish
        int fishTwoCenterX = fishTwoX + (fishTwo.getWidth() / 2);
        int fishTwoCenterY = fishTwoY + (fishTwo.getHeight() / 2);

        // If the cat catches the fish
        if ((0 <= fishTwoCenterX && fishTwoCenterX <= catOneSize)
                && catOneY <= fishTwoCenterY && fishTwoCenterY <= catOneY + catOneSize){
            // Puts the fish below zero, so the next changePos respawns it at cat two.
            fishTwoX = -10;
            sound.playOverSound();

            // Showing stars
            starsOne.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    starsOne.setVisibility(View.INVISIBLE);
                }
            }, 300L);
        }

        // If the cat misses the fish
        if (timer != null && 0<=fishTwoCenterX && fishTwoCenterX<=catOneSize/2){
            if (catOneY >= fishTwoCenterY | fishTwoCenterY >= catOneY + catOneSize) {

                // bugFirst only ever goes from true to false, so only the first player-two miss is
                // forgiven. fishTwoX starts at 0, which can put the fish centre inside the miss
                // zone on the first tick.
                if(bugFirst){
                    // When you start the game, this executes automatically, so this check
                    // prevents instant wins or defeats
                    fishTwoX = -10;
                    bugFirst = false;
                } else if(!bugFirst){
                    // Player Two Wins
                    // Stopping the game
                    timer.cancel();
                    timer = null;

                    // Play the hit Sound and then, starts the result activity
                    sound.playHitSound();
                    catchPlayerOneWon = false;
                    startActivity(new Intent(getApplicationContext(), result3.class));
                }

            }
        }

    }

    /* Special function to disable back button */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()){
            case KeyEvent.KEYCODE_BACK:
                // Consuming the back key's ACTION_DOWN keeps it from leaving mid-game. Other keys
                // go to the default handling.
                if (event.getAction()==KeyEvent.ACTION_DOWN){
                    return true;
                }
                break;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The background stops scrolling while the screen is away
        animator.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        animator.resume();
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
