/*
 * Shop hub that loads a banner ad, sizes its icons and menu button to the display, and sends taps
 * to the start menu or to one of three item shops. Each handler takes a View, the form Android
 * uses for click handlers named in a layout. Each one starts a new activity and leaves this one on
 * the back stack.
 */
package fensarix.myapplication;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class shop extends AppCompatActivity {

    //Variables
    private ImageView outLoad;
    private ImageView black;
    private ImageView cat;
    private ImageView fish;
    private ImageView shopIcon;

    private int screenHeight;
    private int screenWidth;

    private AdView mAdView;

    private Button menuButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);

        // The ads SDK is initialized before the AdView below issues its first request.
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        mAdView = (AdView) findViewById(R.id.adView);
        // A default request with no targeting options set.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Connecting the variables with the game
        outLoad = (ImageView) findViewById(R.id.outLoad);
        black = (ImageView) findViewById(R.id.black);
        cat = (ImageView) findViewById(R.id.cat);
        fish = (ImageView) findViewById(R.id.fish);
        shopIcon = (ImageView) findViewById(R.id.shopIcon);
        menuButton = (Button) findViewById(R.id.menuButton);

        //Finding the screen dimensions
        WindowManager wm = getWindowManager();
        Display disp = wm.getDefaultDisplay();
        Point size = new Point();
        disp.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;

        //Changing the size of the items relative to the screen
        outLoad.getLayoutParams().height = Math.round(screenHeight/8);
        shopIcon.getLayoutParams().width = Math.round(screenWidth/8);
        shopIcon.getLayoutParams().height = Math.round(screenHeight/12);
        black.getLayoutParams().width = Math.round(screenWidth/7);
        black.getLayoutParams().height = Math.round(screenHeight/11);
        cat.getLayoutParams().width = Math.round(screenWidth/7);
        cat.getLayoutParams().height = Math.round(screenHeight/11);
        fish.getLayoutParams().width = Math.round(screenWidth/7);
        fish.getLayoutParams().height = Math.round(screenHeight/11);
        // Text size comes from the width, not the height: 1080/70 = 15 sp.
        menuButton.setTextSize(Math.round(screenWidth/70));

    }

    // Takes user back to the start menu
    public void tryAgain(View view) {
        // Despite its name, this handler opens the start menu, not a game.
        startActivity(new Intent(getApplicationContext(), start.class));

    }

    /**
     * The three handlers below differ only in the target activity.
     */
    public void goBlackShop(View view){
        startActivity(new Intent(getApplicationContext(), blackShop.class));
    }

    public void goFishShop(View view){
        startActivity(new Intent(getApplicationContext(), fishShop.class));
    }

    public void goCatShop(View view){
        startActivity(new Intent(getApplicationContext(), catShop.class));
    }

}
