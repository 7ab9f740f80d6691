package fensarix.myapplication;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;

// Start menu with Google Play Games sign-in, leaderboard and achievements
public class start extends BaseGameActivity implements View.OnClickListener {

    //Variables
    private int number;
    private ImageView startButton;
    private ImageView shopIcon;
    private ImageView quitButton;
    private ImageView yes;
    private ImageView no;
    private TextView quitText;
    private ImageView outLoad;
    private int screenHeight;
    private int screenWidth;
    private int highScore;

    private ImageView trophy;

    //Views and ads
    private TextView catDodger;
    private TextView onePoint;
    private TextView gameOver;
    private ImageView cat;
    private ImageView black;
    private ImageView fish;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private ImageView achievements;
    private TextView notConnectedText;
    private ImageView backgroundOne;
    private ImageView backgroundTwo;
    private ValueAnimator animator;

    //Achievement booleans
    private boolean twoPlayers;
    private boolean dodgeKing;
    private boolean catchKing;
    private boolean onMyWay;
    private boolean shopping;

    //Shop booleans to check if player has bought items
    private boolean GreenAvailable;
    private boolean NinjaStarAvailable;
    private boolean FireballAvailable;
    private boolean FemAvailable;
    private boolean SpyAvailable;
    private boolean FemWhiteAvailable;
    private boolean FemMultiAvailable;
    private boolean HappyAvailable;
    private boolean AppleAvailable;
    private boolean CandyAvailable;

