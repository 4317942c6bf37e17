// Stand-in for a game run by the Welretia SDK host: does the host's part for the channel plug-ins.
package com.welretia.sdk;

import android.app.Activity;
import android.os.Bundle;

import com.welretia.sdk.channel.push.WelretiaPush;
import com.welretia.sdk.channel.topon.ad.AdSDK;
import com.welretia.sdk.channel.topon.ad.Application;
import com.welretia.sdk.channel.topon.ad.TopOnAd;

import java.util.HashMap;
import java.util.Map;

public class ExampleGame extends Activity {
    public IAds ads;
    public INotification push;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Map<String, String> params = new HashMap<>();
        params.put("OpenLog", "true");
        params.put("TopOn_BannerBottom", "true");
        WelretiaSDK.getInstance().setSDKParams(new SDKParams(params));
        // The host calls this from its Application's attachBaseContext.
        new Application().onProxyAttachBaseContext(getApplicationContext());
        ads = new TopOnAd(this);
        push = new WelretiaPush(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdSDK.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        AdSDK.getInstance().onPause(this);
        super.onPause();
    }
}
