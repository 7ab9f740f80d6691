/*
 * Runs a one-touch dodge game: holding a finger down lifts the character, releasing lets it fall,
 * and an obstacle crosses the screen from right to left at a speed that grows with the score.
 * onCreate reads saved settings and the shop selections to choose images, lives and speeds, sizes
 * the views from the screen, and starts an endless background scroll. The first touch measures the
 * play frame and starts a Timer whose 20 ms ticks are posted to the main thread, where changePos
 * runs hitCheck and then moves both sprites. The pause button and the lifecycle callbacks cancel
 * the Timer and build a new one to stop and restart play, and the final hit stops everything and
 * opens the result screen.
 */
package fensarix.myapplication;

import android.animation.ValueAnimator;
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

public class dodgeGame extends AppCompatActivity {

    //MUSIC
    private MediaPlayer mp;


    //Views
    private FrameLayout frameButton;
    private TextView scoreLabel;
    private TextView startLabel;
    private TextView coinsLabel;
    private TextView heart;
    private ImageView cat;
    private ImageView black;
    private Button pauseButton;
    private ImageView gameOver;
    Button startMusic;

    //Position
    private int catY;
    private int blackX;
    private int blackY;

    //Score
    private int score;
    private int coins;

    //Initialise class
    private Handler handler = new Handler();
    /**
     * Null while paused and after game over, so every use outside the tick path checks or replaces
     * it.
     */
    private Timer timer = new Timer();

    private SoundPlayer sound;

    //Screen size
    private int screenWidth;
    private int screenHeight;

    //Cat Size
    private int catSpeed;
    /**
     * catSize is the cat's measured height, and hitCheck uses it as both the width and the height
     * of the cat's hit box.
     */
    private int catSize;
    private int frameHeight;
    private int blackSpeed;

