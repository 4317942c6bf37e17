// Stand-in for the ad SDK's base of reward video network adapters: user info, the load listener and the show's event listener.
package com.anythink.rewardvideo.unitgroup.api;

import android.app.Activity;

import com.anythink.core.api.ATMediationSetting;
import com.anythink.core.base.adapter.BaseAdapter;
import com.anythink.rewardvideo.loader.RewardVideoEventListener;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Holds a reward video adapter's user id and data, a weak activity reference, the load listener
 * and the show's event listener.
 */
public abstract class CustomRewardVideoAdapter extends BaseAdapter {
    protected String userId;
    protected String userData;
    protected WeakReference<Activity> activityRef;
    protected CustomRewardVideoListener mLoadListener;
    protected RewardVideoEventListener mImpressionListener;

    public abstract void loadRewardVideoAd(Activity activity, Map<String, Object> serverExtra, ATMediationSetting mediationSetting, CustomRewardVideoListener listener);

    public abstract void show(Activity activity);

    public void refreshActivityContext(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserData(String userData) {
        this.userData = userData;
    }

    public void setAdImpressionListener(RewardVideoEventListener listener) {
        mImpressionListener = listener;
    }

    public void clearLoadListener() {
        mLoadListener = null;
    }
}
