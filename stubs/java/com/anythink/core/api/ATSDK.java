// Stand-in for the ad SDK's entry point: keeps what the app hands it.
package com.anythink.core.api;

import android.content.Context;

import java.util.Map;

public class ATSDK {
    public static Context context;
    public static String appId;
    public static String appKey;
    public static String channel;
    public static Map<String, Object> customMap;
    public static boolean networkLogDebug;

    /**
     * Fixed string in this stub; the real SDK returns its own version name.
     */
    public static String getSDKVersionName() {
        return "stand-in";
    }

    public static void initCustomMap(Map<String, Object> map) {
        customMap = map;
    }

    public static void init(Context appContext, String id, String key) {
        context = appContext.getApplicationContext();
        appId = id;
        appKey = key;
    }

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static void setChannel(String name) {
        channel = name;
    }
}
