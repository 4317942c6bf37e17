/*
 * Debug logging gated by a static flag that stays off until OpenLog(true) is called. While the
 * flag is on, d writes to Android's log under the "TopOn" tag.
 */
package com.welretia.sdk.channel.topon.ad;

import android.util.Log;

public class MLog {
    
    static Boolean OpenLog = false;
    
    /**
     * Log开关
     *
     * @param Switch 是否需要打印LOG
     */
    public static void OpenLog(Boolean Switch) {
        
        OpenLog = Switch;
        
    }
    
    static String TAG = "TopOn";
    
    /**
     * Log打印
     *
     * @param Message 打印信息
     */
    public static void d(String Message) {
        // The Boolean is unboxed here, so after OpenLog(null) this line throws
        // NullPointerException.
        if (OpenLog) {
            Log.d(TAG, Message);
        }
    }
    
}
