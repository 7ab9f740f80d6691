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
 * Result screen of the catch game: shows the score that catchGame sends as SCORE_CATCH and, at 100
 * or more, stores CATCH_KING for the Catch King achievement. resultDodge does the same for dodge.
 */
public class resultCatch extends AppCompatActivity {

    // What this screen reports on: the score extra, the flag a king's score sets, the game to replay
    protected String scoreExtra = "SCORE_CATCH";
    protected String kingFlag = "CATCH_KING";
    protected Class<?> game = catchGame.class;

    private TextView scoreLabel;
    private Button playButton;
    private Button menuButton;
    private int screenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_game);

        scoreLabel = (TextView) findViewById(R.id.scoreLabel);
        playButton = (Button) findViewById(R.id.playButton);
        menuButton = (Button) findViewById(R.id.menuButton);

        WindowManager wm = getWindowManager();
        Display disp = wm.getDefaultDisplay();
        Point size = new Point();
        disp.getSize(size);
        screenHeight = size.y;

        scoreLabel.setTextSize(Math.round(screenHeight / 40));
        playButton.setTextSize(Math.round(screenHeight / 70));
        menuButton.setTextSize(Math.round(screenHeight / 70));

        int score = getIntent().getIntExtra(scoreExtra, 0);
        scoreLabel.setText("Score : " + score);

        // start unlocks the king achievement from this flag at the next sign-in
        if (score >= 100) {
            SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", MODE_PRIVATE).edit();
            editor.putBoolean(kingFlag, true);
            editor.commit();
        }
    }

    // Plays the same game again
    public void tryAgain(View view) {
        startActivity(new Intent(getApplicationContext(), game));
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
