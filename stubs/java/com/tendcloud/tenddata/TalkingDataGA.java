// Stand-in for the TalkingData game analytics SDK: keeps what it is given so that a run can be read.
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TalkingDataGA {
    public static String appId;
    public static String channel;
    public static final List<String> events = new ArrayList<>();
    public static int resumed;

    public static void init(Context context, String appId, String channel) {
        TalkingDataGA.appId = appId;
        TalkingDataGA.channel = channel;
    }

    /** No device id comes from this stand-in, so the caller falls back on its own. */
    public static String getDeviceId(Context context) {
        return null;
    }

    public static void onEvent(String event) {
        events.add(event);
    }

    public static void onEvent(String event, Map<String, String> values) {
        events.add(event + values);
    }

    public static void onResume(Context context) {
        resumed++;
    }

    public static void onPause(Context context) {
        resumed--;
    }
}
