// Stand-in for the Sigmob ad SDK's device information (the SDK is not served): reads the values
// Android gives the app; the advertising ids come from device services that are not here (null).
package com.sigmob.sdk.common;

import android.app.ActivityThread;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;
import java.util.Locale;

public class DeviceInfo {
    private static DeviceInfo instance;
    private final Context context;

    private DeviceInfo(Context context) {
        this.context = context;
    }

    /** Bound to the running application, as the SDK is. */
    public static synchronized DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo(ActivityThread.currentApplication());
        }
        return instance;
    }

    public String getAndroidId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private TelephonyManager telephony() {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public String getImei() {
        return telephony().getImei();
    }

    public String getImei(int slot) {
        return telephony().getImei(slot);
    }

    /** The mobile network code pair (MCC + MNC) of the current operator. */
    public String getMc() {
        return telephony().getNetworkOperator();
    }

    public Locale getLocale() {
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    public String getBundleId() {
        return context.getPackageName();
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getMacAddress() throws Exception {
        StringBuilder mac = new StringBuilder();
        for (byte b : NetworkInterface.getByName("wlan0").getHardwareAddress()) {
            mac.append(mac.length() > 0 ? ":" : "").append(String.format("%02x", b));
        }
        return mac.toString();
    }

    public String getGaid() {
        return null;
    }

    public String getOaid() {
        return null;
    }

    public String getAaid() {
        return null;
    }

    public static String getVaid() {
        return null;
    }
}
