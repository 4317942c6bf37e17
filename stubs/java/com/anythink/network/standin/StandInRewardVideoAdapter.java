// Stand-in ad network adapter for reward video (the stand-in strategy names it): loads at once; a show plays start, reward, end and close.
package com.anythink.network.standin;

import android.app.Activity;

import com.anythink.core.api.ATMediationSetting;
import com.anythink.rewardvideo.loader.RewardVideoEventListener;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoListener;

import java.util.Map;

/**
 * Loads at once with no request; show clears readiness and plays start, reward, end, then close
 * through the impression listener.
 */
public class StandInRewardVideoAdapter extends CustomRewardVideoAdapter {
    private boolean ready;

    @Override
    public void loadRewardVideoAd(Activity activity, Map<String, Object> serverExtra, ATMediationSetting mediationSetting, CustomRewardVideoListener listener) {
        mLoadListener = listener;
        ready = true;
        mLoadListener.onRewardedVideoAdDataLoaded(this);
        mLoadListener.onRewardedVideoAdLoaded(this);
    }

    @Override
    public boolean isAdReady() {
        return ready;
    }

    @Override
    public void show(Activity activity) {
        ready = false;
        RewardVideoEventListener listener = mImpressionListener;
        listener.onRewardedVideoAdPlayStart(this);
        listener.onReward(this);
        listener.onRewardedVideoAdPlayEnd(this);
        listener.onRewardedVideoAdClosed(this);
    }
}
