/*
 * Runs a one-screen catch game in which the first touch reads the laid-out view sizes and starts a
 * 20 ms timer. Each tick is posted to the main thread, where changePos calls hitCheck first, then
 * moves the fish leftward and the cat up or down depending on whether a finger is held. hitCheck
 * adds score and coins on a catch, and on a pass it steps down three boolean life flags, ending
 * the game on the last life. changePos lowers those flags further only when the fish respawns.
 * Skin, fish, life count and speeds come from flags in the GAME_DATA preferences, which also hold
 * the coin total and the music choice. pauseGame cancels and recreates the timer, and the
 * lifecycle methods go through it.
 */
package fensarix.myapplication;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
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
 * All game state lives in instance fields that are changed on the main thread: by lifecycle
 * methods, touch and click handlers, and timer ticks reposted through handler.
 */
public class catchGame extends AppCompatActivity {

    // Position
    private int screenWidth;
    /**
     * Screen size in pixels from the default display, read once in onCreate and used to scale
     * views and derive speeds.
     */
    private int screenHeight;

    // Status
    private boolean action_flg = false;
    /**
     * Set by the first touch, which starts the game instead of steering; it is never cleared, so
     * every later touch only steers the cat.
     */
    private boolean start_flg = false;
    /**
     * The remaining lives are the highest true flag: TripleLife means three, DoubleLife without
     * TripleLife means two, and neither means one. OneLife marks that the second life is gone, so
     * changePos can clear DoubleLife at respawn.
     */
    private boolean TripleLife = false;
    /**
     * Has no initializer; onCreate assigns it in whichever selected-cat branch runs last.
     */
    private boolean DoubleLife;
    private boolean OneLife = false;
    /**
     * True while pauseGame has the timer stopped.
     */
    private boolean pause_flg = false;
    /**
     * Read from preferences in onCreate, then overwritten in onPause with whether the player was
     * actually playing, so onResume restarts it only in that case.
     */
    private boolean musicPlaying;
    /**
     * True from the first touch until game over; pauseGame does nothing while it is false.
     */
    private boolean started = false;
    /**
     * Records that onPause, not the user, paused the game, so onResume undoes only its own pause
     * and a pause the user chose stays.
     */
    private boolean pausedOnLeave = false;
    private ValueAnimator animator;
    /**
     * While true, hitCheck discards the first pass it detects and sends the fish off to respawn
     * instead of taking a life.
     */
    private boolean bugFirst = true;

    private TextView scoreLabel;
    private TextView startLabel;
    private TextView coinsLabel;
    private ImageView cat;
    private ImageView fish;
    /**
     * Its label shows ON or OFF, and each press stores the choice under MusicPlaying.
     */
    Button startMusic;
    // Size
    private int catSize;
    /**
     * Read on the first touch together with catSize, the cat's laid-out height, which hitCheck
     * uses as both width and height of the cat's box.
     */
    private int frameHeight;

    // Speed
    private int catSpeed;
    /**
     * Pixels per 20 ms tick; width 1080 gives round(1080/60f)=18 for fish or apple and
     * round(1080/45f)=24 otherwise, so a /60 fish crosses in about 60 ticks, 1.2 s.
     */
    private int fishSpeed;
    private int blackSpeed;

    // Score
    private int score;
    /**
     * Points and coins added per catch; each skin branch in onCreate that runs sets it to 1.
     */
    private int scoreDefault;
    /**
     * Static, so the total is reachable without an instance; it is loaded from preferences in
     * onCreate and written back on each catch.
     */
    public static int coins;

    // Position
    private int catY;
    /**
     * Left edge of the fish; it counts down each tick until below 0, when changePos moves it past
     * the right edge.
     */
    private int fishX;
    private int fishY;
    private int blackX;
    private int blackY;

    /**
     * Set to null after release at game over; the music button and the lifecycle methods check for
     * null first.
     */
    private MediaPlayer mp;
    private SoundPlayer sound;

