/*
 * Adapts the IAds interface to AdSDK. The constructor passes the activity and WelretiaSDK's
 * parameters to AdSDK.getSetting, and each ad method forwards to the matching AdSDK show call.
 */
package com.welretia.sdk.channel.topon.ad;

import android.app.Activity;

import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.IAds;
import com.welretia.sdk.IAdsListener;

/**
 * Ad With Sdk.
 */
public class TopOnAd implements IAds {
    
    /**
     * Settings are requested at construction, before any show call on this instance.
     */
    public TopOnAd(Activity activity) {
        AdSDK.getInstance().getSetting(activity, WelretiaSDK.getInstance().getSDKParams());
    }
    
    @Override
    public void bannerAd() {
        AdSDK.getInstance().showBanner();
    }
    
    @Override
    public void interstitialAd() {
        AdSDK.getInstance().showInterstitial();
    }
    
    @Override
    public void rewardedVideoAd(IAdsListener adsListener) {
        AdSDK.getInstance().showVideo(adsListener);
    }
    
}
