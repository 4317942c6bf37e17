/*
 * Opens the promotion web page. On a successful WEB request it reads the "url" field from the JSON
 * reply and starts WebActivity with it as the "web_url" extra. A failure does nothing, and a parse
 * error only prints the stack trace.
 */
package com.welretia.sdk.moregame;

import android.content.Intent;

import com.welretia.sdk.moregame.util.MoreGameUtils;
import com.welretia.sdk.moregame.ui.WebActivity;
import com.welretia.sdk.moregame.callback.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class WebLinkCallback implements ResponseCallback 
{
  private ATPUSH atpush;

  WebLinkCallback(ATPUSH atpush) {
    this.atpush = atpush;
  }

  @Override
  public final void Response(String message) {
    try {
      JSONObject msg = MoreGameUtils.parseJson(message);
      Intent intent = new Intent(atpush.context, WebActivity.class);
      intent.putExtra("web_url", msg.getString("url"));
      // Starts the activity from the one stored by ATPUSH.init.
      atpush.context.startActivity(intent);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override
  public final void Failure(String message) {
  }
}
