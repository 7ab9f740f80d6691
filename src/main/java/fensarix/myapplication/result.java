package fensarix.myapplication;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

/**
 * Result screen of the one-player game: shows the score of the run and the high score, and stores
 * the high score when the run beat it.
 */
public class result extends AppCompatActivity {

    private TextView scoreLabel;
    private TextView highScoreLabel;
    private Button playButton;
    private Button menuButton;
    private int screenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        scoreLabel = (TextView) findViewById(R.id.scoreLabel);
        highScoreLabel = (TextView) findViewById(R.id.highScoreLabel);
        playButton = (Button) findViewById(R.id.playButton);
        menuButton = (Button) findViewById(R.id.menuButton);

        WindowManager wm = getWindowManager();
        Display disp = wm.getDefaultDisplay();
        Point size = new Point();
        disp.getSize(size);
        screenHeight = size.y;

        scoreLabel.setTextSize(Math.round(screenHeight / 40));
        highScoreLabel.setTextSize(Math.round(screenHeight / 60));
        playButton.setTextSize(Math.round(screenHeight / 70));
        menuButton.setTextSize(Math.round(screenHeight / 70));

        // MainActivity stores the run's score as SCORE on every catch and at game over
        SharedPreferences settings = getSharedPreferences("GAME_DATA", MODE_PRIVATE);
        int score = settings.getInt("SCORE", 0);
        int highScore = settings.getInt("HIGH_SCORE", 0);

        scoreLabel.setText("Score : " + score);

        // A better run becomes the high score that start, the shops and the leaderboard read
        if (score > highScore) {
            highScore = score;
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("HIGH_SCORE", highScore);
            editor.commit();
        }
        highScoreLabel.setText("High Score : " + highScore);
    }

    // Plays the one-player game again
    public void tryAgain(View view) {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }

    // Returns user to the start menu
    public void Menu3(View view) {
        startActivity(new Intent(getApplicationContext(), start.class));
    }

    // Disables back button (so that user has to click try again)
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
