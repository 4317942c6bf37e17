// Stand-in for the ad SDK's handler of the main thread.
package com.anythink.core.base.adapter;

import android.os.Handler;
import android.os.Looper;

public class MainHandler extends Handler {
    private static MainHandler instance;

    private MainHandler() {
        super(Looper.getMainLooper());
    }

    public static synchronized MainHandler getInstance() {
        if (instance == null) {
            instance = new MainHandler();
        }
        return instance;
    }
}
