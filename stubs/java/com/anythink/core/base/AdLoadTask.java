// Stand-in for the ad SDK's task that loads one unit group again after a show, into the placement's cache.
package com.anythink.core.base;

import android.content.Context;
import android.util.Log;

import com.anythink.core.api.AdError;
import com.anythink.core.api.ErrorCode;
import com.anythink.core.base.adapter.BaseAdapter;
import com.anythink.core.base.entity.AdCache;
import com.anythink.core.base.entity.TrackingInfo;
import com.anythink.core.strategy.Strategy;

import java.util.List;

/**
 * Reloads one unit group: creates its adapter, passes it to loadAdapter with the placement's
 * activity, adds a loaded ad to the placement's cache and only logs a failure.
 */
public abstract class AdLoadTask {
    protected final long timeout;
    protected final long interval;
    protected final Strategy.UnitGroup unitGroup;
    protected final TrackingInfo trackingInfo;

    protected AdLoadTask(long timeout, long interval, Strategy.UnitGroup unitGroup, TrackingInfo trackingInfo) {
        this.timeout = timeout;
        this.interval = interval;
        this.unitGroup = unitGroup;
        this.trackingInfo = trackingInfo;
    }

    public void start() {
        long now = System.currentTimeMillis();
        try {
            BaseAdapter adapter = BaseAdapter.create(unitGroup, trackingInfo);
            loadAdapter(AdManager.getManager(trackingInfo.getPlacementId()).activityRef.get(), now, adapter);
        } catch (ReflectiveOperationException e) {
            onAdLoadFailed(now, null, ErrorCode.getErrorCode("2006", "", e.toString()));
        }
    }

    public abstract void onTick(long currentTime);

    protected abstract void loadAdapter(Context context, long startTaskTime, BaseAdapter adapter);

    protected void onAdDataLoaded(long startTaskTime, BaseAdapter adapter) {
        // The ad's data is in; onAdLoaded follows once its media is.
    }

    protected void onAdLoaded(Context context, long startTaskTime, BaseAdapter adapter, List<?> extra) {
        AdManager.getManager(trackingInfo.getPlacementId()).addCache(new AdCache(adapter));
    }

    protected void onAdLoadFailed(long startTaskTime, BaseAdapter adapter, AdError error) {
        Log.w("AdLoadTask", unitGroup.id + " failed to load again: " + error);
    }
}
