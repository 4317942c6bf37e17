// Stand-in for the TuttiData analytics SDK's device id: the device's Android id.
package com.welretia.tuttidata.util;

import android.content.Context;
import android.provider.Settings;

public class DeviceIdGenerator {
    public static String getDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
