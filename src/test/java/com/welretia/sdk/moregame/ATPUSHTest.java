/*
 * Exercises ATPUSH init, notifications, the video and web more-games screens, and DownloadService
 * against the local HttpServer. NotificationCallback and MoregameCallback both write into one
 * events list, so a show or close from either looks the same, and each test asserts the whole
 * ordered list. push is the shared ATPUSH instance, so its gameInfo carries across tests, while
 * start() replaces the callbacks each time.
 */
package com.welretia.sdk.moregame;

import static com.welretia.getparameters.WelretiaHttpTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.VideoView;

import com.sun.net.httpserver.HttpServer;
import com.welretia.sdk.moregame.bean.GameInfo;
import com.welretia.sdk.moregame.callback.InitCallback;
import com.welretia.sdk.moregame.callback.MoregameCallback;
import com.welretia.sdk.moregame.callback.NotificationCallback;
import com.welretia.sdk.moregame.download.DownloadService;
import com.welretia.sdk.moregame.ui.VideoActivity;
import com.welretia.sdk.moregame.ui.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import stubs.server.WelretiaServer;

@RunWith(RobolectricTestRunner.class)
public class ATPUSHTest {
    /**
     * The prefix the server's answers give to file URLs. The apk, video and page paths are
     * compared against it.
     */
    private static final String BASE = "http://127.0.0.1:18480/files/";
    private HttpServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();
    private final ATPUSH push = ATPUSH.getInstance();

    @Before
    public void start() throws Exception {
        server = WelretiaServer.start(18480, new File("stubs/server"));
        // Callbacks are set again before each test so that they write into this test's events
        // list.
        push.setNotificationCallback(new NotificationCallback() {
            public void onNotifyShow() { events.add("show"); }
            public void onNotifyError(int errorCode) { events.add("error " + errorCode); }
            public void onNotifyClose() { events.add("close"); }
            public void onNotifyClick() { events.add("click"); }
        });
        push.setMoregameCallback(new MoregameCallback() {
            public void onShow() { events.add("show"); }
            public void onError() { events.add("error"); }
            public void onDownload() { events.add("download"); }
            public void onClose() { events.add("close"); }
        });
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Inits push with a new activity and waits for the first callback: either success with its
     * code or failer with the message.
     */
    private void init(String packageName) throws Exception {
        push.init(Robolectric.buildActivity(Activity.class).setup().get(), 1, "WelreTia", packageName, new InitCallback() {
            public void onSuccess(int resultCode) { events.add("success " + resultCode); }
            public void onFailer(String message) { events.add("failer " + message); }
        });
        waitFor(() -> !events.isEmpty());
    }

    // showNotification also reloads the game info; waiting for it keeps it out of the next test.
    private void showNotification() throws Exception {
        // Compares by reference, so a reload is seen once gameInfo becomes a different object.
        GameInfo first = push.gameInfo;
        push.showNotification();
        waitFor(() -> push.gameInfo != first);
    }

    private Intent startedService(String apk) {
        // Takes the next service start request from the application shadow and checks that its
        // GameInfo points at the given apk under BASE.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(BASE + apk, ((GameInfo) intent.getSerializableExtra("gameInfo")).getApk());
        return intent;
    }

    @Test
    public void imageNotificationClickDownloadsTheApkAndAsksToInstallIt() throws Exception {
        init("com.welretia.game");
        showNotification();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first child of the dialog's content is its layout, and clicking that layout's first
        // child counts as a notification click.
        ViewGroup layout = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        layout.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click is also expected to close the notification.
        assertEquals(List.of("success 1", "show", "click", "close"), events);

        // Robolectric builds the service from the recorded intent and then starts it to run the
        // download.
        Robolectric.buildService(DownloadService.class, startedService("game.apk")).create().startCommand(0, 1);
        Intent[] install = new Intent[1];
        // A one-slot array lets the lambda keep the intent it found.
        waitFor(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The install intent points through a FileProvider authority made of the package name
        // followed by .welretia.fileprovider. The downloaded file must hold the body the server
        // sent.
        assertEquals("com.welretia.game.welretia.fileprovider", install[0].getData().getAuthority());
        assertEquals("stand-in APK\n", Files.readString(Path.of(install[0].getData().getPath())));
    }

    @Test
    public void videoNotificationStartsVideoActivityThatReportsItsEvents() throws Exception {
        // This package's answer gives a video notification, which starts VideoActivity instead of
        // a dialog.
        init("com.welretia.video");
        showNotification();
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<VideoActivity> video = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        ViewGroup layout = (ViewGroup) ((ViewGroup) video.get().findViewById(android.R.id.content)).getChildAt(0);
        VideoView view = (VideoView) layout.getChildAt(0);
        assertEquals(BASE + "game.mp4", shadowOf(view).getVideoURIString());
        // Clicking the layout starts the download service for the apk.
        layout.performClick();
        startedService("game.apk");
        // A player error with code 100 is reported as error 100, and destroying the activity is
        // reported as close.
        shadowOf(view).getOnErrorListener().onError(null, 100, 0);
        video.destroy();
        assertEquals(List.of("success 1", "show", "click", "error 100", "close"), events);
    }

    @Test
    public void closedAnswerShowsNothingAndUnknownPackageFailsInit() throws Exception {
        // A closed answer still inits but shows neither a dialog nor an activity.
        init("com.welretia.closed");
        push.showNotification();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(app).getNextStartedActivity());
        events.clear();
        // An unknown package ends init with failer and the server's message.
        init("com.welretia.unknown");
        assertEquals(List.of("failer package no exits"), events);
    }

    @Test
    public void failedDownloadShowsTheFailureToastAndAllowsRetryAndARestartWithoutIntentIsIgnored() throws Exception {
        Robolectric.buildService(DownloadService.class, new Intent(app, DownloadService.class)
                .putExtra("gameInfo", new GameInfo("", "", BASE + "missing.apk"))).create().startCommand(0, 1);
        waitFor(() -> "下载失败，网络异常".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the ApkInfo preferences hold no url, so the same download can be
        // started again.
        assertEquals("", app.getSharedPreferences("ApkInfo", 0).getString("url", ""));
        // restarted by the system after it was killed: no intent, nothing to download
        assertEquals(Service.START_NOT_STICKY, Robolectric.buildService(DownloadService.class).create().get().onStartCommand(null, 0, 2));
    }

    @Test
    public void moreGamesOpenTheServersPageInWebActivity() throws Exception {
        init("com.welretia.game");
        // Opens WebActivity on the server's more.html page.
        push.showGameforWeb();
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(WebActivity.class.getName(), intent[0].getComponent().getClassName());
        ActivityController<WebActivity> web = Robolectric.buildActivity(WebActivity.class, intent[0]).setup();
        WebView view = (WebView) ((ViewGroup) web.get().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(BASE + "more.html", shadowOf(view).getLastLoadedUrl());
        // A download from the page starts the service for that apk and reports download.
        shadowOf(view).getDownloadListener().onDownloadStart(BASE + "game.apk", "", "", "", 13);
        startedService("game.apk");
        // A page load error reports error, and destroying the activity gives close.
        shadowOf(view).getWebViewClient().onReceivedError(view, -2, "", "");
        web.destroy();
        assertEquals(List.of("success 1", "show", "download", "error", "close"), events);
    }
}
