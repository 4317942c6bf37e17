// Stand-in for the ad SDK's show tracking (splash side): logs the show.
package com.anythink.core.b.g;

import android.content.Context;
import android.util.Log;

public class m {
    public static void a(Context context, com.anythink.core.b.c.b trackingInfo) {
        Log.d("ATShow", "show: " + trackingInfo);
    }
}
