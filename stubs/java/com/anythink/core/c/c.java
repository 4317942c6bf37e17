// Stand-in for the ad SDK's splash placement strategy (the ad server's answer): the unit groups to try in order, by default one of the stand-in network.
package com.anythink.core.c;

import com.anythink.core.strategy.Strategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class c {
    private static final Map<String, c> strategies = new HashMap<>();
    public final List<b> unitGroups = new ArrayList<>();

    public static class b {
        public final String id;
        public final int networkFirmId;
        public String adapterClassName;
        public final String ecpm;

        public b(String id, int networkFirmId, String adapterClassName, String ecpm) {
            this.id = id;
            this.networkFirmId = networkFirmId;
            this.adapterClassName = adapterClassName;
            this.ecpm = ecpm;
        }
    }

    public static synchronized c forPlacement(String placementId) {
        c strategy = strategies.get(placementId);
        if (strategy == null) {
            strategy = new c();
            strategy.unitGroups.add(new b(placementId + "_1", Strategy.NETWORK_FIRM_ID,
                    "com.anythink.network.standin.StandInSplashAdapter", "1.0"));
            strategies.put(placementId, strategy);
        }
        return strategy;
    }
}
