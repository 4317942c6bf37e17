/*
 * Drives SplashExample.load into a FrameLayout with a separate skip view and records the
 * ATSplashAdListener callbacks in events. One test follows a fill through show, click and a single
 * dismiss. The other points the placement at an adapter that throws, then checks the error and the
 * hidden container.
 */
package com.anythink.splashad.a;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATMediationSetting;
import com.anythink.core.api.AdError;
import com.anythink.core.c.c;
import com.anythink.network.standin.StandInSplashAdapter;
import com.anythink.splashad.api.ATSplashAdListener;
import com.anythink.splashad.unitgroup.api.CustomSplashListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.anythink.rewardvideo.loader.RewardVideoManagerTest.await;

@RunWith(RobolectricTestRunner.class)
public class SplashLoaderTest {
    /**
     * A CopyOnWriteArrayList, so that callbacks added off the test thread can be read by await
     * while it checks the size.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout container = new FrameLayout(activity);
    private final View skip = new View(activity);

    public static class Broken extends StandInSplashAdapter {
        @Override
        public void loadSplashAd(Activity a, ViewGroup c, View s, Map<String, Object> extra, ATMediationSetting m, CustomSplashListener l) {
            throw new IllegalStateException("no fill");
        }
    }

    @Test
    public void loadsIntoTheContainerReportsShowAndClickAndDismissesOnce() throws Exception {
        SplashExample.load(activity, container, skip, "splash", listener());
        // Loaded and show may arrive in either order, so they are compared as a set.
        await(() -> events.size() == 2);
        assertEquals(Set.of("loaded", "show 29"), Set.copyOf(events));
        // Clicking the child that the ad placed in the container should give the click event.
        container.getChildAt(0).performClick();
        skip.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the countdown ends it again
        // Both the skip click and the ended countdown close the splash, yet only one dismiss is
        // expected, and the container must be empty afterwards.
        assertEquals(List.of("click 29", "dismiss 29"), events.subList(2, events.size()));
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void failureHidesTheContainerAndReportsNoAd() throws Exception {
        // Replaces the placement's first adapter with Broken by class name before loading.
        c.forPlacement("broken").unitGroups.get(0).adapterClassName = Broken.class.getName();
        SplashExample.load(activity, container, skip, "broken", listener());
        await(() -> !events.isEmpty());
        assertEquals(List.of("noAd 2006 no fill"), events);
        // The container is expected to be INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, container.getVisibility());
    }

    private ATSplashAdListener listener() {
        return new ATSplashAdListener() {
            public void onAdLoaded() {
                events.add("loaded");
            }

            public void onNoAdError(AdError e) {
                events.add("noAd " + e.getCode() + " " + e.getDesc());
            }

            public void onAdShow(ATAdInfo info) {
                events.add("show " + info.getNetworkFirmId());
            }

            public void onAdClick(ATAdInfo info) {
                events.add("click " + info.getNetworkFirmId());
            }

            public void onAdDismiss(ATAdInfo info) {
                events.add("dismiss " + info.getNetworkFirmId());
            }
        };
    }
}
