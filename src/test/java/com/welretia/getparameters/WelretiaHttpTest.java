/*
 * Runs WelretiaHttp, DataManager and the Test activity against a local HttpServer that starts from
 * stubs/server before each test and stops after it. Listener answers go into answers with a
 * Response or Failure prefix. waitFor runs the main looper until the expected count arrives.
 * Parameter values are checked through ParseJson, both from a fresh answer and from the copy saved
 * to and loaded from local storage.
 */
package com.welretia.getparameters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.WelretiaServer;

@RunWith(RobolectricTestRunner.class)
public class WelretiaHttpTest {
    private HttpServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> answers = new ArrayList<>();
    private final SwitchHttpListener listener = new SwitchHttpListener() {
        @Override
        public void Response(String message) {
            answers.add("Response " + message);
        }

        @Override
        public void Failure(String message) {
            answers.add("Failure " + message);
        }
    };

    @Before
    public void startServer() throws Exception {
        // Each test gets a new server on the same port, so stopServer must run to free the port
        // for the next test.
        server = WelretiaServer.start(18480, new File("stubs/server"));
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Makes up to 500 rounds of idling the main looper and sleeping 10 ms, about five seconds. met
     * keeps the last result, so the condition is not read again after the loop.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean met = false;
        for (int i = 0; i < 500 && !(met = done.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(met);
    }

    private List<String> logs() {
        List<String> logs = new ArrayList<>();
        // Keeps only the messages logged under the ADManager tag, in the order they were logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ADManager")) {
            logs.add(item.msg);
        }
        return logs;
    }

    @Test
    public void testActivityFetchesSavesReadsAndDeletesItsParameters() throws Exception {
        Robolectric.buildActivity(com.welretia.getparameters.Test.class).setup();
        // The activity writes four log lines, and waiting for all four avoids comparing a partial
        // list.
        waitFor(() -> logs().size() == 4);
        String json = "{\"Dataeye_Key\":\"de001\",\"Talkingdata_Key\":\"TD0000000002\",\"CSJ\":\"5000001\"}\n";
        // The fourth line ends in No File, the same text DataManager.load gives when nothing is
        // saved, as the next test shows.
        assertEquals(List.of("message=" + json, "保存的数据是==" + json,
                "DataEye==de001 Talkingdata==TD0000000002 CSJ_APPID==5000001", "保存的数据是2==No File"), logs());
    }

    @Test
    public void savedCopyGivesTheSameValuesAsTheFreshAnswerAndUnknownPackagesGiveNone() throws Exception {
        WelretiaHttp http = WelretiaHttp.getInstance();
        DataManager data = new DataManager();
        // With nothing saved yet, load answers No File instead of failing.
        assertEquals("No File", data.load(context));
        http.Upload(context, "com.welretia.game", listener);
        waitFor(() -> answers.size() == 1);
        // Strips the Response prefix so that only the raw body is saved.
        data.save(context, answers.get(0).substring("Response ".length()));
        assertEquals("a5f0000000001", http.ParseJson("TopOn_AD_APPID"));

        // An unknown package still gives a Response, not a Failure. Afterwards ParseJson finds
        // nothing, so the parsed values follow the latest answer.
        http.Upload(context, "com.welretia.unknown", listener);
        waitFor(() -> answers.size() == 2);
        assertEquals("Response package no exits", answers.get(1));
        assertNull(http.ParseJson("TopOn_AD_APPID"));

        // Loading the saved copy brings back the values of the first answer.
        data.load(context);
        assertEquals("a5f0000000001", http.ParseJson("TopOn_AD_APPID"));
        assertEquals("tuttikey001", http.ParseJson("TUTTi_ScrKey"));
        assertNull(http.ParseJson("Missing_Key"));
    }

    @Test
    public void switchIsAnsweredForThePackageAndChannel() throws Exception {
        WelretiaHttp.getInstance().GetSwitch(context, "com.welretia.game", "WelreTia", listener);
        waitFor(() -> answers.size() == 1);
        assertEquals("Response {\"TopOn\":1}\n", answers.get(0));
    }

    @Test
    public void stoppedServerGivesFailureOnTheMainThread() throws Exception {
        // Stopping the server before the call makes the request fail. The listener records only
        // which thread its Failure ran on, and the main thread is expected.
        server.stop(0);
        WelretiaHttp.getInstance().Upload(context, "com.welretia.game", new HttpListener() {
            @Override
            public void Response(String message) {
                answers.add(message);
            }

            @Override
            public void Failure(String message) {
                answers.add(Looper.myLooper() == Looper.getMainLooper() ? "main" : "other");
            }
        });
        waitFor(() -> answers.size() == 1);
        assertEquals("main", answers.get(0));
    }
}
