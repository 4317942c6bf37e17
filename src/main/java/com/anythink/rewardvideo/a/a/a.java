/*
 * Starts a reward video load on a custom adapter inside a Runnable submitted through e.a().a. If
 * loadRewardVideoAd throws, the Throwable is caught and reported to the same listener as a failed
 * load.
 */
package com.anythink.rewardvideo.a.a;

import android.app.Activity;

import com.anythink.core.api.ATMediationSetting;
import com.anythink.core.api.AdError;
import com.anythink.core.api.ErrorCode;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoListener;

import java.util.Map;

public final class a {
    private a() {
    }

    public static void a(final Activity activity, final CustomRewardVideoAdapter adapter, final Map<String, Object> params, final ATMediationSetting atMediationSetting, final CustomRewardVideoListener listener) {
        com.anythink.core.b.a.e.a().a(new Runnable() {
            @Override
            public void run() {
                try {
                    adapter.loadRewardVideoAd(activity, params, atMediationSetting, listener);
                } catch (Throwable e) {
                    e.printStackTrace();
                    // The error carries code "2006", an empty second argument and the exception
                    // message, which may be null.
                    AdError adError =  ErrorCode.getErrorCode("2006", "", e.getMessage());
                    listener.onRewardedVideoAdFailed(adapter, adError);
                }
            }
        });
    }
}
