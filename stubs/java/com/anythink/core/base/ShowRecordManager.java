// Stand-in for the ad SDK's show record: counts the shows of each unit group.
package com.anythink.core.base;

import android.content.Context;

import com.anythink.core.base.entity.AdCache;

import java.util.HashMap;
import java.util.Map;

public class ShowRecordManager {
    private static final ShowRecordManager INSTANCE = new ShowRecordManager();
    private final Map<String, Integer> shows = new HashMap<>();

    public static ShowRecordManager getInstance() {
        return INSTANCE;
    }

    public synchronized void record(Context context, AdCache cache) {
        shows.merge(cache.getAdapter().getmUnitgroupInfo().id, 1, Integer::sum);
    }
}
