// Stand-in for Google Play services' GoogleApiClient (play-services-base), a sign-in service that
// is not rebuilt here: it only holds whether the player signed in on this device.
package com.google.android.gms.common.api;

public class GoogleApiClient {

    private boolean connected;

    public boolean isConnected() {
        return connected;
    }

    public void connect() {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }
}
