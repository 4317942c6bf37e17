// Stand-in for the Sigmob ad SDK's logger (the SDK is not served): writes to android.util.Log.
package com.sigmob.logger;

import android.util.Log;

public class SigmobLog {
    private static final String TAG = "Sigmob";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
