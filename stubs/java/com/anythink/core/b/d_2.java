// Stand-in for the ad SDK's impression data of a placement: the eCPM of its last loaded ad.
package com.anythink.core.b;

import java.util.HashMap;
import java.util.Map;

public class d_2 {
    private static final Map<String, d_2> byPlacement = new HashMap<>();
    private final String ecpm;

    private d_2(String ecpm) {
        this.ecpm = ecpm;
    }

    public static synchronized void put(String placementId, String ecpm) {
        byPlacement.put(placementId, new d_2(ecpm));
    }

    public static synchronized d_2 a(String placementId) {
        return byPlacement.get(placementId);
    }

    public String a() {
        return ecpm;
    }
}
