/*
 * Shows which player won the two-player catch game, scales the label, buttons and images to the
 * display, and offers a restart or a return to the start menu. The winner comes from the static
 * flag catch2Game.catchPlayerOneWon, which this screen only reads. The back key is swallowed, so
 * leaving happens through the two buttons.
 */
package fensarix.myapplication;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class result3 extends AppCompatActivity {

    //Our variables
    private ImageView confetti;
    private ImageView outLoad;
    private TextView scoreLabel;
    private Button playButton;
    private Button menuButton;
    private int screenHeight;
    private int screenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result3);

        //Connecting our variables
        scoreLabel = (TextView) findViewById(R.id.scoreLabel);
        outLoad = (ImageView) findViewById(R.id.outLoad);
        confetti = (ImageView) findViewById(R.id.confetti) ;
        playButton = (Button) findViewById(R.id.playButton);
        menuButton = (Button) findViewById(R.id.menuButton);

        //Finding the dimensions of the screen
        WindowManager wm = getWindowManager();
        Display disp = wm.getDefaultDisplay();
        Point size = new Point();
        // Fills size with the default display's width and height in pixels; every size below is
        // derived from these two values.
        disp.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;

        //Resizing each of the buttons and text
        scoreLabel.setTextSize(Math.round(screenHeight/25));
        playButton.setTextSize(Math.round(screenHeight/70));
        menuButton.setTextSize(Math.round(screenHeight/70));
        confetti.getLayoutParams().height = Math.round(screenWidth/8);
        confetti.getLayoutParams().width = Math.round(screenHeight/12);
        // Layout params are changed before the first layout pass, so the new sizes apply without a
        // requestLayout call.
        outLoad.getLayoutParams().width = Math.round(screenWidth/8);


        // One of the two branches always runs, because the else-if covers the false case. Text and
        // colour stay in step: blue for the first player, red for the second.
        if(catch2Game.catchPlayerOneWon == true){
            scoreLabel.setText("Player 1\nWon");
            scoreLabel.setTextColor(Color.parseColor( "#FF303F9F" ));

        }else if(catch2Game.catchPlayerOneWon == false){
            scoreLabel.setText("Player 2\nWon");
            scoreLabel.setTextColor(Color.parseColor( "#FFB53F41"  ));
        }

    }


    // Returns player to the game (basically restart)
    public void tryAgain(View view) {
        // Starts the two player catch game again
        startActivity(new Intent(getApplicationContext(), catch2Game.class));

    }

    // Returns user to the start menu
    public void Menu3(View view) {
        // Switches to the start activity
        startActivity(new Intent(getApplicationContext(), start.class));

    }

    // Disables back button (so that user has to click try again)
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Only a back-key press is consumed. Returning true keeps this screen open, and every
        // other event goes to the default dispatch.
        if(event.getAction()==KeyEvent.ACTION_DOWN){
            switch(event.getKeyCode())
            {
                case KeyEvent.KEYCODE_BACK:
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

}
