/*
 * Shows the result of a two-player round: it reads the static Main2Activity.playerOneWon flag set
 * elsewhere and displays "Player 1 Won" or "Player 2 Won", each in its own text colour. Text and
 * image sizes are scaled from the display size in pixels. Buttons start Main2Activity again or go
 * to the start activity, and the Back key is swallowed.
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

public class result2 extends AppCompatActivity {

    private Button playButton, menuButton;
    private TextView scoreLabel;
    private ImageView outLoad, confetti;
    private int screenWidth, screenHeight;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result2);

        scoreLabel = findViewById(R.id.scoreLabel);
        outLoad = findViewById(R.id.outLoad);
        confetti = findViewById(R.id.confetti);
        playButton = findViewById(R.id.playButton);
        menuButton = findViewById(R.id.menuButton);

        WindowManager wm = getWindowManager();
        Display disp = wm.getDefaultDisplay();
        Point size = new Point();
        disp.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;

        // Text sizes follow the screen height in the TextView default unit; e.g. 1920 pixels gives
        // 76 for the winner label and 27 for the buttons.
        scoreLabel.setTextSize(Math.round(screenHeight/25));
        playButton.setTextSize(Math.round(screenHeight/70));
        menuButton.setTextSize(Math.round(screenHeight/70));

        // Confetti height is taken from the width and its width from the height, e.g. 1080x1920
        // gives 135 by 160 pixels.
        confetti.getLayoutParams().height = Math.round(screenWidth/8);
        confetti.getLayoutParams().width = Math.round(screenHeight/12);
        outLoad.getLayoutParams().width = Math.round(screenWidth/8);

        // The two branches cover both boolean values, so the label always names one of the two
        // players.
        if (Main2Activity.playerOneWon)
        {
            scoreLabel.setText("Player 1\nWon");
            scoreLabel.setTextColor(Color.parseColor("#FF303F9F"));
        }
        else if (Main2Activity.playerOneWon == false)
        {
            scoreLabel.setText("Player 2\nWon");
            scoreLabel.setTextColor(Color.parseColor("#FFB53F41"));
        }


    }

    public void tryAgain(View view)
    {
        startActivity(new Intent(getApplicationContext(), Main2Activity.class));
    }

    public void Menu3(View view)
    {
        startActivity(new Intent(getApplicationContext(), start.class));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes the back-key press so Back cannot leave the result screen; other keys are
        // handled normally.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }
}
