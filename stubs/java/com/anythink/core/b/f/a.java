// Stand-in for the ad SDK's event reporter (splash side): logs each event with its tracking info.
package com.anythink.core.b.f;

import android.content.Context;
import android.util.Log;

public class a {
    private static final a INSTANCE = new a();

    public static a a(Context context) {
        return INSTANCE;
    }

    public void a(int event, com.anythink.core.b.c.b trackingInfo) {
        a(event, trackingInfo, System.currentTimeMillis());
    }

    public void a(int event, com.anythink.core.b.c.b trackingInfo, long time) {
        Log.d("ATEvent", "event " + event + " at " + time + ": " + trackingInfo);
    }
}
