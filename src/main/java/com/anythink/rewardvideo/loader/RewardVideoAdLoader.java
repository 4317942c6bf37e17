/*
 * Runs one reward-video load over a list of unit groups and reports its result to a single app
 * listener. The unit groups go to the base loader through initWithUnitGroups. Adapter callbacks
 * arrive through adapterListener, which detaches the adapter's load listener before passing
 * success or failure on to the base class. The onLoaded and onLoadFailed overrides notify the app
 * listener once and then drop it, unless suppressCallback is set. User values stored by
 * setUserInfo are copied onto the adapter in showAd.
 */
package com.anythink.rewardvideo.loader;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATMediationSetting;
import com.anythink.core.api.AdError;
import com.anythink.core.base.AdLoader;
import com.anythink.core.base.adapter.BaseAdapter;
import com.anythink.core.strategy.Strategy;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoListener;

import java.util.List;
import java.util.Map;

/**
 * Description: Video Ad Loader
 */

public final class RewardVideoAdLoader extends AdLoader {

    ATRewardVideoListener rewardVideoListener;

    /**
     * Shared by every adapter this loader shows, so each callback identifies its adapter through
     * the argument rather than through captured state.
     */
    private CustomRewardVideoListener adapterListener = new CustomRewardVideoListener() {
        @Override
        public void onRewardedVideoAdDataLoaded(CustomRewardVideoAdapter adapter) {
            onAdDataLoaded(adapter);
        }

        @Override
        public final void onRewardedVideoAdLoaded(CustomRewardVideoAdapter baseAdapter) {
            // The adapter may be null, so the guard keeps a null result from throwing before the
            // base class sees it.
            if (baseAdapter != null) {
                baseAdapter.clearLoadListener();
            }
            onAdLoaded(baseAdapter, null);
        }

        @Override
        public final void onRewardedVideoAdFailed(CustomRewardVideoAdapter baseAdapter, AdError error) {
            // Clearing the load listener first means that a late second callback from the same
            // adapter does not reach this loader again.
            if (baseAdapter != null) {
                baseAdapter.clearLoadListener();
            }

            onAdLoadFailed(baseAdapter, error);
        }
    };

    protected RewardVideoAdLoader(Context context) {
        super(context);

    }

    protected final void initWithUnitGroups(String placementId, String loadId, Strategy strategy, List<Strategy.UnitGroup> unitGroups) {
        super.loadUnitGroups(placementId, loadId, strategy, unitGroups);
    }

    @Override
    public final void showAd(BaseAdapter baseAdapter, Strategy.UnitGroup unitGroup, Map<String, Object> serverExtra) {
        // Nothing happens, and no callback fires, unless the adapter is a reward-video adapter and
        // the weak context still holds an Activity.
        if (baseAdapter instanceof CustomRewardVideoAdapter && contextRef.get() instanceof Activity) {
            // Settings are keyed by the unit group's networkFirmId; a null map or a missing key
            // passes a null setting on.
            ATMediationSetting mediationSetting = mediationSettings!=null?mediationSettings.get(unitGroup.networkFirmId): null;
            ((CustomRewardVideoAdapter) baseAdapter).setUserId(userId);
            ((CustomRewardVideoAdapter) baseAdapter).setUserData(userData);
            com.anythink.rewardvideo.a.a.a.a((Activity) contextRef.get(), (CustomRewardVideoAdapter) baseAdapter, serverExtra, mediationSetting,adapterListener);

        }
    }


    private void setRewardVideoListener(ATRewardVideoListener rewardVideoListener) {
        this.rewardVideoListener = rewardVideoListener;
    }


    /**
     * Null and empty inputs both become "", so setUserId and setUserData in showAd never receive
     * null from here.
     */
    public final void setUserInfo(String userId, String userData) {
        if (TextUtils.isEmpty(userId)) {
            this.userId = "";
        } else {
            this.userId = userId;
        }
        if (TextUtils.isEmpty(userData)) {
            this.userData = "";
        } else {
            this.userData = userData;
        }
    }

    @Override
    public final void onLoaded() {
        if (!suppressCallback) {
            if (rewardVideoListener != null) {
                rewardVideoListener.onRewardedVideoAdLoaded();
            }
            // The listener is dropped so that a later result cannot report twice; while
            // suppressCallback is true it is kept and left unnotified.
            rewardVideoListener = null;
        }
    }

    @Override
    public final void onLoadFailed(AdError error) {
        if (!suppressCallback) {
            if (rewardVideoListener != null) {
                rewardVideoListener.onRewardedVideoAdFailed(error);
            }
            rewardVideoListener = null;
        }
    }


}
