// Stand-in for the Play Games sample's BaseGameActivity, a sign-in service that is not rebuilt
// here: nobody is signed in until the player asks; signing in succeeds on this device at once.
package com.google.example.games.basegameutils;

import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class BaseGameActivity extends AppCompatActivity {

    private final GoogleApiClient client = new GoogleApiClient();

    protected GoogleApiClient getApiClient() {
        return client;
    }

    // Tells the screen the current sign-in state each time it starts
    @Override
    protected void onStart() {
        super.onStart();
        if (client.isConnected()) {
            onSignInSucceeded();
        } else {
            onSignInFailed();
        }
    }

    protected void beginUserInitiatedSignIn() {
        client.connect();
        onSignInSucceeded();
    }

    protected void signOut() {
        client.disconnect();
    }

    public abstract void onSignInFailed();

    public abstract void onSignInSucceeded();
}
