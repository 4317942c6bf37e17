/*
 * Runs the ad, analytics and push start-up against the local HttpServer. It covers the ExampleGame
 * start, the parameter fetch and save through GetParameters, banner, interstitial and rewarded ads
 * through TopOnAd, and reading the channel from the APK. AdSDK, ATSDK and TalkingDataGA keep
 * static state, so start() resets them before each test to keep earlier tests from leaking in.
 * Tests wait with waitFor and check results through ShadowLog messages, recorded analytics events
 * and the views added to the activity content.
 */
package com.welretia.sdk.channel.topon.ad;

import static com.welretia.getparameters.WelretiaHttpTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATSDK;
import com.sun.net.httpserver.HttpServer;
import com.tendcloud.tenddata.TalkingDataGA;
import com.welretia.getparameters.DataManager;
import com.welretia.sdk.ExampleGame;
import com.welretia.sdk.IAdsListener;
import com.welretia.sdk.SDKParams;
import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.channel.push.WelretiaPush;
import com.welretia.sdk.moregame.ui.WebActivity;
import com.welretia.tuttidata.api.TuttiData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stubs.server.WelretiaServer;

@RunWith(RobolectricTestRunner.class)
public class TopOnAdTest {
    private HttpServer server;
    /**
     * IAdsListener callbacks in the order they arrive.
     */
    private final List<String> adsEvents = new ArrayList<>();
    private final IAdsListener adsListener = new IAdsListener() {
        public void onAdsLoaded() { adsEvents.add("loaded"); }
        public void onAdsComplete() { adsEvents.add("complete"); }
    };

    @Before
    public void start() throws Exception {
        // AdSDK keeps its state in static fields: each test starts as a new process would.
        for (Field field : AdSDK.class.getDeclaredFields()) {
            // Only static, non-final fields are reset. Boolean fields go back to FALSE and the
            // rest to null, which Field.set accepts only for reference-typed fields.
            if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                field.setAccessible(true);
                field.set(null, field.getType() == Boolean.class ? Boolean.FALSE : null);
            }
        }
        ATSDK.appId = null;
        TalkingDataGA.events.clear();
        server = WelretiaServer.start(18480, new File("stubs/server"));
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * True if any log under any tag starts with the message, so a log with more detail after the
     * message still matches.
     */
    private static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.startsWith(message)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void gameStartsInitsOnceAndShowsEachAdWithItsEventsAndPush() throws Exception {
        ActivityController<ExampleGame> controller = Robolectric.buildActivity(ExampleGame.class).setup();
        ExampleGame game = controller.get();
        waitFor(() -> ATSDK.appId != null); // parameters came after TopOnAd: AutoInit
        // Once the wait ends, the values from the server answer are checked on ATSDK, the SDK,
        // TalkingDataGA and TuttiData.
        assertEquals("a5f0000000001", ATSDK.appId);
        assertEquals("WelreTia", ATSDK.channel);
        assertTrue(WelretiaSDK.getInstance().isAdsEnabled());
        assertEquals("TD0000000001", TalkingDataGA.appId);
        assertEquals("tutti001", TuttiData.getInstance().appId);
        // A second init is only expected to write a log message, which logged then finds.
        AdSDK.getInstance().initSDK();
        assertTrue(logged("重复初始化了 不处理"));

        game.ads.bannerAd();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = game.findViewById(android.R.id.content);
        // The banner is the last child added to the activity's content frame, and in the game it
        // is anchored bottom centre.
        View banner = content.getChildAt(content.getChildCount() - 1);
        assertTrue(banner instanceof ATBannerView);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        game.ads.bannerAd(); // the second banner takes the first one's place
        shadowOf(Looper.getMainLooper()).idle();
        View second = content.getChildAt(content.getChildCount() - 1);
        // Adding the second banner detaches the first.
        assertNull(banner.getParent());
        Field listener = ATBannerView.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((ATBannerListener) listener.get(banner)).onBannerClose(null); // the first one's close leaves the second
        assertEquals(content, second.getParent());
        game.ads.interstitialAd();
        game.ads.rewardedVideoAd(adsListener);
        waitFor(() -> adsEvents.size() == 2);
        // Only the rewarded ad reports to adsListener, since interstitialAd takes no listener. Its
        // complete is expected before loaded.
        assertEquals(List.of("complete", "loaded"), adsEvents);
        assertTrue(TalkingDataGA.events.containsAll(List.of("Sigmob-横幅-展示", "Sigmob-全屏-展示", "Sigmob-激励-展示", "Sigmob-激励-完整播放")));
        assertTrue(TuttiData.getInstance().events.contains("激励-展示{广告渠道=Sigmob}"));

        // The resume count drops to 0 on pause, so pausing is tracked as well as resuming.
        assertEquals(1, TalkingDataGA.resumed);
        controller.pause();
        assertEquals(0, TalkingDataGA.resumed);

        // Push init runs after the ads. Three seconds of looper time let a delayed notification
        // post its show event.
        waitFor(() -> AdSDK.atPushinit);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> TalkingDataGA.events.contains("通知-展示{推送功能=消息通知}"));
        // Method names are matched with exact case.
        assertTrue(game.push.isSupportMethod("showMoregame"));
        assertFalse(game.push.isSupportMethod("showMoreGame"));
        // The next started activity shows whether showMoregame opened WebActivity.
        game.push.showMoregame();
        waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
        assertEquals(WebActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void parametersFetchedFirstInitAtOnceAndAreUsedSavedOnTheNextStart() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Removes any saved parameters so that GetMessage must fetch them.
        new DataManager().DeleteData(activity);
        MLog.OpenLog(true);
        new GetParameters().GetMessage(activity);
        waitFor(() -> logged("数据已保存"));
        // Saving alone does not start the ads. appId stays null until a TopOnAd is used with SDK
        // params set.
        assertNull(ATSDK.appId);
        WelretiaSDK.getInstance().setSDKParams(new SDKParams(new HashMap<>()));
        new TopOnAd(activity).bannerAd();
        assertEquals("a5f0000000001", ATSDK.appId);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        View banner = content.getChildAt(content.getChildCount() - 1);
        // With these empty SDK params the banner sits at the top, unlike the game's bottom banner.
        assertEquals(Gravity.TOP | Gravity.CENTER, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);

        new GetParameters().GetSwitch(activity, "WelreTia");
        waitFor(() -> logged("开关请求成功:{\"TopOn\":1}"));

        // Simulates a second start. start() resets the statics as a new process would, and the new
        // server is stopped at once, so only the saved copy can supply the parameters.
        server.stop(0);
        start();
        server.stop(0);
        new GetParameters().GetMessage(activity);
        // This check runs right after GetMessage with no wait, so the saved copy is used without
        // any request.
        assertTrue(logged("已存在本地数据"));
        // Constructing a TopOnAd alone initialises the SDK from the saved values.
        new TopOnAd(activity);
        assertEquals("a5f0000000001", ATSDK.appId);
    }

