// Stand-in for the ad SDK's show caps: counts shows per format, placement and unit group.
package com.anythink.core.a;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class a {
    private static final a INSTANCE = new a();
    private final Map<String, Integer> shows = new HashMap<>();

    public static a a(Context context) {
        return INSTANCE;
    }

    public synchronized void a(int format, String placementId, String unitGroupId) {
        shows.merge(format + "/" + placementId + "/" + unitGroupId, 1, Integer::sum);
    }
}
