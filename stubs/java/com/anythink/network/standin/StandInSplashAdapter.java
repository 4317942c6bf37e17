// Stand-in ad network adapter for splash ads (the stand-in strategy names it): shows its ad view in the container; clicks on it, the skip view or 5 s end it.
package com.anythink.network.standin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATMediationSetting;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.anythink.splashad.unitgroup.api.CustomSplashListener;

import java.util.Map;

public class StandInSplashAdapter extends CustomSplashAdapter {
    private ViewGroup container;
    private View adView;

    @Override
    public void loadSplashAd(Activity activity, ViewGroup container, View skipView, Map<String, Object> serverExtra, ATMediationSetting mediationSetting, CustomSplashListener listener) {
        this.container = container;
        adView = new View(activity);
        adView.setOnClickListener(v -> listener.onSplashAdClicked(this));
        container.addView(adView);
        listener.onSplashAdLoaded(this);
        listener.onSplashAdShow(this);
        if (skipView != null) {
            skipView.setOnClickListener(v -> listener.onSplashAdDismiss(this));
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> listener.onSplashAdDismiss(this), 5000);
    }

    @Override
    public void clean() {
        if (container != null) {
            container.removeView(adView);
            container = null;
        }
    }
}
