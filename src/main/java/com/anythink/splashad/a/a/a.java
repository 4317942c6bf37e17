/*
 * Starts a splash load on a custom adapter inside a Runnable submitted through e.a().a, passing
 * the container and skip view through. A Throwable from loadSplashAd is caught and reported to the
 * same listener as a failed splash load.
 */
package com.anythink.splashad.a.a;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.AdError;
import com.anythink.core.api.ErrorCode;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.anythink.splashad.unitgroup.api.CustomSplashListener;

import java.util.Map;

public final class a {
    private a() {
    }

    public static void a(final Activity activity, final ViewGroup viewGroup, final View skipView, final CustomSplashAdapter adapter, final Map<String, Object> params, final CustomSplashListener listener) {
        com.anythink.core.b.a.e.a().a(new Runnable() {
            @Override
            public void run() {
                try {
                    // The argument after params is always null on this path.
                    adapter.loadSplashAd(activity, viewGroup, skipView, params, null, listener);
                } catch (Throwable e) {
                    e.printStackTrace();
                    AdError adError =  ErrorCode.getErrorCode("2006", "", e.getMessage());
                    listener.onSplashAdFailed(adapter, adError);
                }
            }
        });
    }
}