    // Initialize Class
    private Handler handler = new Handler();
    /**
     * handler is created with the activity on the main thread, so ticks posted to it run there.
     * timer is cancelled and nulled on pause and at game over.
     */
    private Timer timer = new Timer();
    private TextView heart;
    private Button pauseButton;
    private FrameLayout frameButton;
    private ImageView stars;
    private ImageView gameOver;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catch_game);

        // FOR MUSIC
        SharedPreferences settings = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE);
        // Defaults to true, so music plays when no choice has been stored yet.
        musicPlaying = settings.getBoolean("MusicPlaying", true);

        startMusic = (Button) findViewById(R.id.startMusic);

        mp = MediaPlayer.create(this, R.raw.paradise);
        if (musicPlaying == true) {
            if (mp.isPlaying() == false) {
                mp.start();
                startMusic.setText("ON");
            }
        } else if (musicPlaying == false) {
            startMusic.setText("OFF");
        }

        startMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the player is released at game over
                if (mp == null) {
                    return;
                }
                // Each press flips the player and stores the new state with commit, which writes
                // before returning.
                if (mp.isPlaying() == false) {
                    mp.start();
                    startMusic.setText("ON");
                    SharedPreferences settings = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putBoolean("MusicPlaying", true);
                    editor.commit();
                } else if (mp.isPlaying() == true) {
                    mp.pause();
                    startMusic.setText("OFF");
                    SharedPreferences settings = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putBoolean("MusicPlaying", false);
                    editor.commit();
                }
            }
        });

        // FOR SOUND
        sound = new SoundPlayer(this);

        // Get new Objects
        scoreLabel = (TextView) findViewById(R.id.scoreLabel);
        startLabel = (TextView) findViewById(R.id.startLabel);
        coinsLabel = (TextView) findViewById(R.id.coinsLabel);
        cat = (ImageView) findViewById(R.id.cat);
        fish = (ImageView) findViewById(R.id.fish);
        heart = findViewById(R.id.heart);
        pauseButton = findViewById(R.id.pauseButton);
        frameButton = findViewById(R.id.frameButton);
        stars = findViewById(R.id.stars);
        gameOver = findViewById(R.id.gameOver);

        stars.setY(catY);
        stars.setVisibility(View.INVISIBLE);
        gameOver.setVisibility(View.INVISIBLE);

        // PREFERENCES cat
        coins = settings.getInt("Coins", 0);
        coinsLabel.setText("Coins : " + coins);
        // Selection flags are copied into static fields of the shop classes.
        catShop.catCat = settings.getBoolean("CatState", true);
        catShop.catCatLove = settings.getBoolean("CatLoveState", false);
        catShop.catCatFem = settings.getBoolean("CatFemState", false);
        catShop.catCatSpy = settings.getBoolean("CatSpyState", false);
        catShop2.catCatFemWhite = settings.getBoolean("CatFemWhiteState", false);
        catShop2.catCatFemMulti = settings.getBoolean("CatFemMultiState", false);
        catShop2.catCatHappy = settings.getBoolean("CatHappyState", false);
        catShop2.catLion = settings.getBoolean("LionState", false);

        // These checks run in order and each overwrites the image, so if several flags are true
        // the last one wins. TripleLife is only ever set true here, and DoubleLife takes the value
        // of the last matching cat.
        if (catShop.catCat == true) {
            cat.setImageResource(R.mipmap.cat2);
            scoreDefault = 1;
            DoubleLife = false;
        }
        if (catShop.catCatLove == true) {
            cat.setImageResource(R.mipmap.catlove);
            DoubleLife = false;
            scoreDefault = 1;
        }
        if (catShop.catCatFem == true) {
            cat.setImageResource(R.mipmap.catfem);
            scoreDefault = 1;
            DoubleLife = false;
        }
        // The spy cat is the only one here that starts with two lives.
        if (catShop.catCatSpy == true) {
            cat.setImageResource(R.mipmap.catspy);
            scoreDefault = 1;
            DoubleLife = true;
        }
        if (catShop2.catCatFemWhite == true) {
            cat.setImageResource(R.mipmap.catfemwhite);
            scoreDefault = 1;
            DoubleLife = false;
        }
        if (catShop2.catCatFemMulti == true) {
            cat.setImageResource(R.mipmap.catfemmulti);
            scoreDefault = 1;
            DoubleLife = false;
        }
        if (catShop2.catCatHappy == true) {
            cat.setImageResource(R.mipmap.cathappy);
            scoreDefault = 1;
            TripleLife = true;
        }
        if (catShop2.catLion == true) {
            cat.setImageResource(R.mipmap.lion);
            scoreDefault = 1;
            TripleLife = true;
        }

        // PREFERENCES fish
        fishShop.fishFish = settings.getBoolean("FishState", true);
        fishShop.fishStar = settings.getBoolean("StarState", false);
        fishShop.fishApple = settings.getBoolean("AppleState", false);
        fishShop.fishCandy = settings.getBoolean("CandyState", false);

        // Every path through these fish blocks sets scoreDefault to 1, whichever cat is chosen.
        if(fishShop.fishFish == true){
            fish.setImageResource(R.mipmap.fish2);
            scoreDefault = 1;
            if(catShop.catCatLove == true){
                scoreDefault = 1;
            }
            else if(catShop2.catCatFemMulti == true | catShop2.catLion == true){
                scoreDefault = 1;
            }
        }
        if(fishShop.fishStar == true){
            fish.setImageResource(R.mipmap.star2);
            scoreDefault = 1;
            if(catShop.catCatLove == true){
                scoreDefault = 1;
            }
            else if(catShop2.catCatFemMulti == true | catShop2.catLion == true){
                scoreDefault = 1;
            }
        }
        if(fishShop.fishApple == true){
            fish.setImageResource(R.mipmap.apple);
            scoreDefault = 1;
            if(catShop.catCatLove == true){
                scoreDefault = 1;
            }
            else if(catShop2.catCatFemMulti == true | catShop2.catLion == true){
                scoreDefault = 1;
            }
        }
        if(fishShop.fishCandy == true){
            fish.setImageResource(R.mipmap.candy);
            scoreDefault = 1;
            if(catShop.catCatLove == true){
                scoreDefault = 1;
            }
            else if(catShop2.catCatFemMulti == true | catShop2.catLion == true){
                scoreDefault = 1;
            }
        }

        // TripleLife is checked last so it wins: the spy cat shows 2, happy cat or lion 3, the
        // others 1.
        if (DoubleLife == false) {
            heart.setText("1");
        }

        if (DoubleLife == true) {
            heart.setText("2");
        }

        if(TripleLife == true){
            heart.setText("3");
        }

        // Get Screen Size
        WindowManager wm = getWindowManager();
        Display disp = wm.getDefaultDisplay();
        Point size = new Point();
        disp.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;

        // SCALE
        cat.getLayoutParams().width = Math.round(screenWidth / 5);
        // Integer division runs before Math.round, so these sizes are truncated: width 1080 gives
        // 216 and height 1920 gives 240.
        cat.getLayoutParams().height = Math.round(screenHeight / 8);

        stars.getLayoutParams().width = Math.round(screenWidth / 4);
        stars.getLayoutParams().height = Math.round(screenHeight / 7);

        fish.getLayoutParams().width = Math.round(screenWidth / 8);
        fish.getLayoutParams().height = Math.round(screenHeight / 12);

        startMusic.setTextSize(Math.round(screenWidth / 80));
        pauseButton.getLayoutParams().width = Math.round(screenWidth / 8);
        pauseButton.getLayoutParams().height = Math.round(screenHeight / 12);

        // Float division here, so the value is rounded: 1080/10f gives 108.
        heart.getLayoutParams().width = Math.round(screenWidth / 10.0f);
        heart.getLayoutParams().height = Math.round(screenHeight / 15.0f);
        heart.setTextSize(Math.round(screenWidth / 66));

        startLabel.setTextSize(Math.round(screenWidth / 33));
        coinsLabel.setTextSize(Math.round(screenWidth / 60));
        frameButton.getLayoutParams().width = screenWidth;

        // SETTING SPEED
        if (catShop.catCatFem == true) {
            // Height 1920 gives round(1920/50f)=38 for the fem cat, 43 for fem white or lion and
            // 32 for the rest, in pixels per tick.
            catSpeed = Math.round(screenHeight / 50.0f);
        }
        else if (catShop2.catCatFemWhite == true | catShop2.catLion == true) {
            catSpeed = Math.round(screenHeight / 45.0f);
        }
        else {
            catSpeed = Math.round(screenHeight / 60.0f);
        }

        if(fishShop.fishFish == true | fishShop.fishApple == true){
            fishSpeed = Math.round(screenWidth / 60.0f);
        }
        else {
            fishSpeed = Math.round(screenWidth / 45.0f);
        }
        Log.v("SPEED_CAT", catSpeed + "");
        Log.v("SPEED_FISH", fishSpeed + "");
        Log.v("SPEED_BLACK", blackSpeed + "");

        // Set Position
        fish.setX(80);
        // Only the view moves here; fishX and fishY stay 0 until changePos writes them.
        fish.setY(80);
        scoreLabel.setText("Score : 0");

        final ImageView backgroundOne = (ImageView) findViewById(R.id.background_one);
        final ImageView backgroundTwo = (ImageView) findViewById(R.id.background_two);

        // Progress runs from 0 to -1 every 10 s. backgroundOne shifts left by that fraction of its
        // width and backgroundTwo sits one width to its right, so the pair tiles: at -0.5 with
        // width 1080 they sit at -540 and 540.
        animator = ValueAnimator.ofFloat(0.0f, -1.0f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(10000L);
        animator.addUpdateListener(   new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                final float progress = (float) animation.getAnimatedValue();
                final float width = backgroundOne.getWidth();
                final float translationX = width * progress;
                backgroundOne.setTranslationX(translationX);
                backgroundTwo.setTranslationX(translationX + width);
            }
        });
        if(pause_flg == false) {
            animator.start();
        }
        else if(pause_flg == true){
            animator.pause();
        }
    }

    /**
     * Called once per tick. hitCheck goes first, against the positions drawn on the last tick;
     * then the fish advances and respawns if past the left edge, and the cat moves and is clamped.
     */
    public void changePos() {

        // fish go faster every 5 score from 20 on
        hitCheck();

        // With fishSpeed 18, a score of 32 moves the fish 21 pixels per tick.
        if(score < 20) {
            fishX -= fishSpeed;
        }
        else if (score >= 20 & score < 25){
            fishX -= fishSpeed + 1;
        }
        else if (score >= 25 & score < 30){
            fishX -= fishSpeed + 2;
        }
        else if (score >= 30 & score < 35){
            fishX -= fishSpeed + 3;
        }
        else if (score >= 35 & score < 40){
            fishX -= fishSpeed + 4;
        }
        else if (score >= 40){
            fishX -= fishSpeed + 5;
        }

        if (fishX < 0) {
            fishX = screenWidth + 20;
            // The new height is in [0, frameHeight - fish height); frame 1600 and fish 133 give 0
            // to 1466, so the fish stays inside the frame.
            fishY = (int) Math.floor(Math.random() * (frameHeight - fish.getHeight()));

            // drop the lives lost on the last pass
            if (OneLife == true) {
                // Lives drop only here, at respawn. hitCheck fires on every tick the fish spends
                // in the left strip, and keeping the higher flag set until now keeps each of those
                // ticks in the same branch, so one pass costs one life.
                DoubleLife = false;
            }

            if (DoubleLife == true) {
                TripleLife = false;
            }
        }

        fish.setX(fishX);
        fish.setY(fishY);

        // Cat Movement
        if (action_flg == true) {
            // Touching
            catY -= catSpeed;
        } else {
            // Releasing
            catY += catSpeed;
        }

        // Check Cat Position
        if (catY < 0) {
            catY = 0;
        }

        // catSize stands for the cat's height, so the cat stops at the frame's bottom edge: frame
        // 1600 and cat 240 stop catY at 1360.
        if (catY > frameHeight - catSize) {
            catY = frameHeight - catSize;
        }

        cat.setY(catY);
        // The stars overlay follows the cat so the catch flash shows on it.
        stars.setY(catY);
        // Update Score
        scoreLabel.setText("Score : " + score);
        coinsLabel.setText("Coins : " + coins);
    }

    /**
     * Treats the cat as a catSize square at x 0. A catch needs the fish center inside that square.
     * A pass needs the center in the left half of that width and outside the cat's vertical span.
     */
    public void hitCheck() {

        // if the center of the fish is in cat
        int fishCenterX = fishX + fish.getWidth() / 2;
        int fishCenterY = fishY + fish.getHeight() / 2;

        // catY 500 and catSize 240 with a center at (100, 620) counts as a catch.
        if (0 <= fishCenterX && fishCenterX <= catSize && catY <= fishCenterY && fishCenterY <= catY + catSize) {
            score += scoreDefault;
            coins += scoreDefault;
            // Coins are committed on each catch rather than at the end.
            SharedPreferences settings = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("Coins", coins);
            editor.commit();
            // changePos runs right after this call, pushes fishX further below 0 and respawns the
            // fish in the same tick.
            fishX = -10;
            sound.playOverSound();

            stars.setVisibility(View.VISIBLE);
            // The stars hide again after 300 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    stars.setVisibility(View.INVISIBLE);
                }
            }, 300);

        }
        // if the fish passes the cat, lose a life (game over on the last one)
        if (0 <= fishCenterX && fishCenterX <= catSize/2 && catY >= fishCenterY | fishCenterY >= catY + catSize) {
            // In the condition above, | binds tighter than &&, so it reads: center x in [0,
            // catSize/2] and center y above or below the cat's span.
            if (bugFirst == true) {
                fishX = -10;
                bugFirst = false;
            }
            else if (bugFirst == false) {
                // A lion goes from 3 to 2 lives on the first pass (after bugFirst), 2 to 1 on the
                // next, and the game ends on the third.
                if (TripleLife == true) {
                    DoubleLife = true;
                    heart.setText("2");
                    sound.playHitSound();
                }
                else if (DoubleLife == true) {
                    OneLife = true;
                    heart.setText("1");
                    sound.playHitSound();
                }
                // a tick queued before the timer stopped finds it null
                else if (timer != null) {
                    // stop timer
                    timer.cancel();
                    // Nulling timer makes this branch run once, and onDestroy checks it before
                    // cancelling.
                    timer = null;
                    // the game is over, so pauseGame no longer acts
                    started = false;

                    sound.playHitSound();
                    heart.setText("0");

                    // Once nulled, the music button, onPause, onResume and onDestroy skip the
                    // player.
                    mp.stop();
                    mp.release();
                    mp = null;

                    fish.setVisibility(View.INVISIBLE);
                    gameOver.setVisibility(View.VISIBLE);

                    // start new activity
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // After a 1 s delay that leaves the game-over image shown, the score
                            // goes to the result screen as the SCORE_CATCH extra.
                            Intent intent = new Intent(getApplicationContext(), resultCatch.class);
                            intent.putExtra("SCORE_CATCH", score);
                            startActivity(intent);
                        }
                    }, 1000);
                }
            }
        }

    }

    /**
     * The first touch reads sizes here because views have no laid-out height during onCreate. It
     * starts the loop but does not move the cat.
     */
    @Override
    public boolean onTouchEvent(MotionEvent me) {

        if (start_flg == false) {

            start_flg = true;

            FrameLayout frame = (FrameLayout) findViewById(R.id.frame);
            frameHeight = frame.getHeight();

            catY = (int) cat.getY();

            catSize = cat.getHeight();

            started = true;
            startLabel.setVisibility(View.GONE);

            // TimerTask runs on the Timer's own thread, so each tick only posts changePos to
            // handler; 20 ms gives about 50 ticks a second.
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

        } else {
            // ACTION_MOVE leaves action_flg unchanged, so the cat keeps its direction while the
            // finger slides.
            if (me.getAction() == MotionEvent.ACTION_DOWN) {
                action_flg = true;

            } else if (me.getAction() == MotionEvent.ACTION_UP) {
                action_flg = false;

            }
        }

        return true;
    }

    /**
     * One method both pauses and resumes, so each call flips the current state; onPause and
     * onResume use pausedOnLeave to pair their calls.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void pauseGame(View view) {
        if(started == true) {
            if (pause_flg == false) {
                pause_flg = true;

                // change button's image
                pauseButton.setBackgroundResource(R.mipmap.start);

                // stop timer
                timer.cancel();
                timer = null;

            } else {
                // A cancelled Timer cannot schedule again, so resuming needs a new one; delay 0
                // moves things on the next tick at once.
                timer = new Timer();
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

                pause_flg = false;

                pauseButton.setBackgroundResource(R.mipmap.pause);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        animator.pause();
        // Leaving the screen pauses a running game as the pause button does, and the music.
        if (started == true && pause_flg == false) {
            // If the user had already paused, pausedOnLeave stays false and onResume leaves the
            // game paused.
            pauseGame(pauseButton);
            pausedOnLeave = true;
        }
        if (mp != null) {
            // A paused player keeps its position, so start in onResume continues the track.
            musicPlaying = mp.isPlaying();
            if (musicPlaying == true) {
                mp.pause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        animator.resume();
        // Coming back goes on with what leaving paused.
        if (pausedOnLeave == true) {
            pausedOnLeave = false;
            pauseGame(pauseButton);
        }
        if (mp != null && musicPlaying == true) {
            mp.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null after pause or game over; a running one would keep posting changePos
        // after the activity ends.
        if (timer != null) {
            timer.cancel();
        }
        if (mp != null) {
            mp.release();
        }
        animator.cancel();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Returning true for a back-key down stops the default handling of that event; other keys
        // and actions go to the default handling.
        if(event.getAction() == KeyEvent.ACTION_DOWN) {

            switch(event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }
}
