// Stand-in for the ad SDK's placement strategy (the ad server's answer): a placement's unit groups, by default one of the stand-in network.
package com.anythink.core.strategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Strategy {
    /** The stand-in network reports firm id 29 (Sigmob in the app's ChannelInfo). */
    public static final int NETWORK_FIRM_ID = 29;
    private static final Map<String, Strategy> strategies = new HashMap<>();
    public final List<UnitGroup> unitGroups = new ArrayList<>();

    public static class UnitGroup {
        public final String id;
        public final int networkFirmId;
        public String adapterClassName;
        private final long timeout;

        public UnitGroup(String id, int networkFirmId, String adapterClassName, long timeout) {
            this.id = id;
            this.networkFirmId = networkFirmId;
            this.adapterClassName = adapterClassName;
            this.timeout = timeout;
        }

        public long getTimeout() {
            return timeout;
        }
    }

    /** Format "1" (reward video) is the one this stand-in serves. */
    public static synchronized Strategy get(String placementId, String format) {
        Strategy strategy = strategies.get(placementId);
        if (strategy == null) {
            strategy = new Strategy();
            if (placementId != null && "1".equals(format)) {
                strategy.unitGroups.add(new UnitGroup(placementId + "_1", NETWORK_FIRM_ID,
                        "com.anythink.network.standin.StandInRewardVideoAdapter", 30000));
            }
            strategies.put(placementId, strategy);
        }
        return strategy;
    }

    public static Map<String, Object> getServerExtra(String placementId, UnitGroup unitGroup, String loadId) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("placement_id", placementId);
        extra.put("unit_id", unitGroup.id);
        extra.put("load_id", loadId);
        return extra;
    }
}
