// Stand-in for the ad SDK's part in a splash load: makes the splash loader b, sets its listener and starts the load.
package com.anythink.splashad.a;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.c.c;
import com.anythink.splashad.api.ATSplashAdListener;

import java.util.UUID;

public final class SplashExample {
    public static b load(Activity activity, ViewGroup container, View skipView, String placementId, ATSplashAdListener listener) {
        b loader = new b(activity);
        loader.y = listener;
        loader.a(container, skipView, placementId, UUID.randomUUID().toString(), c.forPlacement(placementId), null);
        return loader;
    }
}