    //Status Check
    private boolean action_flg = false;
    private boolean start_flg = false;
    /**
     * DoubleLife, TripleLife and OneLife together encode the lives left; see the respawn step in
     * changePos for how a hit is charged.
     */
    private boolean DoubleLife;
    private boolean TripleLife = false;
    private boolean OneLife = false;
    private boolean pause_flg = false;
    /**
     * Points and coins earned per dodge; each character branch below sets it to 1.
     */
    private int scoreDefault;
    private boolean musicPlaying;
    private boolean started = false;
    /**
     * Remembers that onPause paused a running game, so onResume only restarts play that leaving
     * stopped, not a pause the player chose.
     */
    private boolean pausedOnLeave = false;
    private ValueAnimator animator;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dodge_game);

        // Mode 0 is private mode; the same "GAME_DATA" file holds the music choice, the character
        // choices and the coin total.
        SharedPreferences settings = getSharedPreferences("GAME_DATA", 0);
        musicPlaying = settings.getBoolean("MusicPlaying", true);

        startMusic = (Button) findViewById(R.id.startMusic);
        mp = MediaPlayer.create(this, R.raw.paradise);
        if (musicPlaying == true) {
            if (!mp.isPlaying()){
                mp.start();
                startMusic.setText("ON");
            }
        }
        else if (musicPlaying == false){
            startMusic.setText("OFF");
        }
        startMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player's own playing state decides the toggle, and the new state is saved at
                // once with commit. The player is released at game over.
                if (mp == null){
                    return;
                }
                if (!mp.isPlaying()){
                    mp.start();
                    startMusic.setText("ON");
                    SharedPreferences settings = getSharedPreferences("GAME_DATA", 0);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putBoolean("MusicPlaying", true);
                    editor.commit();
                }
                else if (mp.isPlaying()){
                    mp.pause();
                    startMusic.setText("OFF");
                    SharedPreferences settings = getSharedPreferences("GAME_DATA", 0);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putBoolean("MusicPlaying", false);
                    editor.commit();                }

            }
        });

        //SOUND
        sound = new SoundPlayer(this);


        //Views
        scoreLabel = (TextView) findViewById(R.id.scoreLabel);
        startLabel = (TextView) findViewById(R.id.startLabel);
        coinsLabel = (TextView) findViewById(R.id.coinsLabel);
        cat = (ImageView) findViewById(R.id.cat);
        black = (ImageView) findViewById(R.id.black);
        heart = (TextView) findViewById(R.id.heart);
        pauseButton = (Button) findViewById(R.id.pauseButton);
        frameButton = (FrameLayout) findViewById(R.id.frameButton);
        gameOver = (ImageView) findViewById(R.id.gameOver);
        //Selected characters from the shops
        catShop.catCat = settings.getBoolean("CatState", true);
        catShop.catCatLove = settings.getBoolean("CatLoveState", false);
        catShop.catCatFem = settings.getBoolean("CatFemState", false);
        catShop.catCatSpy = settings.getBoolean("CatSpyState", false);
        catShop2.catCatFemWhite = settings.getBoolean("CatFemWhiteState", false);
        catShop2.catCatFemMulti = settings.getBoolean("CatFemMultiState", false);
        catShop2.catCatHappy = settings.getBoolean("CatHappyState", false);
        catShop2.catLion = settings.getBoolean("LionState", false);
        gameOver.setVisibility(View.INVISIBLE);
        coins = settings.getInt("Coins", 0);
        coinsLabel.setText("Coins : " + coins);

        //CAT
        if (catShop.catCat == true){
            cat.setImageResource(R.mipmap.cat2);
            scoreDefault = 1;
            DoubleLife = false;
        }
        if (catShop.catCatLove == true){
            cat.setImageResource(R.mipmap.catlove);
            DoubleLife = false;
            scoreDefault = 1;
        }
        if (catShop.catCatFem == true){
            cat.setImageResource(R.mipmap.catfem);
            scoreDefault = 1;
            DoubleLife = false;
        }
        if (catShop.catCatSpy == true){
            cat.setImageResource(R.mipmap.catspy);
            scoreDefault = 1;
            DoubleLife = true;
        }
        if (catShop2.catCatFemWhite == true){
            cat.setImageResource(R.mipmap.catfemwhite);
            scoreDefault = 1;
            DoubleLife = false;
        }
        if (catShop2.catCatFemMulti == true){
            cat.setImageResource(R.mipmap.catfemmulti);
            scoreDefault = 1;
            DoubleLife = false;
        }
        if (catShop2.catCatHappy == true){
            cat.setImageResource(R.mipmap.cathappy);
            scoreDefault = 1;
            TripleLife = true;
        }
        if (catShop2.catLion == true){
            cat.setImageResource(R.mipmap.lion);
            scoreDefault = 1;
            TripleLife = true;
        }

        //BLACK
        if (blackShop.blackBlack == true){
            black.setImageResource(R.mipmap.black);
        }
        if (blackShop.blackGreen == true){
            black.setImageResource(R.mipmap.angry);
        }
        if (blackShop.blackNinjaStar == true){
            black.setImageResource(R.mipmap.ninjastar);
        }
        if (blackShop.blackFireball == true){
            black.setImageResource(R.mipmap.fireball);
            black.setRotation(30);
        }

        //HEART
        if (DoubleLife == false){
            heart.setText("1");
        }
        if (DoubleLife == true){
            heart.setText("2");
        }
        if (TripleLife == true){
            heart.setText("3");
        }

        //Get Screen Size
        WindowManager wm = getWindowManager();
        Display disp = wm.getDefaultDisplay();
        Point size = new Point();
        disp.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;

        //Set size of items
        cat.getLayoutParams().width = Math.round(screenWidth / 5);
        cat.getLayoutParams().height = Math.round(screenHeight / 8);

        black.getLayoutParams().width = Math.round(screenWidth / 8);
        black.getLayoutParams().height = Math.round(screenHeight / 12);

        startMusic.setTextSize(Math.round(screenWidth / 80));

        pauseButton.getLayoutParams().width = Math.round(screenWidth / 8);
        pauseButton.getLayoutParams().height = Math.round(screenHeight / 12);

        // These use float division, so rounding applies: 1080 / 10f gives 108.
        heart.getLayoutParams().width = Math.round(screenWidth / 10f);
        heart.getLayoutParams().height = Math.round(screenHeight / 15f);
        heart.setTextSize(Math.round(screenWidth / 66));

        //Start Text size
        startLabel.setTextSize(Math.round(screenWidth / 33));

        //Coins Size
        coinsLabel.setTextSize(Math.round(screenWidth / 60));

        //Pause Position
        pauseButton.setX(startMusic.getX());

        //Width of FrameButton
        frameButton.getLayoutParams().width = screenWidth;

        //Cat Speed that will change with height
        if (catShop.catCatFem == true){
            catSpeed = Math.round(screenHeight / 50f);
        } else if (catShop2.catCatFemWhite | catShop2.catLion == true){
            catSpeed = Math.round(screenHeight / 45f);
        } else
            catSpeed = Math.round(screenHeight / 60f);

        //Black Speed that will change with width
        if (blackShop.blackGreen == true){
            blackSpeed = Math.round(screenWidth / 60f);
        } else if (blackShop.blackNinjaStar == true){
            blackSpeed = Math.round(screenWidth / 62f);
        } else if (blackShop.blackFireball == true){
            blackSpeed = Math.round(screenWidth / 65f);
        } else
            blackSpeed = Math.round(screenWidth / 55f);

        Log.v("SPEED_CAT", catSpeed + "");
        Log.v("SPEED_BLACK", blackSpeed + "");

        // Only the initial on-screen placement; the first tick overwrites it from blackX and
        // blackY.
        black.setX(80);
        black.setY(80);
        scoreLabel.setText("Score : 0");

        final ImageView backgroundOne = (ImageView) findViewById(R.id.background_one);
        final ImageView backgroundTwo = (ImageView) findViewById(R.id.background_two);

        // Scrolls the two background images side by side in an endless loop
        animator = ValueAnimator.ofFloat(0.0f, -1.0f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(10000L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                final float progress = (float)animation.getAnimatedValue();
                final float width = backgroundOne.getWidth();
                final float translationX = width * progress;
                backgroundOne.setTranslationX(translationX);
                backgroundTwo.setTranslationX(translationX + width);
            }
        });

        // Nothing has touched pause_flg yet, so the scroll always starts here.
        if (pause_flg == false){
            animator.start();
        } else {
            animator.pause();
        }
    }

    /**
     * One game tick. hitCheck runs first, against the positions left by the previous tick, and
     * only then do the sprites move.
     */
    public void changePos() {
        hitCheck();

        // Exactly one tier matches any score. The extra speed is +2 at 5, +4 at 10, then +2 for
        // each ten points up to +20 at 90–99, then +1 for each twenty up to +30 from 280. With a
        // base of 20 and a score of 45, the obstacle moves 30 px per tick.
        if (score < 5) {
            blackX -= blackSpeed;
        }
        if (score >= 5 & score < 10){
            blackX -= blackSpeed + 2;
        }
        if (score >= 10 & score < 20){
            blackX -= blackSpeed + 4;
        }
        if (score >= 20 & score < 30){
            blackX -= blackSpeed + 6;
        }
        if (score >= 30 & score < 40){
            blackX -= blackSpeed + 8;
        }
        if (score >= 40 & score < 50){
            blackX -= blackSpeed + 10;
        }
        if (score >= 50 & score < 60){
            blackX -= blackSpeed + 12;
        }
        if (score >= 60 & score < 70){
            blackX -= blackSpeed + 14;
        }
        if (score >= 70 & score < 80){
            blackX -= blackSpeed + 16;
        }
        if (score >= 80 & score < 90){
            blackX -= blackSpeed + 18;
        }
        if (score >= 90 & score < 100){
            blackX -= blackSpeed + 20;
        }
        if (score >= 100 & score < 120){
            blackX -= blackSpeed + 21;
        }
        if (score >= 120 & score < 140){
            blackX -= blackSpeed + 22;
        }
        if (score >= 140 & score < 160){
            blackX -= blackSpeed + 23;
        }
        if (score >= 160 & score < 180){
            blackX -= blackSpeed + 24;
        }
        if (score >= 180 & score < 200){
            blackX -= blackSpeed + 25;
        }
        if (score >= 200 & score < 220){
            blackX -= blackSpeed + 26;
        }
        if (score >= 220 & score < 240){
            blackX -= blackSpeed + 27;
        }
        if (score >= 240 & score < 260){
            blackX -= blackSpeed + 28;
        }
        if (score >= 260 & score < 280){
            blackX -= blackSpeed + 29;
        }
        if (score >= 280 ){
            blackX -= blackSpeed + 30;
        }
        //coin
        if (blackX < 0) {
            score = score + scoreDefault;
            coins = coins + scoreDefault;
            SharedPreferences settings = getSharedPreferences("GAME_DATA", 0);
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("Coins", coins);
            editor.commit();

            // Respawns 10 px beyond the right edge at a random top y from 0 up to frameHeight
            // minus the obstacle's height.
            blackX = screenWidth + 10;
            blackY = (int) Math.floor(Math.random() * (frameHeight - black.getHeight()));
            // Lives are charged here, not in hitCheck: a hit on a three-life character sets
            // DoubleLife but leaves TripleLife on, so later ticks of the same overlap fall into
            // the same branch again. Only at respawn is the lost life made final. OneLife works
            // the same way for the step from two lives to one.
            if (OneLife == true) {
                DoubleLife = false;
            }
            if (DoubleLife == true){
                TripleLife = false;
            }

        }

        black.setX(blackX);
        black.setY(blackY);

        // Moves up while the finger is held and falls otherwise, then is clamped to 0..frameHeight
        // - catSize; with a frame of 1500 and a cat of 240, catY stays between 0 and 1260.
        if (action_flg == true) {
            catY -= catSpeed;
        } else {
            catY += catSpeed;
        }

        if (catY < 0) {
            catY = 0;
        }

        if (catY > frameHeight - catSize) {
            catY = frameHeight - catSize;
        }

        cat.setY(catY);

        scoreLabel.setText("Score : " + score);
        coinsLabel.setText("Coins : " + coins);
    }

    /**
     * Tests whether the obstacle's centre lies in a catSize square from x 0 to catSize and from
     * catY down to catY + catSize, which takes the cat to sit at the left edge. With blackX 50 and
     * width 135 the centre x is 117, inside a 240 px box.
     */
    public void hitCheck() {
        int blackCenterX = blackX + black.getWidth() / 2;
        int blackCenterY = blackY + black.getHeight() / 2;

        if (0 <= blackCenterX && blackCenterX <= catSize && catY <= blackCenterY && blackCenterY <= catY + catSize) {

            if (TripleLife == true){
                DoubleLife = true;
                heart.setText("2");
                sound.playHitSound();
            } else
            if (DoubleLife == true){
                OneLife = true;
                heart.setText("1");
                sound.playHitSound();
            } else if (timer != null) {
                // Game over. Once cancelled, a Timer cannot be scheduled again, and the player is
                // released, so neither may be used after this. A tick queued before the timer
                // stopped finds it null, and pauseGame no longer acts.
                timer.cancel();
                timer = null;
                started = false;
                sound.playHitSound();
                heart.setText("0");
                mp.stop();
                mp.release();
                mp = null;
                black.setVisibility(View.INVISIBLE);
                gameOver.setVisibility(View.VISIBLE);
                cat.setImageResource(R.mipmap.bones);

                // ADD DELAY
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        Intent intent = new Intent(getApplicationContext(), resultDodge.class);
                        intent.putExtra("SCORE_DODGE", score);
                        startActivity(intent);
                    }
                }, 1000); // 1 seconds delay
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent me) {

        // The first touch only starts the game; it reads the frame and cat sizes now because
        // layout has finished by the time a touch arrives.
        if (start_flg == false) {
            start_flg = true;
            FrameLayout frame = (FrameLayout) findViewById(R.id.frame);
            frameHeight = frame.getHeight();
            catY = (int) cat.getY();
            catSize = cat.getHeight();
            started = true;
            startLabel.setVisibility(View.GONE);
            // The Timer fires on its own thread every 20 ms, about 50 ticks a second; posting to
            // the main-thread handler keeps all view and state changes on the UI thread.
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
            // Other actions, such as moves, keep the current direction.
            if (me.getAction() == MotionEvent.ACTION_DOWN) {
                action_flg = true;
            } else if (me.getAction() == MotionEvent.ACTION_UP) {
                action_flg = false;
            }
        }
        return true;
    }

    /**
     * Also called from onPause and onResume with the pause button. A cancelled Timer cannot be
     * scheduled again, so resuming builds a fresh one with the same 20 ms tick; the background
     * animation is not affected here.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void pauseGame(View view) {
        // Pausing does nothing before the first touch has started the timer, nor after game over.
        if (started == true){
            if (pause_flg == false) {
                pause_flg = true;
                pauseButton.setBackgroundResource(R.mipmap.start);
                timer.cancel();
                timer = null;
            } else {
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
        // The scroll is paused on every leave, whether or not a game is running.
        animator.pause();
        // Leaving the screen pauses a running game as the pause button does, and the music.
        if (started == true && pause_flg == false) {
            pauseGame(pauseButton);
            pausedOnLeave = true;
        }
        if (mp != null) {
            // Replaces the saved preference with whether music was actually playing on leaving, so
            // onResume restarts it only in that case.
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
        // After game over the timer and player are already null, so only a game left mid-play or
        // paused needs them released here.
        super.onDestroy();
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
        // Back key presses are consumed, so Back cannot leave the game screen; every other key and
        // action goes on to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }
}
