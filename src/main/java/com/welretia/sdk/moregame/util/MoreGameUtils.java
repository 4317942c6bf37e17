/*
 * Builds request paths from a RequestType and query parameters and sends them through
 * WelretiaHttp's request, so that method's server address and main-thread callbacks apply here
 * too. It also parses answers into JSONObject and GameInfo and logs at debug level.
 */
package com.welretia.sdk.moregame.util;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.welretia.getparameters.WelretiaHttp;
import com.welretia.sdk.moregame.bean.GameInfo;
import com.welretia.sdk.moregame.bean.RequestType;
import com.welretia.sdk.moregame.callback.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MoreGameUtils {

  /**
   * Asks the Welretia server (the address WelretiaHttp reads) for type with params, off the main
   * thread; the callback is called on the main thread.
   */
  public static void request(Context context, RequestType type, Map<?, ?> params, ResponseCallback callback) {
    // For GAME_INFO and the map {id=7}, the path is game_info?id=7. Uri.Builder encodes keys and
    // values, and their order follows the map's iteration.
    Uri.Builder path = new Uri.Builder().path(type.name().toLowerCase(Locale.ROOT));
    for (Map.Entry<?, ?> param : params.entrySet()) {
      path.appendQueryParameter(String.valueOf(param.getKey()), String.valueOf(param.getValue()));
    }
    WelretiaHttp.getInstance().request(context, path.toString(), callback);
  }

  public static void request(Context context, RequestType type, ResponseCallback callback) {
    request(context, type, new HashMap<String, String>(), callback);
  }

  public static JSONObject parseJson(String message) throws JSONException {
    return new JSONObject(message);
  }

  public static GameInfo parseGameInfo(String message) throws JSONException {
    JSONObject json = parseJson(message);
    // optString turns a missing field into an empty string, so this throws only when the text is
    // not a JSON object.
    return new GameInfo(json.optString("img"), json.optString("video"), json.optString("apk"));
  }

  public static void log(String tag, String message) {
    Log.d(tag, message);
  }
}
