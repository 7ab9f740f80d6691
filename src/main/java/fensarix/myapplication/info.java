package fensarix.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * "Important information": how each mode is played and what the shops sell.
 */
public class info extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
    }

    // Returns user to the start menu
    public void tryAgain(View view) {
        startActivity(new Intent(getApplicationContext(), start.class));
    }
}