    @Test
    public void unknownPackageOrStoppedServerLeaveAdsAndPushUninitialised() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new DataManager().DeleteData(activity);
        MLog.OpenLog(true);
        server.stop(0);
        // A server rooted at stubs/server/none answers so that no parameters are saved, as the No
        // File check below shows.
        server = WelretiaServer.start(18480, new File("stubs/server/none"));
        new GetParameters().GetMessage(activity);
        waitFor(() -> logged("没有配置包名"));
        assertEquals("No File", new DataManager().load(activity));
        // Next there is no server at all, which exercises the path where the request fails.
        server.stop(0);
        new GetParameters().GetMessage(activity);
        waitFor(() -> logged("Http请求失败"));

        // Neither case saved parameters, so the ad calls only write a log, ATSDK.appId stays null,
        // and showMoregame starts no activity.
        TopOnAd ads = new TopOnAd(activity);
        ads.bannerAd();
        ads.rewardedVideoAd(adsListener);
        assertTrue(logged("未初始化，无法播放banner广告"));
        assertTrue(logged("未初始化,无法播放激励视频"));
        assertNull(ATSDK.appId);
        new WelretiaPush(activity).showMoregame();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void channelIsReadFromTheApksMetaInfChannelEntry() throws Exception {
        // Not set up, since only the application info is needed.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        File apk = File.createTempFile("app", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            // An entry named META-INF/channel_ followed by a name yields that name.
            zip.putNextEntry(new ZipEntry("META-INF/channel_huawei_01"));
        }
        activity.getApplicationInfo().sourceDir = apk.getPath();
        assertEquals("huawei_01", AdSDK.getChannelFromMeta(activity));
        // Rewrites the APK with only a manifest entry. With no channel_ entry the default WelreTia
        // is returned.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
        }
        assertEquals("WelreTia", AdSDK.getChannelFromMeta(activity));
    }
}