    /**
     * Launch counter kept in step with the OPEN preference.
     */
    private int open;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_start);

        //A variable counter for checking how many times the user opens the application
        SharedPreferences settings = getSharedPreferences("GAME_DATA", MODE_PRIVATE);
        // OPEN counts creations of this screen, including recreation. A missing key reads as 1 and
        // is incremented before saving, so the first creation stores 2. commit() writes
        // synchronously on this thread.
        open = settings.getInt("OPEN", 1);
        open++;

        // We can interact with the file here
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("OPEN", open);
        editor.commit();


        //Initialize mobileads
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        //Google Advertisements
        mAdView = (AdView) findViewById(R.id.adView);
        //Normal ad request
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Set the click listeners for the sign-in and sign-out buttons
        findViewById(R.id.sign_in_button).setOnClickListener(this);
        findViewById(R.id.sign_out_button).setOnClickListener(this);

        //Connecting the variables
        cat = (ImageView) findViewById(R.id.cat);
        black = (ImageView) findViewById(R.id.black);
        fish = (ImageView) findViewById(R.id.fish);
        catDodger = (TextView) findViewById(R.id.catDodger);
        outLoad = (ImageView) findViewById(R.id.outLoad);
        onePoint = (TextView) findViewById(R.id.onePoint);
        gameOver = (TextView) findViewById(R.id.GameOver);
        startButton = (ImageView) findViewById(R.id.startButton);
        trophy = (ImageView) findViewById(R.id.trophy);
        shopIcon = (ImageView) findViewById(R.id.shopIcon);
        quitButton = (ImageView) findViewById(R.id.quitButton);
        yes = (ImageView) findViewById(R.id.yes);
        no = (ImageView) findViewById(R.id.no);
        quitText = (TextView) findViewById(R.id.quitText);
        achievements = (ImageView) findViewById(R.id.achievements);
        backgroundOne = (ImageView) findViewById(R.id.background_one);
        backgroundTwo = (ImageView) findViewById(R.id.background_two);

        notConnectedText = (TextView) findViewById(R.id.notConnectedText);

        //Setting the variables to a certain number
        number = 1;
        // highScore is read only here. A higher score saved elsewhere while this activity lives is
        // not submitted until the activity is recreated.
        highScore = settings.getInt("HIGH_SCORE", 0);


        //Connecting the booleans
        twoPlayers = settings.getBoolean("2PLAYERS", false);
        dodgeKing = settings.getBoolean("DODGE_KING", false);
        catchKing = settings.getBoolean("CATCH_KING", false);
        onMyWay = settings.getBoolean("ON_MY_WAY", false);
        shopping = settings.getBoolean("SHOPPING", false);

        // Purchase flags are also read only in onCreate; any one of them being true grants
        // Shopping at sign-in.
        GreenAvailable = settings.getBoolean("GreenAvailable", false);
        NinjaStarAvailable = settings.getBoolean("NinjaStarAvailable", false);
        FireballAvailable = settings.getBoolean("FireballAvailable", false);
        FemAvailable = settings.getBoolean("FemAvailable", false);
        SpyAvailable = settings.getBoolean("SpyAvailable", false);
        FemWhiteAvailable = settings.getBoolean("FemWhiteAvailable", false);
        FemMultiAvailable = settings.getBoolean("FemMultiAvailable", false);
        HappyAvailable = settings.getBoolean("HappyAvailable", false);
        AppleAvailable = settings.getBoolean("AppleAvailable", false);
        CandyAvailable = settings.getBoolean("CandyAvailable", false);

        //Finding the dimensions of the screen
        WindowManager wm = getWindowManager();
        Display disp = wm.getDefaultDisplay();
        Point size = new Point();
        disp.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;

        //Changing each of the items to be relative to screen size
        cat.getLayoutParams().width = Math.round(screenWidth / 5);
        cat.getLayoutParams().height = Math.round(screenHeight / 8);
        black.getLayoutParams().width = Math.round(screenWidth / 13);
        black.getLayoutParams().height = Math.round(screenHeight / 20);
        fish.getLayoutParams().width = Math.round(screenWidth / 13);
        fish.getLayoutParams().height = Math.round(screenHeight / 20);

        // Text sizes are in sp but taken from the pixel width, e.g. 1080/33 = 32 sp and 1080/66 =
        // 16 sp.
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
        yes.getLayoutParams().width = Math.round(screenWidth / 8);
        no.getLayoutParams().width = Math.round(screenWidth / 8);
        achievements.getLayoutParams().width = Math.round(screenWidth / 8);
        achievements.getLayoutParams().height = Math.round(screenHeight/ 12);

        //Setting the location of the yes button
        yes.setX(0);
        yes.setY(quitText.getY());

        //Update the quit text to match the screen size
        quitText.setTextSize(Math.round(screenWidth / 50));

        //Update the no to match the same screen size
        no.setY(quitText.getY());

        //Sizing the not-connected warning and hiding it
        notConnectedText.setTextSize(Math.round(screenWidth / 50));
        notConnectedText.setVisibility(View.INVISIBLE);

        //Our quit buttons
        yes.setVisibility(View.INVISIBLE);
        no.setVisibility(View.INVISIBLE);
        quitText.setVisibility(View.INVISIBLE);

        //The scrolling background
        animator = ValueAnimator.ofFloat(0, -1);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        //Update this to make background move faster or slower
        animator.setDuration(10000L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float progress = (float) animation.getAnimatedValue();
                // getWidth() is 0 until the first layout, so the early frames move nothing.
                final float width = backgroundOne.getWidth();
                final float translationX = width * progress;
                backgroundOne.setTranslationX(translationX);
                // The second image trails the first by its width less 10 px, overlapping it by 10
                // px. With width 1080 and progress -0.5, the first sits at -540 and the second at
                // 530.
                backgroundTwo.setTranslationX(translationX + width - 10);
            }
        });
        animator.start();


    }

    // Takes user to game
    public void startGame(View view) {
        // Switches to main menu activity
        startActivity(new Intent(getApplicationContext(), MainMenu.class));
    }

    public void goShop(View view) {
        // Switches to shop activity
        startActivity(new Intent(getApplicationContext(), shop.class));
    }

    // Facilitates the functionality of the quit button from the main menu
    public void quitGame(View view) {
        // Reveals buttons and game text for the "Are you sure?" alert
        quitText.setVisibility(View.VISIBLE);
        yes.setVisibility(View.VISIBLE);
        no.setVisibility(View.VISIBLE);
    }
    // For the second step of the quitting process.
    public void yesQuit(View view) {
        // Quits the game and returns user to home screen
        finishAffinity();//Rid of the current activity and all its parent activities.
        // System.exit ends the whole process right after the activities are finished; nothing
        // after this call runs.
        System.exit(1);
    }

    // For the second step of the quitting process.
    public void noQuit(View view) {
        // Hides buttons and text related to onClickQuit listeners
        quitText.setVisibility(View.INVISIBLE);
        yes.setVisibility(View.INVISIBLE);
        no.setVisibility(View.INVISIBLE);
    }

    // Achievements screen
    public void goAchievements(View view) {
        // Goes to the in-app achievements activity (not the Google Play one)
        startActivity(new Intent(getApplicationContext(), achievements.class));
    }

    // Important information
    public void goInfo(View view) {
        // Switches to info activity
        startActivity(new Intent(getApplicationContext(), info.class));
    }

    // Google play services aspect, shows leaderboard
    public void viewLeaderboard(View view) {
        // Only works if the client is connected (successfully signed in)
        if (getApiClient().isConnected()) {
            // The stored high score is submitted on every tap, even when the view is not the
            // trophy and no leaderboard opens.
            Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_leaderboard), highScore);

            // Request code 2 marks the leaderboard screen; the achievements screen uses 1.
            if(view.getId() == R.id.trophy)
                startActivityForResult(Games.Leaderboards.getLeaderboardIntent(
                        getApiClient(), getString(R.string.leaderboard_leaderboard)), 2);
        }
        else { // Not connected to Google Play services
            notConnectedText.setVisibility(View.VISIBLE);
            // Hides the warning again after 1500 ms
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    notConnectedText.setVisibility(View.INVISIBLE);
                }
            }, 1500);
        }
    }

    public void viewAchievements(View view) {

        // Only works if the client is connected (successfully signed in)
        if (getApiClient().isConnected()) {

            // Only the show_achievements view opens the list; any other id does nothing while
            // connected.
            if(view.getId() == R.id.show_achievements)
                startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()), 1);

        }

        else {
            notConnectedText.setVisibility(View.VISIBLE);
            // Hides the warning again after 1500 ms
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    notConnectedText.setVisibility(View.INVISIBLE);
                }
            }, 1500);
        }

    }

    // Disables back button
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Consuming the down event of back keeps the press from leaving this menu; quitting goes
        // through the quit prompt instead.
        if(event.getAction()==KeyEvent.ACTION_DOWN){
            switch(event.getKeyCode())
            {
                case KeyEvent.KEYCODE_BACK:
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);

    }

    @Override
    public void onClick(View v) {

        if(v.getId() == R.id.sign_in_button)
            beginUserInitiatedSignIn();
        else if (v.getId() == R.id.sign_out_button){
            // The button visibility is switched here, right after signOut().
            signOut();

            // show sign-in button, hide the sign-out button
            findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE);
            findViewById(R.id.sign_out_button).setVisibility(View.GONE);

        }
    }

    @Override
    public void onSignInFailed() {

        // show sign-in button, hide the sign-out button
        findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE);
        findViewById(R.id.sign_out_button).setVisibility(View.GONE);
    }

    @Override
    public void onSignInSucceeded() {

        // The buttons switch before the connection check, so they change even if the client has
        // dropped by now.
        findViewById(R.id.sign_in_button).setVisibility(View.GONE);
        findViewById(R.id.sign_out_button).setVisibility(View.VISIBLE);


        // Everything below talks to Play Games, so it runs only while the client is connected.
        if(getApiClient().isConnected()){

            // Unlocks the starting achievement upon sign in
            Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_starting));

            // We can interact with the file here
            SharedPreferences settings = getSharedPreferences("GAME_DATA", MODE_PRIVATE);
            SharedPreferences.Editor editor;


            // Determines if "On My Way Achievement" can be granted
            if(highScore >= 10) {
                Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_on_my_way));

                editor = settings.edit();
                editor.putBoolean("ON_MY_WAY", true);
                editor.commit();
            }

            // Submitted on every successful sign-in, using the value read in onCreate.
            Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_leaderboard), highScore);

            // Shopping Achievement
            if(GreenAvailable || NinjaStarAvailable || FireballAvailable || FemAvailable || SpyAvailable || FemWhiteAvailable || FemMultiAvailable || HappyAvailable || AppleAvailable || CandyAvailable){
                Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_shopping));

                editor = settings.edit();
                editor.putBoolean("SHOPPING", true);
                editor.commit();
            }

            //Obtaining the saved booleans
            twoPlayers = settings.getBoolean("2PLAYERS", false);
            dodgeKing = settings.getBoolean("DODGE_KING", false);
            catchKing = settings.getBoolean("CATCH_KING", false);
            onMyWay = settings.getBoolean("ON_MY_WAY", false);
            shopping = settings.getBoolean("SHOPPING", false);

            // I Have a Friend Achievement
            if(twoPlayers)
                Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_i_have_a_friend));

            // Dodgin Achievement
            if(dodgeKing)
                Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_dodge_king));

            // Catchin Achievement
            if(catchKing)
                Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_catch_king));

            // Cat Dodger King Achievement
            if(catchKing && dodgeKing && twoPlayers && onMyWay && shopping)
                Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_cat_dodger_king));

        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        animator.pause(); //Background stops scrolling while the menu is away
    }

    @Override
    protected void onResume() {
        super.onResume();
        animator.resume(); //and scrolls again when it comes back
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        animator.cancel(); //and ends with the menu
    }

}
