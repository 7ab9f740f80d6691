/*
 * Runs a shop screen where the player spends coins on three extra looks (green, ninja star,
 * fireball) and picks exactly one of four looks with switches, black being the one owned from the
 * start. Coins, what is owned and which switch is on are all kept in the "GAME_DATA" preferences,
 * and coins are mirrored in the static MainActivity.coins. Each buy handler checks the price,
 * deducts it, saves and hides its button, while each switch handler keeps the four switches
 * mutually exclusive and saves every change at once. A timer flips the buy buttons' text once per
 * second between price and "Buy". The two navigation methods turn the saved choice into the static
 * flags and then open another screen.
 */
package fensarix.myapplication;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class blackShop extends AppCompatActivity {
    private Button menuButton,startButton,greenBuy,ninjaStarBuy,fireballBuy;
    private TextView coinsLabel;
    private Switch switchBlack,switchGreen,switchNinjaStar,switchFireball;
    /**
     * textSet is the phase of the buy-button text toggle: 1 means the prices show next, 2 means
     * "Buy" shows next.
     */
    private int screenWidth ,screenHeight,textSet;
    private ImageView black,fireball,green,ninjaStar,outLoad;
    /**
     * The black* flags record the chosen look after Menu or Menu1 runs, and the *Available flags
     * mirror the saved "...Available" keys; being static, they outlive this activity instance.
     */
    public static boolean blackBlack,blackGreen = false,blackNinjaStar = false,blackFireball = false,GreenAvailable,NinjaStarAvailable,FireballAvailable;
    /**
     * The Handler is created as a field while the activity is built on the main thread, so
     * runnables posted to it run on that thread.
     */
    private Handler handler = new Handler();
    private Timer timer = new Timer();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_shop);
        textSet = 1;
        switchBlack = (Switch) findViewById(R.id.switch1);
        switchGreen = (Switch) findViewById(R.id.switch2);

        coinsLabel = (TextView) findViewById(R.id.coinsLabel);
        greenBuy =  (Button) findViewById(R.id.greenBuy);
        green =  (ImageView)findViewById(R.id.green);
        black =  (ImageView)findViewById(R.id.black);
        outLoad = (ImageView) findViewById(R.id.outLoad);
        startButton = (Button) findViewById(R.id.startButton);
        menuButton = (Button) findViewById(R.id.menuButton);
        ninjaStar = (ImageView) findViewById(R.id.ninjaStar);
        ninjaStarBuy = (Button) findViewById(R.id.ninjaStarBuy);
        switchNinjaStar = (Switch) findViewById(R.id.switch3);
        fireball = (ImageView) findViewById(R.id.fireball);
        fireballBuy = (Button) findViewById(R.id.fireballBuy);
        switchFireball = (Switch) findViewById(R.id.switch4);
        // The full display size drives every size below, so the layout scales with the screen
        // rather than with fixed units.
        WindowManager wm = getWindowManager();
        Display disp = wm.getDefaultDisplay();
        Point size = new Point();
        disp.getSize(size);

        screenWidth = size.x;
        screenHeight = size.y;


        //Setzen der breite/Höhe der imageviews
        black.getLayoutParams().width = Math.round(screenWidth/7);
        // Integer division happens before Math.round, so the rounding changes nothing: on a 1080
        // by 1920 screen each preview is 1080/7 = 154 wide and 1920/11 = 174 high.
        black.getLayoutParams().height = Math.round(screenHeight/11);
        green.getLayoutParams().width = Math.round(screenWidth/7);
        green.getLayoutParams().height = Math.round(screenHeight/11);
        ninjaStar.getLayoutParams().width = Math.round(screenWidth/7);
        ninjaStar.getLayoutParams().height = Math.round(screenHeight/11);
        fireball.getLayoutParams().width = Math.round(screenWidth/7);
        fireball.getLayoutParams().height = Math.round(screenHeight/11);
        //Textgroessen
        greenBuy.setTextSize(Math.round(screenWidth/75));
        // setTextSize takes scaled pixels here, so 1080/75 gives 14 on a 1080-wide screen.
        ninjaStarBuy.setTextSize(Math.round(screenWidth/75));
        fireballBuy.setTextSize(Math.round(screenWidth/75));
        // Only the height of outLoad is set; for a 1920-high screen that is 1920/8 = 240.
        outLoad.getLayoutParams().height = Math.round(screenHeight/8);
        menuButton.setTextSize(Math.round(screenWidth/70));
        startButton.setTextSize(Math.round(screenWidth/70));
        // Again integer division: 1080/60 gives 18.
        coinsLabel.setTextSize(screenWidth/60);


        // Mode 0 is the private mode, and every read and write in this class uses the same
        // "GAME_DATA" file, so all the handlers see each other's changes.
        SharedPreferences settings = getSharedPreferences("GAME_DATA", 0);

        // When no state has been saved yet, black defaults to on and the other three to off, so a
        // fresh install starts with black chosen.
        switchBlack.setChecked(settings.getBoolean("BlackState",true));
        switchGreen.setChecked(settings.getBoolean("GreenState",false));
        switchNinjaStar.setChecked(settings.getBoolean("NinjaStarState",false));
        switchFireball.setChecked(settings.getBoolean("FireballState",false));
        // These flags decide whether a switch may be turned on and whether its buy button shows,
        // so they must be loaded before the handlers below can fire.
        GreenAvailable = settings.getBoolean("GreenAvailable",false);
        NinjaStarAvailable = settings.getBoolean("NinjaStarAvailable",false);
        FireballAvailable = settings.getBoolean("FireballAvailable",false);

        // Replaces the field's Timer with a new one, after cancelling the field's own, which is
        // never scheduled, to end its thread. Menu and Menu1 cancel this one before leaving.
        timer.cancel();
        timer = new Timer();
        // Delay 0 and period 1000 ms: the first tick runs at once and shows the prices, then the
        // text alternates every second.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask.run executes on the Timer's own thread, while views may only be
                // touched on the main thread, so the text change is handed to the Handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        changeText();

                    }
                });
            }
        },  0,1000);
        // An item that is already owned has no buy button at all, so it cannot be bought twice
        // from the screen.
        if (GreenAvailable){
            greenBuy.setVisibility(View.GONE);
        }
        if (NinjaStarAvailable){
            ninjaStarBuy.setVisibility(View.GONE);
        }
        if (FireballAvailable){
            fireballBuy.setVisibility(View.GONE);
        }
        // The saved coin count replaces whatever the static held, so the label shows the stored
        // value and not a stale one.
        MainActivity.coins = settings.getInt("Coins", 0);
        coinsLabel.setText("Coins : " + MainActivity.coins);
        // Buying green costs 500 coins. With 600 coins the check passes, 100 is written under
        // "Coins" together with GreenAvailable = true, and the label reads "Coins : 100". With 499
        // coins or an owned item nothing happens.
        greenBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The non-short-circuit & evaluates both sides; both are plain field reads, so the
                // result is the same as with &&.
                if (MainActivity.coins >= 500 & !GreenAvailable){
                    GreenAvailable = true;
                    greenBuy.setVisibility(View.GONE);
                    MainActivity.coins = MainActivity.coins - 500;
                    // commit writes synchronously, so the value read back just after it is the one
                    // just written.
                    SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", 0).edit();
                    editor.putInt("Coins", MainActivity.coins);
                    editor.putBoolean("GreenAvailable",true);
                    editor.commit();
                    // The coin count is read back from the preferences after the commit, so the
                    // label shows the stored number.
                    MainActivity.coins = getSharedPreferences("GAME_DATA", 0).getInt("Coins", 0);
                    coinsLabel.setText("Coins : " + MainActivity.coins);
                }
            }
        });
        // Same steps as the green purchase, at 1000 coins, setting NinjaStarAvailable.
        ninjaStarBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainActivity.coins >= 1000 & !NinjaStarAvailable){
                    NinjaStarAvailable = true;
                    ninjaStarBuy.setVisibility(View.GONE);
                    MainActivity.coins = MainActivity.coins - 1000;
                    SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", 0).edit();
                    editor.putInt("Coins", MainActivity.coins);
                    editor.putBoolean("NinjaStarAvailable",true);
                    editor.commit();
                    MainActivity.coins = getSharedPreferences("GAME_DATA", 0).getInt("Coins", 0);
                    coinsLabel.setText("Coins : " + MainActivity.coins);
                }
            }
        });
        // Same steps again, at 2000 coins, setting FireballAvailable.
        fireballBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainActivity.coins >= 2000 & !FireballAvailable){
                    FireballAvailable = true;
                    fireballBuy.setVisibility(View.GONE);
                    MainActivity.coins = MainActivity.coins - 2000;
                    SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", 0).edit();
                    editor.putInt("Coins", MainActivity.coins);
                    editor.putBoolean("FireballAvailable",true);
                    editor.commit();
                    MainActivity.coins = getSharedPreferences("GAME_DATA", 0).getInt("Coins", 0);
                    coinsLabel.setText("Coins : " + MainActivity.coins);
                }
            }
        });
        GreenAvailable = settings.getBoolean("GreenAvailable",false);
        NinjaStarAvailable = settings.getBoolean("NinjaStarAvailable",false);
        FireballAvailable = settings.getBoolean("FireballAvailable",false);

        // Handles taps on the black switch. By the time onClick runs, the switch has already
        // flipped, so isChecked gives the new state.
        switchBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (switchBlack.isChecked()){
                    // Turning black on turns the other three off and saves them as off, so only
                    // one look is ever chosen.
                    if ((switchGreen.isChecked()| switchNinjaStar.isChecked() | switchFireball.isChecked())){
                        switchGreen.setChecked(false);
                        switchNinjaStar.setChecked(false);
                        switchFireball.setChecked(false);
                        SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", 0).edit();
                        editor.putBoolean("GreenState",false);
                        editor.putBoolean("NinjaStarState",false);
                        editor.putBoolean("FireballState",false);
                        editor.commit();
                    }
                    // The black state is saved on every turn-on, even when no other switch was on.
                    SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", 0).edit();
                    editor.putBoolean("BlackState",true);
                    editor.commit();
                }
                else {
                    // If black was turned off while neither the green nor the ninja star switch is
                    // on, another look is turned on in its place, choosing the first owned one in
                    // the order green, ninja star, fireball.
                    if (!switchGreen.isChecked() & !switchNinjaStar.isChecked() ){
                        if (GreenAvailable){
                            switchGreen.setChecked(true);
                            SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", 0).edit();
                            editor.putBoolean("GreenState",true);
                            editor.putBoolean("BlackState",false);
                            editor.commit();
                        }
                        else if (NinjaStarAvailable){
                            switchNinjaStar.setChecked(true);
                            SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", 0).edit();
                            editor.putBoolean("NinjaStarState",true);
                            editor.putBoolean("BlackState",false);
                            editor.commit();
                        }
                        else if (FireballAvailable){
                            switchFireball.setChecked(true);
                            SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", 0).edit();
                            editor.putBoolean("FireballState",true);
                            editor.putBoolean("BlackState",false);
                            editor.commit();
                        }
                        else {
                            // Nothing else is owned, so the switch is turned back on and black
                            // stays chosen, with all four states saved to match.
                            switchBlack.setChecked(true);
                            SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", 0).edit();
                            editor.putBoolean("BlackState",true);
                            editor.putBoolean("GreenState",false);
                            editor.putBoolean("NinjaStarState",false);
                            editor.putBoolean("FireballState",false);
                            editor.commit();
                        }
                    }
                }
            }
        });
        // Handles taps on the green switch, which behaves differently depending on whether green
        // has been bought.
        switchGreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GreenAvailable){
                    if (switchGreen.isChecked()){
                        // Turning green on clears the other three switches and their saved states,
                        // so only one look is ever chosen.
                        if ((switchBlack.isChecked()| switchNinjaStar.isChecked() | switchFireball.isChecked())){
                            switchBlack.setChecked(false);
                            switchNinjaStar.setChecked(false);
                            switchFireball.setChecked(false);
                            SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", 0).edit();
                            editor.putBoolean("BlackState",false);
                            editor.putBoolean("NinjaStarState",false);
                            editor.putBoolean("FireballState",false);
                            editor.commit();
                        }
                        SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", 0).edit();
                        editor.putBoolean("GreenState",true);
                        editor.commit();
                    }
                    else {
                        // Turning green off while nothing else is on falls back to black, so one
                        // look always stays chosen.
                        if (!switchBlack.isChecked() & !switchNinjaStar.isChecked() & !switchFireball.isChecked()){
                            switchBlack.setChecked(true);
                            SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", 0).edit();
                            editor.putBoolean("BlackState",true);
                            editor.commit();
                        }
                        // The new off state of green is saved in either case.
                        SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", 0).edit();
                        editor.putBoolean("GreenState",false);
                        editor.commit();

                    }
                }
                else {
                    // Green is not owned, so the tap is undone: green goes back off, black is
                    // forced on, and all four saved states are set to match.
                    switchGreen.setChecked(false);
                    switchBlack.setChecked(true);
                    switchFireball.setChecked(false);
                    switchNinjaStar.setChecked(false);
                    SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA",0).edit();
                    editor.putBoolean("GreenState",false);
                    editor.putBoolean("BlackState",true);
                    editor.putBoolean("FireballState",false);
                    editor.putBoolean("NinjaStarState",false);
                    editor.commit();
                    if (switchGreen.isChecked()){
                        switchGreen.setChecked(false);
                        editor.putBoolean("GreenState",false);
                        editor.putBoolean("BlackState",true);
                        editor.commit();

                    }
                }
            }
        });
        // Same logic as the green switch, applied to the ninja star and NinjaStarAvailable.
        switchNinjaStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NinjaStarAvailable){
                    if (switchNinjaStar.isChecked()){
                        if ((switchBlack.isChecked()| switchGreen.isChecked() | switchFireball.isChecked())){
                            switchBlack.setChecked(false);
                            switchGreen.setChecked(false);
                            switchFireball.setChecked(false);
                            SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", 0).edit();
                            editor.putBoolean("BlackState",false);
                            editor.putBoolean("GreenState",false);
                            editor.putBoolean("FireballState",false);
                            editor.commit();
                        }
                        SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", 0).edit();
                        editor.putBoolean("NinjaStarState",true);
                        editor.commit();
                    }
                    else {
                        if (!switchBlack.isChecked() & !switchGreen.isChecked() & !switchFireball.isChecked()){
                            switchBlack.setChecked(true);
                            SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", 0).edit();
                            editor.putBoolean("BlackState",true);
                            editor.commit();
                        }
                        SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", 0).edit();
                        editor.putBoolean("NinjaStarState",false);
                        editor.commit();

                    }
                }
                else {
                    // The ninja star is not owned, so black is forced on and all four saved states
                    // are rewritten.
                    switchNinjaStar.setChecked(false);
                    switchBlack.setChecked(true);
                    switchGreen.setChecked(false);
                    switchFireball.setChecked(false);
                    SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA",0).edit();
                    editor.putBoolean("NinjaStarState",false);
                    editor.putBoolean("GreenState",false);
                    editor.putBoolean("FireballState",false);
                    editor.putBoolean("BlackState",true);
                    editor.commit();
                    if (switchNinjaStar.isChecked()){
                        switchNinjaStar.setChecked(false);
                        editor.putBoolean("NinjaStarState",false);
                        editor.putBoolean("BlackState",true);
                        editor.commit();
                    }
                }
            }
        });
        // Same logic as the green switch, applied to the fireball and FireballAvailable.
        switchFireball.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FireballAvailable){
                    if (switchFireball.isChecked()){
                        if ((switchBlack.isChecked()| switchGreen.isChecked() | switchNinjaStar.isChecked())){
                            switchBlack.setChecked(false);
                            switchGreen.setChecked(false);
                            switchNinjaStar.setChecked(false);
                            SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", 0).edit();
                            editor.putBoolean("BlackState",false);
                            editor.putBoolean("GreenState",false);
                            editor.putBoolean("NinjaStarState",false);
                            editor.commit();
                        }
                        SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", 0).edit();
                        editor.putBoolean("FireballState",true);
                        editor.commit();
                    }
                    else {
                        if (!switchBlack.isChecked() & !switchGreen.isChecked() & !switchNinjaStar.isChecked()){
                            switchBlack.setChecked(true);
                            SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", 0).edit();
                            editor.putBoolean("BlackState",true);
                            editor.commit();
                        }
                        SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", 0).edit();
                        editor.putBoolean("FireballState",false);
                        editor.commit();

                    }
                }
                else {
                    // The fireball is not owned, so black is forced on and all four saved states
                    // are rewritten.
                    switchFireball.setChecked(false);
                    switchBlack.setChecked(true);
                    switchGreen.setChecked(false);
                    switchNinjaStar.setChecked(false);
                    SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA",0).edit();
                    editor.putBoolean("FireballState",false);
                    editor.putBoolean("GreenState",false);
                    editor.putBoolean("NinjaStarState",false);
                    editor.putBoolean("BlackState",true);
                    editor.commit();
                    if (switchFireball.isChecked()){
                        switchFireball.setChecked(false);
                        editor.putBoolean("FireballState",false);
                        editor.putBoolean("BlackState",true);
                        editor.commit();
                    }
                }
            }
        });
    }

    /**
     * Reloads the switches from the saved states, so the flags follow what is stored rather than
     * any unsaved state on screen, then sets the black* flags and opens MainActivity.
     */
    public void Menu(View view){
        SharedPreferences settings = getSharedPreferences("GAME_DATA", 0);
        switchBlack.setChecked(settings.getBoolean("BlackState",true));
        switchGreen.setChecked(settings.getBoolean("GreenState",false));
        switchNinjaStar.setChecked(settings.getBoolean("NinjaStarState",false));
        switchFireball.setChecked(settings.getBoolean("FireballState",false));
        // The checks run in the order black, green, ninja star, fireball, and each one clears the
        // other flags, so if several saved states were true the last one wins. If none is true,
        // the flags keep their old values.
        if (switchBlack.isChecked()){
            blackBlack = true;
            blackGreen = false;
            blackNinjaStar = false;
            blackFireball  = false;
        }
        if (switchGreen.isChecked()){
            blackGreen = true;
            blackBlack = false;
            blackNinjaStar = false;
            blackFireball = false;
        }
        if (switchNinjaStar.isChecked()){
            blackNinjaStar = true;
            blackBlack = false;
            blackGreen = false;
            blackFireball = false;
        }
        if (switchFireball.isChecked()){
            blackFireball = true;
            blackNinjaStar = false;
            blackBlack = false;
            blackGreen = false;
        }
        // Stops the once-per-second text toggle so it does not keep running after this screen is
        // left. The timer is nulled, so a second tap finds it stopped.
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        // The application context is used to start the next screen; this activity is not finished
        // here.
        startActivity(new Intent(getApplicationContext(),MainActivity.class));
    }
    /**
     * Does the same as Menu, restoring the switches, setting the flags and stopping the timer, but
     * opens start instead of MainActivity.
     */
    public void Menu1(View view){
        SharedPreferences settings = getSharedPreferences("GAME_DATA", 0);
        switchBlack.setChecked(settings.getBoolean("BlackState",true));
        switchGreen.setChecked(settings.getBoolean("GreenState",false));
        switchNinjaStar.setChecked(settings.getBoolean("NinjaStarState",false));
        switchFireball.setChecked(settings.getBoolean("FireballState",false));
        if (switchBlack.isChecked()){
            blackBlack = true;
            blackGreen = false;
            blackNinjaStar = false;
            blackFireball  = false;
        }
        if (switchGreen.isChecked()){
            blackGreen = true;
            blackBlack = false;
            blackNinjaStar = false;
            blackFireball = false;
        }
        if (switchNinjaStar.isChecked()){
            blackNinjaStar = true;
            blackBlack = false;
            blackGreen = false;
            blackFireball = false;
        }
        if (switchFireball.isChecked()){
            blackFireball = true;
            blackNinjaStar = false;
            blackBlack = false;
            blackGreen = false;
        }
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        // As in Menu, the timer is stopped and nulled before the next screen opens.
        startActivity(new Intent(getApplicationContext(),start.class));
    }
    /**
     * Called once per timer tick on the main thread. Each call shows one of the two texts and
     * moves textSet to the other phase, so the buttons alternate between price and "Buy". A
     * textSet value other than 1 or 2 would leave the text unchanged.
     */
    public void changeText(){
        if (textSet == 1){
            greenBuy.setText("500 Coins");
            ninjaStarBuy.setText("1000 coins");
            fireballBuy.setText("2000 coins");
            textSet = 2;
        }
        else if (textSet == 2){
            greenBuy.setText("Buy");
            ninjaStarBuy.setText("Buy");
            fireballBuy.setText("Buy");
            textSet = 1;
        }
    }
    /**
     * Swallows the back key so this screen can only be left through Menu or Menu1, which save the
     * chosen look into the flags and stop the timer.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    // Returning true for the down event marks it as handled, so it is not passed
                    // on to the activity's default key handling.
                    return true;
                default:
                    break;
            }
        }
        // Every other key, and the up event of the back key, goes through normal dispatch.
        return super.dispatchKeyEvent(event);
    }

    /**
     * Runs when the activity is destroyed, ending the timer's background thread if it is still
     * running.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The navigation buttons stop the timer when they leave; a screen closed any other way
        // stops it here.
        if (timer != null) {
            timer.cancel();
        }
    }
}
