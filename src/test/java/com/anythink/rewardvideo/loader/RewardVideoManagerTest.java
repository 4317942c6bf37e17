/*
 * Drives ATRewardVideoAd under Robolectric through the load, show and failure paths, and records
 * each listener callback as a short string in events so that each test can compare the whole
 * ordered sequence. await runs the main looper between polls so that callbacks posted there are
 * delivered. The helper is public and static, and other tests import it.
 */
package com.anythink.rewardvideo.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATMediationSetting;
import com.anythink.core.api.AdError;
import com.anythink.core.strategy.Strategy;
import com.anythink.network.standin.StandInRewardVideoAdapter;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoManagerTest {
    /**
     * Filled by the listener built in ad(). JUnit makes a new instance for each test, so each test
     * starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Its load throws instead of calling the listener, so a test can check how an adapter that
     * throws is reported.
     */
    public static class Throwing extends StandInRewardVideoAdapter {
        @Override
        public void loadRewardVideoAd(Activity a, Map<String, Object> extra, ATMediationSetting s, CustomRewardVideoListener l) {
            throw new IllegalStateException("network broke");
        }
    }

    @Test
    public void loadsShowsRewardsAndShowsAgainFromTheRefilledCache() throws Exception {
        ATRewardVideoAd ad = ad("video");
        ad.load();
        await(ad::isAdReady);
        // There are two rounds, and the second show passes only if the cache was filled again
        // after the first. The await at the end of each round waits for that refill.
        for (int show = 0; show < 2; show++) {
            events.clear();
            ad.show(activity);
            // Closed is the last callback of a show, so once it arrives the whole sequence for
            // this show is in events.
            await(() -> events.contains("closed 29"));
            assertEquals(List.of("start 29", "reward 29", "end 29", "closed 29"), events);
            await(ad::isAdReady);
        }
    }

    @Test
    public void showWithoutCacheReports4001() {
        // Nothing was loaded. The assertion follows with no await, so the failure must be reported
        // before show returns.
        ad("nothing loaded").show(activity);
        assertEquals(List.of("playFailed 4001"), events);
    }

    @Test
    public void adapterThatThrowsWhileLoadingReports2006() throws Exception {
        // Swaps the first unit group's adapter for Throwing by class name before loading. The
        // thrown message is expected back as the error description.
        Strategy.get("broken", "1").unitGroups.get(0).adapterClassName = Throwing.class.getName();
        ad("broken").load();
        await(() -> !events.isEmpty());
        assertEquals(List.of("failed 2006 network broke"), events);
    }

    private ATRewardVideoAd ad(String placementId) {
        ATRewardVideoAd ad = new ATRewardVideoAd(activity, placementId);
        ad.setAdListener(new ATRewardVideoListener() {
            public void onRewardedVideoAdLoaded() {
                events.add("loaded");
            }

            public void onRewardedVideoAdFailed(AdError e) {
                events.add("failed " + e.getCode() + " " + e.getDesc());
            }

            public void onRewardedVideoAdPlayStart(ATAdInfo info) {
                events.add("start " + info.getNetworkFirmId());
            }

            public void onRewardedVideoAdPlayEnd(ATAdInfo info) {
                events.add("end " + info.getNetworkFirmId());
            }

            public void onRewardedVideoAdPlayFailed(AdError e, ATAdInfo info) {
                events.add("playFailed " + e.getCode());
            }

            public void onRewardedVideoAdClosed(ATAdInfo info) {
                events.add("closed " + info.getNetworkFirmId());
            }

            public void onReward(ATAdInfo info) {
                events.add("reward " + info.getNetworkFirmId());
            }

            public void onRewardedVideoAdPlayClicked(ATAdInfo info) {
                events.add("clicked");
            }
        });
        return ad;
    }

    /**
     * Polls up to 200 times, running pending main-looper tasks and sleeping 5 ms each round, about
     * one second in all. The final assertTrue fails the test if the condition never held.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }
}
