// Stand-in for the Welretia game SDK host that loads the channel plug-ins: holds the SDK
// parameters the host hands in and the ads switch the plug-in sets.
package com.welretia.sdk;

public class WelretiaSDK {
    private static final WelretiaSDK instance = new WelretiaSDK();
    private SDKParams sdkParams = new SDKParams(new java.util.HashMap<String, String>());
    private boolean adsEnabled;

    public static WelretiaSDK getInstance() {
        return instance;
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    public void setSDKParams(SDKParams sdkParams) {
        this.sdkParams = sdkParams;
    }

    public boolean isAdsEnabled() {
        return adsEnabled;
    }

    public void setAdsEnabled(boolean adsEnabled) {
        this.adsEnabled = adsEnabled;
    }
}
