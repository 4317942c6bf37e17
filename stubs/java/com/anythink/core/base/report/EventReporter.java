// Stand-in for the ad SDK's event reporter: logs each event with its tracking info.
package com.anythink.core.base.report;

import android.content.Context;
import android.util.Log;

import com.anythink.core.base.entity.TrackingInfo;

public class EventReporter {
    private static final EventReporter INSTANCE = new EventReporter();

    public static EventReporter getInstance(Context context) {
        return INSTANCE;
    }

    public void report(int event, TrackingInfo trackingInfo) {
        Log.d("EventReporter", "event " + event + ": " + trackingInfo);
    }
}
