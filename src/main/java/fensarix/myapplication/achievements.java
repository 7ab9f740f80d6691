/*
 * Shows the player's current goal in a ladder of score targets and pays coins when the stored
 * score reaches it, with a banner ad above. onCreate reads SCORE, Coins and Achievement from the
 * GAME_DATA preferences and then runs 26 level blocks in order. Blocks 1 to 25 each match one
 * stored level and show its goal; if the score is high enough, the block adds the reward to the
 * coins, stores the next level, commits and re-reads the level. Block 26 only shows the closing
 * message. The blocks are separate ifs rather than an else-if chain, so the re-read level lets the
 * next block run in the same pass, and one visit can clear several goals.
 */
package fensarix.myapplication;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class achievements extends AppCompatActivity {

//defining variables
    private ImageView cup;
    private TextView text;
    private ImageView outLoad;

    private int screenWidth;
    private int screenHeight;

    private Button buttonMenu;

    /**
     * Running coin total: it starts from the stored value, and each goal cleared adds its reward
     * before the total is written back.
     */
    private int coins;
    /**
     * Levels 1 to 25 are goals and 26 means all are done; any other stored value matches no block,
     * so the text keeps whatever the layout gave it.
     */
    private int achievement;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievements);

    //adding AdMob banner
        MobileAds.initialize(this,"ca-app-pub-0000000000000000~0000000000");

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad loads asynchronously, and the rest of onCreate does not wait for it.
        mAdView.loadAd(adRequest);

    //attaching all elements of achievements screen
        text = (TextView) findViewById(R.id.text);
        outLoad = (ImageView) findViewById(R.id.outLoad);
        buttonMenu = (Button) findViewById(R.id.buttonMenu);
        cup = (ImageView) findViewById(R.id.trophy);

    //getting display size
        WindowManager wm = getWindowManager();
        Display disp = wm.getDefaultDisplay();
        Point size = new Point();
        disp.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;

    //resizing loading
        outLoad.getLayoutParams().height = Math.round(screenHeight/8);

    //resizing image and text
        cup.getLayoutParams().width = Math.round(screenWidth/5);
        // The trophy gets the same size as the menu cat: a fifth of the width by an eighth of the
        // height.
        cup.getLayoutParams().height = Math.round(screenHeight/8);
        // The int quotient is passed as it is: 1080/60 gives 18 scaled pixels.
        text.setTextSize(screenWidth/60);
        // Two thirds of the width: 1080 - 1080/3 = 720 pixels.
        text.getLayoutParams().width = Math.round(screenWidth - screenWidth/3);

    //resizing button
        buttonMenu.setTextSize(Math.round(screenWidth/70));

    //getting score, coins and achievement from storage
        SharedPreferences settings = getSharedPreferences("GAME_DATA",0);
        // SCORE is only read here, never written; every goal below is tested against this one
        // stored value.
        int score = settings.getInt("SCORE", 0);
        coins = settings.getInt("Coins", 0);
        // The default of 1 means a player with no stored level starts at the first goal.
        achievement = settings.getInt("Achievement", 1);

    //displaying current achievement and writing it to storage if score large enough
        if (achievement == 1) {
            // The first goal speaks of fish in one game and the later ones of points, but all of
            // them are tested against the same SCORE value.
            text.setText("\nCollect 5 fish\nin one game\n\n+ 10 coins\n");
            // Level 1 is the only one whose target (5) differs from its reward (10); from level 2
            // on, each target equals its reward.
            if (score >= 5) {
                // The field is updated before it is stored, so during a cascade it carries the
                // running total from block to block.
                coins = coins + 10;
                // getSharedPreferences returns the same instance for the same name, so the values
                // committed here are visible through settings below.
                SharedPreferences.Editor editCoins = getSharedPreferences("GAME_DATA", 0).edit();
                editCoins.putInt("Coins", coins);
                achievement = achievement + 1;
                editCoins.putInt("Achievement", achievement);
                // The coins and the new level go in the same commit, which writes synchronously
                // before the level is re-read.
                editCoins.commit();
                // The next goal is shown at once; if the next block also clears, its own setText
                // replaces this text.
                text.setText("\nScore 10\npoints\n\n+ 10 coins\n");
                // Re-reading gives the level just committed, and that is what lets the next
                // level's block run in this same pass. Example: a score of 25 at level 1 clears
                // level 1 (+10), level 2 (+10) and level 3 (+20), then stops at level 4 showing
                // Score 30, adding 40 coins in all.
                achievement = settings.getInt("Achievement", 1); //updated achievement value
            }
        }

        // Because the advanced level is stored, reopening this screen with the same score starts
        // at this block or a later one, so a reward is not paid twice.
        if (achievement == 2) {
            text.setText("\nScore 10\npoints\n\n+ 10 coins\n");
            // Targets climb by 10 up to 100 at level 11, by 20 up to 200 at level 16, by 25 up to
            // 300 at level 20, by 33, 33 and 34 up to 400 at level 23, and then by 50 up to 500.
            if (score >= 10) {
                coins = coins + 10;
                SharedPreferences.Editor editCoins = getSharedPreferences("GAME_DATA", 0).edit();
                editCoins.putInt("Coins", coins);
                achievement = achievement + 1;
                editCoins.putInt("Achievement", achievement);
                editCoins.commit();
                text.setText("\nScore 20\npoints\n\n+ 20 coins\n");
                achievement = settings.getInt("Achievement", 1);
            }
        }

        if (achievement == 3) {
            text.setText("\nScore 20\npoints\n\n+ 20 coins\n");
            if (score >= 20) {
                coins = coins + 20;
                SharedPreferences.Editor editCoins = getSharedPreferences("GAME_DATA", 0).edit();
                editCoins.putInt("Coins", coins);
                achievement = achievement + 1;
                editCoins.putInt("Achievement", achievement);
                editCoins.commit();
                text.setText("\nScore 30\npoints\n\n+ 30 coins\n");
                achievement = settings.getInt("Achievement", 1);
            }
        }

        // Every paying block has the same shape. Changing one target means editing its test, its
        // reward, this block's text and the closing text of the block before, which names the same
        // number.
        if (achievement == 4) {
            text.setText("\nScore 30\npoints\n\n+ 30 coins\n");
            if (score >= 30) {
                coins = coins + 30;
                SharedPreferences.Editor editCoins = getSharedPreferences("GAME_DATA", 0).edit();
                editCoins.putInt("Coins", coins);
                achievement = achievement + 1;
                editCoins.putInt("Achievement", achievement);
                editCoins.commit();
                text.setText("\nScore 40\npoints\n\n+ 40 coins\n");
                achievement = settings.getInt("Achievement", 1);
            }
        }

        if (achievement == 5) {
            text.setText("\nScore 40\npoints\n\n+ 40 coins\n");
            if (score >= 40) {
                coins = coins + 40;
                SharedPreferences.Editor editCoins = getSharedPreferences("GAME_DATA", 0).edit();
                editCoins.putInt("Coins", coins);
                achievement = achievement + 1;
                editCoins.putInt("Achievement", achievement);
                editCoins.commit();
                text.setText("\nScore 50\npoints\n\n+ 50 coins\n");
                achievement = settings.getInt("Achievement", 1);
            }
        }

        if (achievement == 6) {
            text.setText("\nScore 50\npoints\n\n+ 50 coins\n");
            if (score >= 50) {
                coins = coins + 50;
                SharedPreferences.Editor editCoins = getSharedPreferences("GAME_DATA", 0).edit();
                editCoins.putInt("Coins", coins);
                achievement = achievement + 1;
                editCoins.putInt("Achievement", achievement);
                editCoins.commit();
                text.setText("\nScore 60\npoints\n\n+ 60 coins\n");
                achievement = settings.getInt("Achievement", 1);
            }
        }

        if (achievement == 7) {
            text.setText("\nScore 60\npoints\n\n+ 60 coins\n");
            if (score >= 60) {
                coins = coins + 60;
                SharedPreferences.Editor editCoins = getSharedPreferences("GAME_DATA", 0).edit();
                editCoins.putInt("Coins", coins);
                achievement = achievement + 1;
                editCoins.putInt("Achievement", achievement);
                editCoins.commit();
                text.setText("\nScore 70\npoints\n\n+ 70 coins\n");
                achievement = settings.getInt("Achievement", 1);
            }
        }

        if (achievement == 8) {
            text.setText("\nScore 70\npoints\n\n+ 70 coins\n");
            if (score >= 70) {
                coins = coins + 70;
                SharedPreferences.Editor editCoins = getSharedPreferences("GAME_DATA", 0).edit();
                editCoins.putInt("Coins", coins);
                achievement = achievement + 1;
                editCoins.putInt("Achievement", achievement);
                editCoins.commit();
                text.setText("\nScore 80\npoints\n\n+ 80 coins\n");
                achievement = settings.getInt("Achievement", 1);
            }
        }

        if (achievement == 9) {
            text.setText("\nScore 80\npoints\n\n+ 80 coins\n");
            if (score >= 80) {
                coins = coins + 80;
                SharedPreferences.Editor editCoins = getSharedPreferences("GAME_DATA", 0).edit();
                editCoins.putInt("Coins", coins);
                achievement = achievement + 1;
                editCoins.putInt("Achievement", achievement);
                editCoins.commit();
                text.setText("\nScore 90\npoints\n\n+ 90 coins\n");
                achievement = settings.getInt("Achievement", 1);
            }
        }

        if (achievement == 10) {
            text.setText("\nScore 90\npoints\n\n+ 90 coins\n");
            if (score >= 90) {
                coins = coins + 90;
                SharedPreferences.Editor editCoins = getSharedPreferences("GAME_DATA", 0).edit();
                editCoins.putInt("Coins", coins);
                achievement = achievement + 1;
                editCoins.putInt("Achievement", achievement);
                editCoins.commit();
                text.setText("\nScore 100\npoints\n\n+ 100 coins\n");
                achievement = settings.getInt("Achievement", 1);
            }
        }

        if (achievement == 11) {
            text.setText("\nScore 100\npoints\n\n+ 100 coins\n");
            if (score >= 100) {
                coins = coins + 100;
                SharedPreferences.Editor editCoins = getSharedPreferences("GAME_DATA", 0).edit();
                editCoins.putInt("Coins", coins);
                achievement = achievement + 1;
                editCoins.putInt("Achievement", achievement);
                editCoins.commit();
                text.setText("\nScore 120\npoints\n\n+ 120 coins\n");
                achievement = settings.getInt("Achievement", 1);
            }
        }

        if (achievement == 12) {
            text.setText("\nScore 120\npoints\n\n+ 120 coins\n");
            if (score >= 120) {
                coins = coins + 120;
                SharedPreferences.Editor editCoins = getSharedPreferences("GAME_DATA", 0).edit();
                editCoins.putInt("Coins", coins);
                achievement = achievement + 1;
                editCoins.putInt("Achievement", achievement);
                editCoins.commit();
                text.setText("\nScore 140\npoints\n\n+ 140 coins\n");
                achievement = settings.getInt("Achievement", 1);
            }
        }

        if (achievement == 13) {
            text.setText("\nScore 140\npoints\n\n+ 140 coins\n");
            if (score >= 140) {
                coins = coins + 140;
                SharedPreferences.Editor editCoins = getSharedPreferences("GAME_DATA", 0).edit();
                editCoins.putInt("Coins", coins);
                achievement = achievement + 1;
                editCoins.putInt("Achievement", achievement);
                editCoins.commit();
                text.setText("\nScore 160\npoints\n\n+ 160 coins\n");
                achievement = settings.getInt("Achievement", 1);
            }
        }

        if (achievement == 14) {
            text.setText("\nScore 160\npoints\n\n+ 160 coins\n");
            if (score >= 160) {
                coins = coins + 160;
                SharedPreferences.Editor editCoins = getSharedPreferences("GAME_DATA", 0).edit();
                editCoins.putInt("Coins", coins);
                achievement = achievement + 1;
                editCoins.putInt("Achievement", achievement);
                editCoins.commit();
                text.setText("\nScore 180\npoints\n\n+ 180 coins\n");
                achievement = settings.getInt("Achievement", 1);
            }
        }

        if (achievement == 15) {
            text.setText("\nScore 180\npoints\n\n+ 180 coins\n");
            if (score >= 180) {
                coins = coins + 180;
                SharedPreferences.Editor editCoins = getSharedPreferences("GAME_DATA", 0).edit();
                editCoins.putInt("Coins", coins);
                achievement = achievement + 1;
                editCoins.putInt("Achievement", achievement);
                editCoins.commit();
                text.setText("\nScore 200\npoints\n\n+ 200 coins\n");
                achievement = settings.getInt("Achievement", 1);
            }
        }

        if (achievement == 16) {
            text.setText("\nScore 200\npoints\n\n+ 200 coins\n");
            if (score >= 200) {
                coins = coins + 200;
                SharedPreferences.Editor editCoins = getSharedPreferences("GAME_DATA", 0).edit();
                editCoins.putInt("Coins", coins);
                achievement = achievement + 1;
                editCoins.putInt("Achievement", achievement);
                editCoins.commit();
                text.setText("\nScore 225\npoints\n\n+ 225 coins\n");
                achievement = settings.getInt("Achievement", 1);
            }
        }

        if (achievement == 17) {
            text.setText("\nScore 225\npoints\n\n+ 225 coins\n");
            if (score >= 225) {
                coins = coins + 225;
                SharedPreferences.Editor editCoins = getSharedPreferences("GAME_DATA", 0).edit();
                editCoins.putInt("Coins", coins);
                achievement = achievement + 1;
                editCoins.putInt("Achievement", achievement);
                editCoins.commit();
                text.setText("\nScore 250\npoints\n\n+ 250 coins\n");
                achievement = settings.getInt("Achievement", 1);
            }
        }

        if (achievement == 18) {
            text.setText("\nScore 250\npoints\n\n+ 250 coins\n");
            if (score >= 250) {
                coins = coins + 250;
                SharedPreferences.Editor editCoins = getSharedPreferences("GAME_DATA", 0).edit();
                editCoins.putInt("Coins", coins);
                achievement = achievement + 1;
                editCoins.putInt("Achievement", achievement);
                editCoins.commit();
                text.setText("\nScore 275\npoints\n\n+ 275 coins\n");
                achievement = settings.getInt("Achievement", 1);
            }
        }

        if (achievement == 19) {
            text.setText("\nScore 275\npoints\n\n+ 275 coins\n");
            if (score >= 275) {
                coins = coins + 275;
                SharedPreferences.Editor editCoins = getSharedPreferences("GAME_DATA", 0).edit();
                editCoins.putInt("Coins", coins);
                achievement = achievement + 1;
                editCoins.putInt("Achievement", achievement);
                editCoins.commit();
                text.setText("\nScore 300\npoints\n\n+ 300 coins\n");
                achievement = settings.getInt("Achievement", 1);
            }
        }

        if (achievement == 20) {
            text.setText("\nScore 300\npoints\n\n+ 300 coins\n");
            if (score >= 300) {
                coins = coins + 300;
                SharedPreferences.Editor editCoins = getSharedPreferences("GAME_DATA", 0).edit();
                editCoins.putInt("Coins", coins);
                achievement = achievement + 1;
                editCoins.putInt("Achievement", achievement);
                editCoins.commit();
                text.setText("\nScore 333\npoints\n\n+ 333 coins\n");
                achievement = settings.getInt("Achievement", 1);
            }
        }

        if (achievement == 21) {
            text.setText("\nScore 333\npoints\n\n+ 333 coins\n");
            // 333 and 366 are used as exact thresholds, so a score of 332 does not clear level 21.
            if (score >= 333) {
                coins = coins + 333;
                SharedPreferences.Editor editCoins = getSharedPreferences("GAME_DATA", 0).edit();
                editCoins.putInt("Coins", coins);
                achievement = achievement + 1;
                editCoins.putInt("Achievement", achievement);
                editCoins.commit();
                text.setText("\nScore 366\npoints\n\n+ 366 coins\n");
                achievement = settings.getInt("Achievement", 1);
            }
        }

        if (achievement == 22) {
            text.setText("\nScore 366\npoints\n\n+ 366 coins\n");
            if (score >= 366) {
                coins = coins + 366;
                SharedPreferences.Editor editCoins = getSharedPreferences("GAME_DATA", 0).edit();
                editCoins.putInt("Coins", coins);
                achievement = achievement + 1;
                editCoins.putInt("Achievement", achievement);
                editCoins.commit();
                text.setText("\nScore 400\npoints\n\n+ 400 coins\n");
                achievement = settings.getInt("Achievement", 1);
            }
        }

        if (achievement == 23) {
            text.setText("\nScore 400\npoints\n\n+ 400 coins\n");
            if (score >= 400) {
                coins = coins + 400;
                SharedPreferences.Editor editCoins = getSharedPreferences("GAME_DATA", 0).edit();
                editCoins.putInt("Coins", coins);
                achievement = achievement + 1;
                editCoins.putInt("Achievement", achievement);
                editCoins.commit();
                text.setText("\nScore 450\npoints\n\n+ 450 coins\n");
                achievement = settings.getInt("Achievement", 1);
            }
        }

        if (achievement == 24) {
            text.setText("\nScore 450\npoints\n\n+ 450 coins\n");
            // With a score of 460 at level 24, this block pays 450 and the screen stops on Score
            // 500; a later visit with 500 or more pays the last goal.
            if (score >= 450) {
                coins = coins + 450;
                SharedPreferences.Editor editCoins = getSharedPreferences("GAME_DATA", 0).edit();
                editCoins.putInt("Coins", coins);
                achievement = achievement + 1;
                editCoins.putInt("Achievement", achievement);
                editCoins.commit();
                text.setText("\nScore 500\npoints\n\n+ 500 coins\n");
                achievement = settings.getInt("Achievement", 1);
            }
        }

        // A player who clears every goal collects 4459 coins here in total.
        if (achievement == 25) {
            text.setText("\nScore 500\npoints\n\n+ 500 coins\n");
            if (score >= 500) {
                coins = coins + 500;
                SharedPreferences.Editor editCoins = getSharedPreferences("GAME_DATA", 0).edit();
                editCoins.putInt("Coins", coins);
                achievement = achievement + 1;
                editCoins.putInt("Achievement", achievement);
                editCoins.commit();
                // Clearing the last goal stores level 26, which the block below matches in this
                // same pass, and it shows the same closing message.
                text.setText("\nCongratulations!\nYou completed all\n");
                achievement = settings.getInt("Achievement", 1);
            }
        }

        // Level 26 is the last one: this block makes no test and no write, so coins stop changing.
        // A first visit with a stored score of 500 or more runs all 25 paying blocks in one pass
        // and ends here.
        if (achievement == 26) {
            text.setText("\nCongratulations!\nYou completed all\n");
            // Nothing was written in this block, so the re-read returns 26 again.
            achievement = settings.getInt("Achievement", 1);
        }
    }

//return to menu button click
    public void tryAgain(View view) {
        // Opens the start screen without finishing this one. Rewards were already committed in
        // onCreate, so they are kept however the player leaves.
        startActivity(new Intent(getApplicationContext(), start.class));
    }
}
