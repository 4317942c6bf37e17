// Stand-in for the ad SDK's reward video API: hands load, readiness and show to the placement's RewardVideoManager.
package com.anythink.rewardvideo.api;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.loader.RewardVideoEventListener;
import com.anythink.rewardvideo.loader.RewardVideoManager;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;

/**
 * Passes load, readiness and show to the placement's RewardVideoManager, looked up on each call;
 * show wraps the app listener so each adapter event reaches it with an ATAdInfo built from that
 * adapter.
 */
public class ATRewardVideoAd {
    private final Activity activity;
    private final String placementId;
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Activity activity, String placementId) {
        this.activity = activity;
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        RewardVideoManager.getInstance(activity, placementId).loadAd(activity, false, listener);
    }

    public boolean isAdReady() {
        return RewardVideoManager.getInstance(activity, placementId).getAdCache(activity, true) != null;
    }

    public void show(Activity showActivity) {
        final ATRewardVideoListener app = listener;
        RewardVideoManager.getInstance(showActivity, placementId).showAd(showActivity, placementId, new RewardVideoEventListener() {
            public void onRewardedVideoAdPlayStart(CustomRewardVideoAdapter adapter) {
                app.onRewardedVideoAdPlayStart(ATAdInfo.fromAdapter(adapter));
            }

            public void onRewardedVideoAdPlayEnd(CustomRewardVideoAdapter adapter) {
                app.onRewardedVideoAdPlayEnd(ATAdInfo.fromAdapter(adapter));
            }

            public void onRewardedVideoAdPlayFailed(CustomRewardVideoAdapter adapter, AdError error) {
                app.onRewardedVideoAdPlayFailed(error, ATAdInfo.fromAdapter(adapter));
            }

            public void onRewardedVideoAdClosed(CustomRewardVideoAdapter adapter) {
                app.onRewardedVideoAdClosed(ATAdInfo.fromAdapter(adapter));
            }

            public void onReward(CustomRewardVideoAdapter adapter) {
                app.onReward(ATAdInfo.fromAdapter(adapter));
            }

            public void onRewardedVideoAdPlayClicked(CustomRewardVideoAdapter adapter) {
                app.onRewardedVideoAdPlayClicked(ATAdInfo.fromAdapter(adapter));
            }
        });
    }
}
