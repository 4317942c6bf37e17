// Stand-in for the Umeng analytics SDK's configuration: keeps the app key and channel it is given.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static String appKey;
    public static String channel;

    /**
     * deviceType and pushSecret are ignored here, though Umeng uses them.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
    }
}
