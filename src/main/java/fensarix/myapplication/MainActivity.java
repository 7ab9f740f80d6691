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

public class MainActivity extends AppCompatActivity {

    private Handler handler = new Handler();
    private Timer timer = new Timer();
    private boolean action_flg = false;
    private boolean start_flg = false;
    private int screenWidth, screenHeight;

    private ImageView backgroundOne, backgroundTwo;

    private int catY, fishX, fishY, blackX, blackY;
    private int catSpeed, fishSpeed, blackSpeed;

    private boolean OneLife = false;
    private boolean DoubleLife;
    private boolean TripleLife = false;

    private TextView scoreLabel, startLabel, coinsLabel, tutorialUp, tutorialDown, heart;

    private ImageView cat;
    private ImageView fish;
    private ImageView black;
    private ImageView stars;
    private ImageView gameOver;
    private int frameHeight, catSize;

    public static int coins;
    private boolean musicPlaying;
    Button startMusic;
    private MediaPlayer mp;

    private int score, scoreDefault;

    private SoundPlayer sound;

    private Button pauseButton;
    private boolean pause_flg = false;
    private FrameLayout frameButton;

    private boolean started = false;
    private boolean pausedOnLeave = false;
    private ValueAnimator animator;

    private boolean firstTimeMain;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        SharedPreferences settings = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE); //load SharedPrefs

        musicPlaying = settings.getBoolean("MusicPlaying", true); //get value if music was playing, true by default

        startMusic = findViewById(R.id.startMusic);

        mp = MediaPlayer.create(this, R.raw.paradise); //load theme

        // The saved flag defaults to true, so music starts on first launch.
        if (musicPlaying) { //if music should be playing
            if(!mp.isPlaying()) { //if the music isn't playing
                mp.start(); //start the music
                startMusic.setText("ON"); //set label
            }
        } else if (!musicPlaying){ //else if music should not be playing
            startMusic.setText("OFF"); //just set label
        }

        startMusic.setOnClickListener(new View.OnClickListener() { //on button click
            @Override
            public void onClick(View v) { //when clicked
                if (mp == null) { //the player was released at game over
                    return;
                }
                // The button toggles on the player's actual state rather than the saved flag, then
                // stores the new state with commit.
                if (!mp.isPlaying()) { //if music isn't playing
                    mp.start(); //start music
                    startMusic.setText("ON"); //set label
                    SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).edit(); //load SharedPrefs
                    editor.putBoolean("MusicPlaying", true); //save that music is playing
                    editor.commit(); //save
                } else if (mp.isPlaying()) { //otherwise if music is playing
                    mp.pause(); //pause
                    startMusic.setText("OFF"); //set label
                    SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).edit(); //load SharedPrefs
                    editor.putBoolean("MusicPlaying", false); //save that music is not playing
                    editor.commit(); //save
                }
            }
        });

        sound = new SoundPlayer(this);

        scoreLabel = findViewById(R.id.scoreLabel); //find the scoreLabel object
        startLabel = findViewById(R.id.startLabel); //find the startLabel object
        coinsLabel = findViewById(R.id.coinsLabel);
        cat = findViewById(R.id.cat); //find the cat object
        fish = findViewById(R.id.fish); //find the fish
        black = findViewById(R.id.black); //find black
        heart = findViewById(R.id.heart);
        pauseButton = findViewById(R.id.pauseButton);
        frameButton = findViewById(R.id.frameButton);

        stars = findViewById(R.id.stars); //find stars

        backgroundOne = findViewById(R.id.background_one); //find background
        backgroundTwo = findViewById(R.id.background_two); //find background

        tutorialUp = findViewById(R.id.tutorialUp); //find tutorialUp
        tutorialDown = findViewById(R.id.tutorialDown); //find tutorialDown

        gameOver = findViewById(R.id.gameOver); //find gameOver object

        stars.setY(catY); //place stars at the cat's height
        stars.setVisibility(View.INVISIBLE); //hide until a fish is caught

        gameOver.setVisibility(View.INVISIBLE); //hide until game ends

        coins = settings.getInt("Coins", 0); //number of coins, 0 by default
        coinsLabel.setText("Coins : " + coins);

        catShop.catCat = settings.getBoolean("CatState", true); //load cat state, default character
        catShop.catCatLove = settings.getBoolean("CatLoveState", false); //load catLove state, false by default
        catShop.catCatFem = settings.getBoolean("CatFemState", false); //load catFem state, false by default
        catShop.catCatSpy = settings.getBoolean("CatSpyState", false); //load spy state, false by default

        catShop2.catCatFemWhite = settings.getBoolean("CatFemWhiteState", false); //load femWhite state, false by default
        catShop2.catCatFemMulti = settings.getBoolean("CatFemMultiState", false); //load catFemMulti state, false by default
        catShop2.catCatHappy = settings.getBoolean("CatHappyState", false); //load catHappy state, false by default
        catShop2.catLion = settings.getBoolean("LionState", false); //load catLion state, false by default

        // These checks are not exclusive. If more than one flag is true, the later block sets the
        // final image and scoreDefault, and the last assignment to DoubleLife stands. TripleLife
        // is only ever set true here.
        if (catShop.catCat) { //if default is chosen
            cat.setImageResource(R.mipmap.cat2); //set as cat2
            scoreDefault = 1; //set score per fish = 1
            DoubleLife = false; //set DoubleLife as false
        }
        if (catShop.catCatLove) { //if Cat Love is chosen
            cat.setImageResource(R.mipmap.catlove); //set picture as catlove
            DoubleLife = false; //set doublelife as false
            scoreDefault = 2; //score per fish = 2
        }
        if (catShop.catCatFem) { //if Cat Fem is chosen
            cat.setImageResource(R.mipmap.catfem); //set picture as catfem
            scoreDefault = 1; //score per fish = 1
            DoubleLife = false; //set doublelife as false
        }
        if (catShop.catCatSpy) { //if Cat Spy is chosen
            cat.setImageResource(R.mipmap.catspy); //set picture as catspy
            scoreDefault = 1; //score per fish = 1
            DoubleLife = true; //set doublelife as true
        }

        if (catShop2.catCatFemWhite) { //if Cat Fem White is chosen
            cat.setImageResource(R.mipmap.catfemwhite); //set picture as catfemwhite
            scoreDefault = 1; //score per fish = 1
            DoubleLife = false; //set doublelife as false
        }
        if (catShop2.catCatFemMulti) { //if Cat Multi is chosen
            cat.setImageResource(R.mipmap.catfemmulti); //set picture as catmulti
            scoreDefault = 3; //score per fish = 3
            DoubleLife = false; //set doublelife false
        }
        if (catShop2.catCatHappy) { //if Cat Happy is chosen
            cat.setImageResource(R.mipmap.cathappy); //set picture as cat happy
            scoreDefault = 1; //score per fish = 1
            TripleLife = true; //set triplelife as true
        }
        if (catShop2.catLion) { //if lion is chosen
            cat.setImageResource(R.mipmap.lion); //set picture as lion
            scoreDefault = 3; //score per fish = 3
            TripleLife = true; //set triplelife as true
        }

        fishShop.fishFish = settings.getBoolean("FishState", true); //load fish state, default icon
        fishShop.fishStar = settings.getBoolean("StarState", false); //load star state, false by default
        fishShop.fishApple = settings.getBoolean("AppleState", false); //load apple state, false by default
        fishShop.fishCandy = settings.getBoolean("CandyState", false); //load candy state, false by default

        if (fishShop.fishFish) { //if fish is chosen
            fish.setImageResource(R.mipmap.fish2); //set picture as fish2
            // When a fish flag is set, these blocks overwrite the value chosen in the cat block.
            // The item base (fish 1, star 1, apple 2, candy 3) is doubled with catLove or tripled
            // with catFemMulti or catLion. For example, candy with lion gives 9. If several fish
            // flags are true, the last block wins.
            scoreDefault = 1; //score = scoreDefault
            if (catShop.catCatLove) { //if catLove is on
                scoreDefault = 2; //2x multiply by default
            } else if (catShop2.catCatFemMulti |
                    catShop2.catLion) { //otherwise if catFemMulti or catLion are on
                scoreDefault = 3; //3x multiply by default
            }
        }
        if (fishShop.fishStar) { //if star is chosen
            fish.setImageResource(R.mipmap.star2); //set picture as star2
            scoreDefault = 1; //score = scoreDefault
            if (catShop.catCatLove) { //if catLove is on
                scoreDefault = 2; //2x multiply by default
            } else if (catShop2.catCatFemMulti |
                    catShop2.catLion) { //otherwise if catFemMulti or catLion are on
                scoreDefault = 3; //3x multiply by default
            }
        }
        if (fishShop.fishApple) { //if apple is chosen
            fish.setImageResource(R.mipmap.apple); //set picture as apple
            scoreDefault = 2; //score = scoreDefault
            if (catShop.catCatLove) { //if catLove is on
                scoreDefault = 4; //2x multiply by default
            } else if (catShop2.catCatFemMulti |
                    catShop2.catLion) { //otherwise if catFemMulti or catLion are on
                scoreDefault = 6; //3x multiply  by default
            }
        }
        if (fishShop.fishCandy) { //if candy is chosen
            fish.setImageResource(R.mipmap.candy); //set picture as candy
            scoreDefault = 3; //score = scoreDefault
            if (catShop.catCatLove) { //if catLove is on
                scoreDefault = 6; //2x multiply by default
            } else if (catShop2.catCatFemMulti |
                    catShop2.catLion) { //otherwise if catFemMulti or catLion are on
                scoreDefault = 9; //3x multiply by default
            }
        }

        blackShop.blackBlack = settings.getBoolean("BlackState", true); //load black state, default icon
        blackShop.blackGreen = settings.getBoolean("GreenState", false); //load green state, false by default
        blackShop.blackNinjaStar = settings.getBoolean("NinjaStarState", false); //load ninjastar state, false by default
        blackShop.blackFireball = settings.getBoolean("FireballState", false); //load fireball state, false by default

        if (blackShop.blackBlack) { //if black is chosen
            black.setImageResource(R.mipmap.black); //set picture as black
        }
        if (blackShop.blackGreen) { //if green is chosen
            black.setImageResource(R.mipmap.angry); //set picture as angry
        }
        if (blackShop.blackNinjaStar) { //if ninjaStar is chosen
            black.setImageResource(R.mipmap.ninjastar); //set picture as ninjaStar
        }
        if (blackShop.blackFireball) { //if fireball is chosen
            black.setImageResource(R.mipmap.fireball); //set picture as fireball
            black.setRotation(30); //rotate by 30 degrees CW
        }

        WindowManager wm = getWindowManager(); //get windowmanager
        Display disp = wm.getDefaultDisplay(); //get default display
        Point size = new Point(); //holder for the display size
        disp.getSize(size); //put size
        screenWidth = size.x; //put width size into screen width
        screenHeight = size.y; //put height size into screen height

        if (!DoubleLife) { //if doublelife isn't on (base life)
            heart.setText("1"); //heart label is 1
        }
        if (DoubleLife) { //if doublelife is on
            heart.setText("2"); //set heart text label to 2
        }
        // Checked last, so a triple-life character shows 3 whatever DoubleLife holds.
        if (TripleLife) { //if Triple Life is on
            heart.setText("3"); //set heart label to 3
        }

        // Integer division runs before Math.round, so the value is already whole. For example,
        // width 1080 / 5 gives 216.
        cat.getLayoutParams().width = Math.round(screenWidth / 5); //set width of cat
        cat.getLayoutParams().height = Math.round(screenHeight / 8); //set height of cat

        stars.getLayoutParams().width = Math.round(screenWidth / 4);
        stars.getLayoutParams().height = Math.round(screenHeight / 7);

        black.getLayoutParams().width = Math.round(screenWidth / 8); //set width of black
        black.getLayoutParams().height = Math.round(screenHeight / 12); //set height of black

        fish.getLayoutParams().width = Math.round(screenWidth / 8); //set width of fish
        fish.getLayoutParams().height = Math.round(screenHeight / 12); //set height of fish

        startMusic.setTextSize(Math.round(screenWidth / 80));

        pauseButton.getLayoutParams().width = Math.round(screenWidth / 8);
        pauseButton.getLayoutParams().height = Math.round(screenHeight / 12);

        // Float division here, so Math.round does the rounding. For example, 1080 / 10.0 gives
        // 108.
        heart.getLayoutParams().width =  Math.round(screenWidth / 10.0F);
        heart.getLayoutParams().height =  Math.round(screenHeight / 15.0F);
        heart.setTextSize(Math.round(screenWidth / 66));
        startLabel.setTextSize(Math.round(screenWidth / 33));
        coinsLabel.setTextSize(Math.round(screenWidth / 60));



        // Puts the pause button at the same x position as the music button.
        pauseButton.setX(startMusic.getX());



        // frameButton spans the full screen width read above.
        frameButton.getLayoutParams().width = screenWidth;


        // Speeds are pixels per 20 ms tick, scaled to the screen. For example, height 1920 / 60
        // gives 32 for the normal cat.
        if (catShop.catCatFem) { //if CatFem is on, speed is higher
            catSpeed = Math.round(screenHeight / 50.0F); //set catSpeed to a big value
        } else if (catShop2.catCatFemWhite |
                catShop2.catLion) { //otherwise if femWhite or Lion are on
            catSpeed = Math.round(screenHeight / 45.0F); //set catSpeed to higher value
        } else { //normal conditions
            catSpeed = Math.round(screenHeight / 60.0F); //normal catSpeed value
        }

        if (fishShop.fishFish |
                fishShop.fishApple) { //if fish or apple is on
            fishSpeed = Math.round(screenWidth / 60.0F); //set to lower speed
        } else { //normal
            fishSpeed = Math.round(screenWidth / 45.0F); //normal fishSpeed
        }

        if (blackShop.blackGreen) { //if green is on
            blackSpeed = Math.round(screenWidth / 60.0F); //set a slower speed
        } else if (blackShop.blackNinjaStar) { //else if ninjastar is on
            blackSpeed = Math.round(screenWidth / 62.0F); //set a slower speed
        } else if (blackShop.blackFireball) { //else if fireball is on
            blackSpeed = Math.round(screenWidth / 65.0F); //set a slower speed
        } else { //none of the above, normal conditions
            blackSpeed = Math.round(screenWidth / 55.0F); //normal speed
        }

        Log.v("SPEED_CAT", catSpeed + ""); //log speed of the cat
        Log.v("SPEED_FISH", fishSpeed + ""); //log speed of the fish
        Log.v("SPEED_BLACK", blackSpeed + ""); //log speed of the black

        // fishX and blackX are still 0, so the first changePos tick makes them negative and both
        // respawn off the right edge at random heights. These positions show only until then.
        fish.setX(80);
        fish.setY(80);
        black.setX(80);
        black.setY(80);

        scoreLabel.setText("Score : 0"); //set Current score

        // progress runs from 0 to -1 every 10 s. The second image sits one width, less a 10 px
        // overlap, to the right of the first, so the two tile. With width 1080 and progress -0.5,
        // the offsets are -540 and 530.
        animator = ValueAnimator.ofFloat(0, -1); //value animator for the scrolling background
        animator.setRepeatCount(ValueAnimator.INFINITE); //repeat it forever
        animator.setInterpolator(new LinearInterpolator()); //interpolator
        animator.setDuration(10000); //length of scroll
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() { //listen for updates
            @Override
            public void onAnimationUpdate(ValueAnimator animation) { //update animation
                final float progress = (float) animation.getAnimatedValue(); //get the update value
                final float width = backgroundOne.getWidth(); //width of the background picture
                final float translationX = width * progress; //offset for the scroll
                backgroundOne.setTranslationX(translationX); //scroll first background
                // Minus 10 leaves a small overlap between the two images at their joint.
                backgroundTwo.setTranslationX(translationX + width - 10); //scroll second background right behind it
            }
        });
        if (!pause_flg) { //pause button false by default
            animator.start(); //start animator
        } else { //otherwise
            animator.pause(); //pause animator
        }



        // FIRST_TIME_MAIN is set false only on game over in hitCheck, so the tutorial keeps
        // showing at start until one game has been lost.
        firstTimeMain = settings.getBoolean("FIRST_TIME_MAIN", true); //has first time main happened yet? true by default

        if (firstTimeMain) { //if first time main is true
            tutorialUp.setVisibility(View.VISIBLE); //tutorialUp is shown
            tutorialDown.setVisibility(View.VISIBLE); //tutorialDown is also shown
        } else if (!firstTimeMain) { //otherwise if first time isn't main anymore
            tutorialUp.setVisibility(View.INVISIBLE); //make tutorialUP invsible
            tutorialDown.setVisibility(View.INVISIBLE); //make tutorialDown invisible
        }
    }


    public void goInfo(View view) { //when on info button
        // Toggling is allowed only before the first touch. Once the game starts, the tutorials are
        // set to GONE.
        if (!start_flg) { //if the game hasn't started
            if (tutorialUp.getVisibility() == View.VISIBLE) { //if the tutorialUp is visible
                tutorialUp.setVisibility(View.INVISIBLE); //make it invisible
                tutorialDown.setVisibility(View.INVISIBLE); //make tutorialDown invisible
            } else if (tutorialUp.getVisibility() == View.INVISIBLE) { //otherwise if tutorialUp visibility has been made invisible
                tutorialUp.setVisibility(View.VISIBLE); //make it visible again
                tutorialDown.setVisibility(View.VISIBLE); //also make tutorialDown visible
            }
        }
    }

    public void changePos() {

        // Collisions are checked before anything moves, so they use the positions set on the
        // previous tick.
        hitCheck();

        fishX -= fishSpeed;

        if (fishX < 0) { //if fish is at the edge of the screen
            fishX = screenWidth + 20; //put fishX out of screen to far right
            // The range is 0 up to frameHeight minus the fish's height, so the fish stays inside
            // the frame. frameHeight is set on the first touch, before any tick runs.
            fishY = (int) Math.floor(Math.random() * (frameHeight - fish.getHeight())); //set a random fishY value somewhere above or below cat
        }

        fish.setX(fishX); //set fish x value based on what fishX is currently at
        fish.setY(fishY); //also for fishY

        // Extra pixels per tick added to blackSpeed by score band: +2 for every 10 points up to
        // +20 at 90-99, then +1 for every 20 points up to a cap of +30 from 280. For example,
        // score 150 gives blackSpeed + 23. The bands don't overlap, so exactly one branch runs
        // each tick.
        if (score < 5) { //from score 0-4
            blackX -= blackSpeed; //default speed
        }
        if (score >= 5 &
                score < 10) { //from score 5-9
            blackX -= blackSpeed + 2; //2 speed
        }
        if (score >= 10 &
                score < 20) { //from score 10-19, etc.
            blackX -= blackSpeed + 4;
        }
        if (score >= 20 &
                score < 30) {
            blackX -= blackSpeed + 6;
        }
        if (score >= 30 &
                score < 40) {
            blackX -= blackSpeed + 8;
        }
        if (score >= 40 &
                score < 50) {
            blackX -= blackSpeed + 10;
        }
        if (score >= 50 &
                score < 60) {
            blackX -= blackSpeed + 12;
        }
        if (score >= 60 &
                score < 70) {
            blackX -= blackSpeed + 14;
        }
        if (score >= 70 &
                score < 80) {
            blackX -= blackSpeed + 16;
        }
        if (score >= 80 &
                score < 90) {
            blackX -= blackSpeed + 18;
        }
        if (score >= 90 &
                score < 100) {
            blackX -= blackSpeed + 20;
        }
        if (score >= 100 &
                score < 120) {
            blackX -= blackSpeed + 21;
        }
        if (score >= 120 &
                score < 140) {
            blackX -= blackSpeed + 22;
        }
        if (score >= 140 &
                score < 160) {
            blackX -= blackSpeed + 23;
        }
        if (score >= 160 &
                score < 180) {
            blackX -= blackSpeed + 24;
        }
        if (score >= 180 &
                score < 200) {
            blackX -= blackSpeed + 25;
        }
        if (score >= 200 &
                score < 220) {
            blackX -= blackSpeed + 26;
        }
        if (score >= 220 &
                score < 240) {
            blackX -= blackSpeed + 27;
        }
        if (score >= 240 &
                score < 260) {
            blackX -= blackSpeed + 28;
        }
        if (score >= 260 &
                score < 280) {
            blackX -= blackSpeed + 29;
        }
        if (score >= 280) {
            blackX -= blackSpeed + 30;
        }


        if (blackX < 0) { //blackX at the far left of the screen
            blackX = screenWidth + 10; //go back to out of screen to far right
            // Same range rule as the fish, using black's own height.
            blackY = (int) Math.floor(Math.random() * (frameHeight - black.getHeight())); //random blackY for a new position

            // Lives drop only on wrap, which finishes the step begun in hitCheck: OneLife clears
            // DoubleLife, then DoubleLife clears TripleLife. A DoubleLife hit can only happen once
            // TripleLife is false, so clearing DoubleLife first here loses nothing.
            if (OneLife) {
                DoubleLife = false;
            }

            if (DoubleLife) { //if DoubleLife is on
                TripleLife = false; //drop TripleLife
            }
        }

        black.setX(blackX); //blackX set to wherever it's currently at
        black.setY(blackY); //also for blackY


        if (action_flg) { //touchscreen is held down

            catY -= catSpeed; //move catY up
        } else { //touchscreen is not held down
            catY += catSpeed; //move catY down
        }

        // The two clamps keep catY between 0 and frameHeight - catSize, so the cat never leaves
        // the frame.
        if (catY < 0) { //catY at the top of the screen
            catY = 0; //move it to the top of the screen, not beyond
        }

        if (catY > frameHeight - catSize) { //catY at the bottom of the screen
            catY = frameHeight - catSize; //move it to the bottom of the screen, not beyond
        }

        cat.setY(catY); //set cat y position to wherever it's currently at
        stars.setY(catY); //set stars y position in the same place as catY


        scoreLabel.setText("Score : " + score); //set text label of score
        coinsLabel.setText("Coins : " + coins); //set text label of coins
    }


    public void hitCheck() {

        int fishCenterX = fishX + fish.getWidth() / 2; //fish center X = fishX + width/2
        int fishCenterY = fishY + fish.getHeight() / 2; //fish center Y = fishY + height/2

        // The hit box spans x 0 to catSize and catY to catY + catSize. An item counts when its
        // centre lies inside it. catSize is the cat's height and is used for both axes.
        if (0 <= fishCenterX
                & fishCenterX <= catSize //fishCenterX is between 0 and catSize
                & catY <= fishCenterY
                & fishCenterY <= catY + catSize) { //fishCenterY is between catY and catY + catSize

            score += scoreDefault; //increase score by multiple
            coins += scoreDefault; //increase coins count by multiple

            // Coins and score are written on every catch. commit writes synchronously, so the
            // totals persist even if the run is left midway. coins is public static, so it can be
            // read without this instance.
            SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).edit(); //load Shared Prefs
            editor.putInt("Coins", coins); //save coins
            editor.putInt("SCORE", score); //save score
            editor.commit(); //save SharedPrefs

            // With fishX below zero, the next changePos subtracts fishSpeed, sees a negative value
            // and respawns the fish at screenWidth + 20 at a new random height.
            fishX = -10; //hide fish
            sound.playOverSound(); //play star over sound

            // Stars show for 300 ms after each catch, then a main-thread handler hides them.
            stars.setVisibility(View.VISIBLE); //show stars next to cat
            new Handler().postDelayed(new Runnable() { //allow stars to be visible for 300 milliseconds
                @Override
                public void run() {
                    stars.setVisibility(View.INVISIBLE); //hide stars
                }
            }, 300); //post delay allowance
        }

        int blackCenterX = blackX + black.getWidth() / 2; //black center X = blackX + width/2
        int blackCenterY = blackY + black.getHeight() / 2; //black center Y = blackY + height/2

        if (0 <= blackCenterX
                & blackCenterX <= catSize //blackCenterX is between 0 and catSize
                & catY <= blackCenterY
                & blackCenterY <= catY + catSize) { //blackCenterY is within catY and catY + catSize
            // Lives are kept as three flags, not a count. A hit moves down only one step:
            // TripleLife sets DoubleLife, and DoubleLife sets OneLife. The flag that sent the hit
            // here is cleared later, when black wraps past the left edge. So every tick that black
            // overlaps the cat during one pass takes this same branch again, and one pass costs at
            // most one life.
            if (TripleLife) {
                DoubleLife = true;
                heart.setText("2");
                sound.playHitSound();
            } else if (DoubleLife) { //if DoubleLife is on
                OneLife = true;
                heart.setText("1"); //lose a life
                sound.playHitSound(); //play hit sound
            } else if (timer != null) { //at this point, lives equal 0, meaning death
                // A tick queued before the timer stopped finds it null and ends nothing more.
                // The death branch stops further ticks from this timer. A cancelled Timer cannot
                // schedule again, which is why pauseGame creates a new one.
                timer.cancel(); //cancel timer
                // Set to null after cancelling. The game is over, so pauseGame no longer acts.
                timer = null; //timer is null
                started = false; //game is over
                sound.playHitSound(); //play hit sound

                heart.setText("0"); //make heart label 0


                // Once released, this player cannot be started again in this activity.
                mp.stop();
                mp.release();
                mp = null; //released


                SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).edit(); //load SharedPrefs
                // Ends the first-run tutorial. From the next launch of this screen the tutorial
                // starts hidden.
                editor.putBoolean("FIRST_TIME_MAIN", false);
                editor.putInt("SCORE", score); //save score, also for a run with no catch
                editor.commit();


                black.setVisibility(View.INVISIBLE); //hide black
                fish.setVisibility(View.INVISIBLE); //hide fish

                gameOver.setVisibility(View.VISIBLE); //make gameOver visible
                cat.setImageResource(R.mipmap.bones); //change cat to dead form

                // The result screen opens 1000 ms later on the main thread, so the game-over image
                // and the bones show first.
                new Handler().postDelayed(new Runnable() { //allow a 1000 millisecond cooldown
                    @Override
                    public void run() {
                        Intent intent = new Intent(getApplicationContext(), result.class); //create the intent of result class
                        startActivity(intent); //start result class intent
                    }
                }, 1000); //apply delay cooldown
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent me) { //when touchscreen is touched
        if (!start_flg) { //if game is not started
            // The first touch only starts the game. It does not set action_flg, so the cat falls
            // until the next press.
            start_flg = true; //set game as started
            FrameLayout frame = findViewById(R.id.frame); //find frame layout object
            // Sizes are read on the first touch rather than in onCreate, because views have no
            // measured size until layout has run. Before this, frameHeight and catSize are 0.
            frameHeight = frame.getHeight(); //frame height

            catY = (int) cat.getY(); //current position of cat
            catSize = cat.getHeight(); //current height of cat

            started = true; //trigger that game has started

            startLabel.setVisibility(View.GONE); //hide startLabel completely
            tutorialUp.setVisibility(View.GONE); //hide tutorialUp completely
            tutorialDown.setVisibility(View.GONE); //hide tutorialDown completely

            // TimerTask runs on a background thread. Posting to handler, which was created with
            // the activity on the main thread, runs changePos on the UI thread where views may be
            // changed. The 20 ms period gives about 50 ticks per second.
            timer.schedule(new TimerTask() { //timer task
                @Override
                public void run() {
                    handler.post(new Runnable() { //on run
                        @Override
                        public void run() { //runnable
                            changePos(); //change position of objects
                        }
                    });
                }
            }, 0, 20); //allowance time
        } else { //if the game has started
            if (me.getAction() == MotionEvent.ACTION_DOWN) { //if the touchscreen is pressing down
                action_flg = true; //set action flag to true
            } else if (me.getAction() == MotionEvent.ACTION_UP) { //else if touchscreen is released
                action_flg = false; //set action flag to false
            }
        }
        return true; //return type boolean true
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void pauseGame(View view) { //when a user pauses the game
        // Pausing works only after the first touch has started the tick loop and until game over;
        // otherwise the tap is ignored.
        if (started) { //if the game has started
            if (!pause_flg) { //if the pause button isn't pressed
                pause_flg = true; //pause button is pressed
                pauseButton.setBackgroundResource(R.mipmap.start); //set background resource as play button
                // Cancelling stops future ticks from this timer. Resuming creates a new Timer with
                // the same 20 ms period.
                timer.cancel(); //stop timer
                timer = null; //timer is null
            } else { //otherwise if pause has been pressed
                // A cancelled Timer cannot schedule again, so resuming needs a fresh one. The
                // first tick after resuming runs with no delay.
                timer = new Timer(); //create a new timer
                timer.schedule(new TimerTask() { //timer task
                    @Override
                    public void run() { //on run
                        handler.post(new Runnable() { //create runnable
                            @Override
                            public void run() { //on run
                                changePos(); //change position
                            }
                        });
                    }
                }, 0, 20); //time allowance
                pause_flg = false; //pause is set to false, the pause button is in normal mode again
                pauseButton.setBackgroundResource(R.mipmap.pause); //set background as pause
            }
        }
    }

    @Override
    protected void onPause() { //when the screen is left
        super.onPause();
        animator.pause(); //stop the scrolling background while away
        if (started && !pause_flg) { //if the game is running
            pauseGame(pauseButton); //pause it as the pause button does
            pausedOnLeave = true; //and go on when the screen comes back
        }
        if (mp != null) { //if the player is not released
            musicPlaying = mp.isPlaying(); //remember if music was playing
            if (musicPlaying) {
                mp.pause(); //pause music
            }
        }
    }

    @Override
    protected void onResume() { //when the screen comes back
        super.onResume();
        animator.resume(); //scroll again
        if (pausedOnLeave) { //if leaving paused the game
            pausedOnLeave = false;
            pauseGame(pauseButton); //go on with it
        }
        if (mp != null && musicPlaying) { //if music was playing
            mp.start(); //play music again
        }
    }

    @Override
    protected void onDestroy() { //when the screen is closed
        super.onDestroy();
        if (timer != null) {
            timer.cancel(); //stop timer
        }
        if (mp != null) {
            mp.release(); //release music
        }
        animator.cancel(); //stop the scrolling background
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) { //intercept key events
        switch (event.getAction()) { //switch event case

            case KeyEvent.ACTION_DOWN: //pressed down
                switch (event.getKeyCode()) {

                    // Only the press of the back key is consumed, so it never reaches the default
                    // handling. Key releases and all other keys go on to super.
                    case KeyEvent.KEYCODE_BACK: //if the user presses the back button
                        return true; //consume it

                }
                break;
        }

        return super.dispatchKeyEvent(event); //otherwise return event
    }
}
