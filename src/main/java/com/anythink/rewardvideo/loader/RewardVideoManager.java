/*
 * Keeps one reward-video manager per placement and coordinates loading and showing for it.
 * getInstance looks up or registers the manager and refreshes its Activity. Each loadAd builds a
 * RewardVideoAdLoader through the startLoad callback, files it in loaders under its loadId and
 * makes it currentLoader. The previous loader's listener is detached, so only the newest load
 * reports to the app. showAd takes an ad from the cache, counts the show, and on a TaskManager
 * worker records tracking before posting adapter.show to the main handler.
 */
package com.anythink.rewardvideo.loader;

import android.app.Activity;

import com.anythink.core.api.ATMediationSetting;
import com.anythink.core.api.AdError;
import com.anythink.core.api.ErrorCode;
import com.anythink.core.base.AdManager;
import com.anythink.core.base.ShowRecordManager;
import com.anythink.core.base.adapter.MainHandler;
import com.anythink.core.base.entity.AdCache;
import com.anythink.core.base.entity.TrackingInfo;
import com.anythink.core.base.report.EventReporter;
import com.anythink.core.base.util.TrackUtils;
import com.anythink.core.base.util.task.TaskManager;
import com.anythink.core.strategy.Strategy;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;

import java.util.HashMap;
import java.util.List;

public class RewardVideoManager extends AdManager {


    public static final String TAG = RewardVideoManager.class.getSimpleName();


    String userId;
    String userData;
    /**
     * Returns the manager registered for the placement, creating and registering one if needed.
     */
    public static RewardVideoManager getInstance(Activity activity, String placementId) {
        AdManager manager = AdManager.getManager(placementId);
        // A manager of another type registered under the same placement id is replaced by a new
        // reward-video manager.
        if (manager == null || (!(manager instanceof RewardVideoManager))) {
            manager = new RewardVideoManager(activity,placementId);
            AdManager.putManager(placementId, manager);
        }
        // The Activity is reset on every call, including when an existing manager is returned.
        manager.setActivity(activity);
        return (RewardVideoManager) manager;
    }

    private RewardVideoManager(Activity activity, String placementId) {
        super(activity, placementId);
        // The map starts empty rather than null, so the lookups in startTask find a map.
        mediationSettings = new HashMap<Integer, ATMediationSetting>();
    }


    /**
     * synchronized keeps two concurrent calls from taking and counting the same cache entry at the
     * same time.
     */
    public final synchronized void showAd(final Activity activity, final String placementId, final RewardVideoEventListener listener) {
        final AdCache cache = getAdCache(activity, true);
        if (cache == null) {
            // The listener is dereferenced here without a null check, so a null listener throws
            // when the cache is empty.
            listener.onRewardedVideoAdPlayFailed(null, ErrorCode.getErrorCode("4001", "", "No Cache."));
            return;
        }

        // When the cached adapter is not a reward-video adapter, the method returns without
        // calling the listener.
        if (cache != null && cache.getAdapter() instanceof CustomRewardVideoAdapter) {
            useCache(cache);
            notifyShow();
            // The count is raised by one per call, for example from 0 to 1 on the first show.
            cache.setShowCount(cache.getShowCount() + 1);

            // Tracking, reporting and show recording run on a worker thread; only the show call
            // itself is posted back to the main thread.
            TaskManager.getInstance().run(new Runnable() {
                @Override
                public void run() {
                    TrackingInfo trackInfo = cache.getAdapter().getTrackingInfo();
                    if (trackInfo != null) {
                        trackInfo.showSource = showSource;
                        trackInfo.showPlacementId = placementId;
                        TrackUtils.trackShow(context, trackInfo);
                    }

                    // The report is sent even when trackInfo is null, in which case null is passed
                    // along.
                    EventReporter.getInstance(context).report(13, trackInfo);

                    ShowRecordManager.getInstance().record(context, cache);
                    final CustomRewardVideoAdapter adapter = (CustomRewardVideoAdapter) cache.getAdapter();
                    adapter.refreshActivityContext(activity);
                    adapter.setUserId(userId);
                    adapter.setAdImpressionListener(listener);
                    MainHandler.getInstance().post(new Runnable() {

                        @Override
                        public void run() {
                            adapter.show(activity);
                        }
                    });
                }
            });
        }
    }

    public final void loadAd(final Activity activity, final boolean isSetting, final ATRewardVideoListener listener) {
        // loadAd ignores the activity passed in when it starts the load and uses the manager's
        // context; that activity is used only to build the loader.
        startLoad(context, "1", placementId, isSetting, new AdManager.LoadCallback() {

            @Override
            public final void onCreateLoader(String loadId, Strategy strategy, List<Strategy.UnitGroup> list) {
                RewardVideoAdLoader adLoader = new RewardVideoAdLoader(activity);
                adLoader.setUserInfo(userId, userData);
                adLoader.rewardVideoListener = listener;
                adLoader.setMediationSettings(mediationSettings);
                adLoader.setIsSetting(isSetting);
                adLoader.initWithUnitGroups(placementId, loadId, strategy, list);

                loaders.put(loadId, adLoader);

                // The previous loader's listener is cleared, so its pending result can no longer
                // reach an app listener.
                if (currentLoader != null) {
                    ((RewardVideoAdLoader) currentLoader).rewardVideoListener = null;
                }
                currentLoader = adLoader;
            }

            @Override
            public final void onLoaded() {
                if (listener != null) {
                    listener.onRewardedVideoAdLoaded();
                }
            }

            @Override
            public final void onLoadFailed(AdError error) {
                if (listener != null) {
                    listener.onRewardedVideoAdFailed(error);
                }
            }
        });

    }

    @Override
    public final void startTask(Strategy.UnitGroup unitGroup, TrackingInfo trackingInfo) {

        // No task is created when the weak activity reference is empty or does not hold an
        // Activity.
        if (activityRef.get() instanceof Activity) {

            ATMediationSetting mediationSetting = mediationSettings != null ? mediationSettings.get(unitGroup.networkFirmId) : null;

            // The unit group's timeout is passed as both the timeout and the tick interval.
            RewardVideoLoadTask addTask = new RewardVideoLoadTask(unitGroup.getTimeout(), unitGroup.getTimeout(), unitGroup, trackingInfo);
            addTask.mediationSetting = mediationSetting;
            loadTask = addTask;

            loadTask.start();
        }
    }


    /**
     * Values are stored as given; the loader turns null or empty values into "" when loadAd passes
     * them on.
     */
    public final void setUserInfo(String userId,String userData){
        this.userId = userId;
        this.userData = userData;
    }

}
