// Stand-in for the ad SDK's base of splash network adapters.
package com.anythink.splashad.unitgroup.api;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATMediationSetting;

import java.util.Map;

public abstract class CustomSplashAdapter extends com.anythink.core.b.a.b {
    public abstract void loadSplashAd(Activity activity, ViewGroup container, View skipView, Map<String, Object> serverExtra, ATMediationSetting mediationSetting, CustomSplashListener listener);
}
