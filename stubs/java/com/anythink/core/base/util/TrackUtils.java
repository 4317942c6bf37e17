// Stand-in for the ad SDK's show tracking: logs the show.
package com.anythink.core.base.util;

import android.content.Context;
import android.util.Log;

import com.anythink.core.base.entity.TrackingInfo;

public class TrackUtils {
    public static void trackShow(Context context, TrackingInfo trackingInfo) {
        Log.d("TrackUtils", "show: " + trackingInfo);
    }
}
