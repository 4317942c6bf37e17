/*
 * Downloads text from the server on a new background thread and delivers it through a main-thread
 * Handler, so every HttpListener call happens on the main thread. Upload and GetSwitch build an
 * encoded query path and pass it to request. Upload also stores its answer in the shared
 * parameters field, and ParseJson reads that field as JSON. DataManager.load writes the same
 * field, so whichever of the two ran last decides what ParseJson sees.
 */
package com.welretia.getparameters;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Asks the Welretia server, whose address is the manifest meta-data "welretia_server", for a
 * package's parameters and switch.
 */
public class WelretiaHttp {
    /**
     * Created when the class loads, so getInstance never returns null and every caller shares one
     * parameters field.
     */
    private static final WelretiaHttp instance = new WelretiaHttp();
    // The parameters most recently handed on, by Upload or by DataManager.load.
    String parameters;

    public static WelretiaHttp getInstance() {
        return instance;
    }

    public void Upload(Context context, String packageName, final HttpListener listener) {
        request(context, "parameters?package=" + Uri.encode(packageName), new HttpListener() {
            @Override
            public void Response(String message) {
                // Stored before the caller is told, so a ParseJson call inside the caller's
                // Response already sees this answer.
                parameters = message;
                listener.Response(message);
            }

            @Override
            public void Failure(String message) {
                listener.Failure(message);
            }
        });
    }

    public void GetSwitch(Context context, String packageName, String channel, SwitchHttpListener listener) {
        request(context, "switch?package=" + Uri.encode(packageName) + "&channel=" + Uri.encode(channel), listener);
    }

    /**
     * @return the value of key in the parameters most recently handed on, or null
     */
    public String ParseJson(String key) {
        try {
            // The text is parsed again on each call; any exception, such as text that is not a
            // JSON object or a missing key, gives null.
            return new JSONObject(parameters).getString(key);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Gets path from the server off the main thread and answers on the main thread.
     */
    public void request(final Context context, final String path, final HttpListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                try {
                    // If the meta-data key is absent, server is null and the URL becomes "null" +
                    // path, which fails to parse and reaches Failure; a missing meta-data bundle
                    // throws here and reaches Failure as well.
                    String server = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA).metaData.getString("welretia_server");
                    InputStream in = new URL(server + path).openStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    in.close();
                    final String message = out.toString("UTF-8");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.Response(message);
                        }
                    });
                } catch (final Exception e) {
                    // Failure gets the exception's toString, its class name and message, not a
                    // server answer.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.Failure(e.toString());
                        }
                    });
                }
            }
        }.start();
    }
}
