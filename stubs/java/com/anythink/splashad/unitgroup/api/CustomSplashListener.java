// Stand-in for the ad SDK's listener of splash adapters.
package com.anythink.splashad.unitgroup.api;

import com.anythink.core.api.AdError;

public interface CustomSplashListener {
    void onSplashAdLoaded(CustomSplashAdapter adapter);

    void onSplashAdFailed(CustomSplashAdapter adapter, AdError adError);

    void onSplashAdShow(CustomSplashAdapter adapter);

    void onSplashAdClicked(CustomSplashAdapter adapter);

    void onSplashAdDismiss(CustomSplashAdapter adapter);
}
