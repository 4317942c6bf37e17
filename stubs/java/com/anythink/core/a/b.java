// Stand-in for the ad SDK's show pacing: the time of the last show per placement and per unit group.
package com.anythink.core.a;

import java.util.HashMap;
import java.util.Map;

public class b {
    private static final b INSTANCE = new b();
    private static final Map<String, Long> lastShow = new HashMap<>();

    public static b a() {
        return INSTANCE;
    }

    public static synchronized void a(String placementId) {
        lastShow.put(placementId, System.currentTimeMillis());
    }

    public void a(String placementId, String unitGroupId) {
        synchronized (b.class) {
            lastShow.put(placementId + "/" + unitGroupId, System.currentTimeMillis());
        }
    }
}
