/*
 * Answers which notification methods it supports by name and handles the two listed: showMoregame
 * hands off to AdSDK's game info display, and showNotification only logs.
 */
package com.welretia.sdk.channel.push;

import android.app.Activity;
import android.util.Log;

import com.welretia.sdk.INotification;
import com.welretia.sdk.channel.topon.ad.AdSDK;

import java.util.Map;

public class WelretiaPush implements INotification {
    // 开关
    private boolean isInit = false;
    private Map<String, Object> oMap;
    private static final String[] supportedMethods = {
            "showMoregame",
            "showNotification",
    };

    /**
     * The context is not kept; construction only logs.
     */
    public WelretiaPush(Activity context){
        Log.d("WelretiaPush", "init");
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        boolean isSupport = false;
        // Linear, case-sensitive match against the two names; null or unknown names give false.
        for (String name:supportedMethods) {
            if (name.equals(methodName)) {
                isSupport = true;
                break;
            }
        }
        return isSupport;
    }

    @Override
    public void showMoregame() {
        Log.d("WelretiaPush", "showMoregame=================");
        AdSDK.getInstance().showGameinfo();
    }

    @Override
    public void showNotification() {
        Log.d("WelretiaPush", "showNotification=================");
    }

}
