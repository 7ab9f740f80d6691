// Stand-in for Cast's CastRemoteDisplayLocalService (a device, not rebuilt here): just the two
// members that zzv.java calls, under the names it calls them by.
package com.google.android.gms.cast;

import android.util.Log;

public class CastRemoteDisplayLocalService {

    static final Logger zzaps = new Logger();

    static final class Logger {
        void zzb(String message) {
            Log.d("CastRemoteDisplay", message);
        }
    }

    // Ends the remote display session: this stand-in opens none, so there is nothing to end
    static void access$1200(boolean stopService) {
    }
}
