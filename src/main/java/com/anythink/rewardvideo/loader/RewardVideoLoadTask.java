/*
 * Loads the adapter for one unit group as a timed task and turns its callbacks into the base
 * task's result methods. Each callback passes on the task's startTaskTime together with the
 * adapter the task was given, so the base class can measure the load and tell tasks apart. A
 * mediation setting can be attached before the load starts; if none is attached, null goes
 * through.
 */
package com.anythink.rewardvideo.loader;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATMediationSetting;
import com.anythink.core.api.AdError;
import com.anythink.core.base.AdLoadTask;
import com.anythink.core.base.adapter.BaseAdapter;
import com.anythink.core.base.entity.TrackingInfo;
import com.anythink.core.strategy.Strategy;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoListener;

public final class RewardVideoLoadTask extends AdLoadTask {

    ATMediationSetting mediationSetting;


    public RewardVideoLoadTask(long timeout, long interval, Strategy.UnitGroup unitGroup, TrackingInfo trackingInfo) {
        super(timeout, interval, unitGroup, trackingInfo);
    }

    private void setMediationSetting(ATMediationSetting mediationSetting){
        this.mediationSetting = mediationSetting;
    }



    /**
     * Left empty, so this task does nothing on each tick.
     */
    @Override
    public final void onTick(long currenttime) {

    }

    @Override
    protected final void loadAdapter(Context context, final long startTaskTime, final BaseAdapter baseAdapter) {


        // onAdLoaded receives the application context rather than the Activity that started the
        // load.
        final  Context appContext = context.getApplicationContext();
        // If trackingInfo is null, an empty placement id is used when server extras are looked up.
        String placementId = trackingInfo !=null? trackingInfo.getPlacementId() :"";
        // Both casts throw ClassCastException unless the context is an Activity and the adapter is
        // a CustomRewardVideoAdapter.
        com.anythink.rewardvideo.a.a.a.a((Activity) context, (CustomRewardVideoAdapter) baseAdapter, Strategy.getServerExtra(placementId, baseAdapter.getmUnitgroupInfo(), ""),mediationSetting, new CustomRewardVideoListener() {
            @Override
            public void onRewardedVideoAdDataLoaded(CustomRewardVideoAdapter adapter) {
                onAdDataLoaded(startTaskTime, baseAdapter);
            }

            @Override
            public void onRewardedVideoAdLoaded(CustomRewardVideoAdapter adapter) {
                onAdLoaded(appContext, startTaskTime, baseAdapter, null);
            }

            @Override
            public void onRewardedVideoAdFailed(CustomRewardVideoAdapter adapter, AdError adError) {
                onAdLoadFailed(startTaskTime, baseAdapter, adError);
            }
        });
    }
}
