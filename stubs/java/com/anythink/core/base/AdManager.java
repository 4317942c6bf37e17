// Stand-in for the ad SDK's manager of one placement: starts loads, keeps the loaded caches and refills the one a show takes.
package com.anythink.core.base;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATMediationSetting;
import com.anythink.core.api.AdError;
import com.anythink.core.api.ErrorCode;
import com.anythink.core.base.entity.AdCache;
import com.anythink.core.base.entity.TrackingInfo;
import com.anythink.core.strategy.Strategy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * One manager per placement, each with a list of loaded caches. startLoad calls onLoaded at once
 * if a ready cache exists, onLoadFailed if the strategy has no unit groups, else onCreateLoader
 * with a random load id. useCache takes a cache out; notifyShow then refills its unit group
 * through startTask.
 */
public abstract class AdManager {
    private static final Map<String, AdManager> managers = new HashMap<>();

    protected final Context context;
    protected final String placementId;
    protected WeakReference<Activity> activityRef;
    protected Map<Integer, ATMediationSetting> mediationSettings;
    protected String showSource;
    protected final Map<String, AdLoader> loaders = new HashMap<>();
    protected AdLoader currentLoader;
    protected AdLoadTask loadTask;
    private final List<AdCache> caches = new ArrayList<>();
    private AdCache shownCache;

    public interface LoadCallback {
        void onCreateLoader(String loadId, Strategy strategy, List<Strategy.UnitGroup> unitGroups);

        void onLoaded();

        void onLoadFailed(AdError error);
    }

    public static synchronized AdManager getManager(String placementId) {
        return managers.get(placementId);
    }

    public static synchronized void putManager(String placementId, AdManager manager) {
        managers.put(placementId, manager);
    }

    protected AdManager(Activity activity, String placementId) {
        this.context = activity.getApplicationContext();
        this.placementId = placementId;
        setActivity(activity);
    }

    public void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /** The first cache; with checkReady, the first whose adapter still holds its ad. */
    public synchronized AdCache getAdCache(Context context, boolean checkReady) {
        for (AdCache cache : caches) {
            if (!checkReady || cache.getAdapter().isAdReady()) {
                return cache;
            }
        }
        return null;
    }

    public synchronized void addCache(AdCache cache) {
        caches.add(cache);
    }

    protected synchronized void useCache(AdCache cache) {
        caches.remove(cache);
        shownCache = cache;
    }

    /** Refills the unit group whose cache the show took. */
    protected void notifyShow() {
        AdCache cache = shownCache;
        if (cache != null) {
            startTask(cache.getAdapter().getmUnitgroupInfo(), new TrackingInfo(placementId));
        }
    }

    protected void startLoad(Context context, String format, String placementId, boolean isSetting, LoadCallback callback) {
        if (getAdCache(context, true) != null) {
            callback.onLoaded();
            return;
        }
        Strategy strategy = Strategy.get(placementId, format);
        if (strategy.unitGroups.isEmpty()) {
            callback.onLoadFailed(ErrorCode.getErrorCode("4002", "", "No unit group."));
            return;
        }
        callback.onCreateLoader(UUID.randomUUID().toString(), strategy, strategy.unitGroups);
    }

    public abstract void startTask(Strategy.UnitGroup unitGroup, TrackingInfo trackingInfo);
}
