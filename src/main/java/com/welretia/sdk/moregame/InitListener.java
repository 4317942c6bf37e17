/*
 * Parses the init answer and copies is_open, the game info and type into the shared ATPUSH fields,
 * marking it loaded, then hands code to the InitCallback.
 */
package com.welretia.sdk.moregame;

import com.welretia.sdk.moregame.util.MoreGameUtils;
import com.welretia.sdk.moregame.callback.InitCallback;
import com.welretia.sdk.moregame.callback.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes the answer to init: whether notifications are open, the first game info and the result
 * code handed to the InitCallback.
 */
final class InitListener implements ResponseCallback
{
  private ATPUSH atpush;
  private InitCallback initCallback;

  InitListener(ATPUSH atpush, InitCallback initCallback)
  {
    this.atpush = atpush;
    this.initCallback = initCallback;
  }

  @Override
  public final void Response(String message)
  {
    try {
      JSONObject msg = MoreGameUtils.parseJson(message);
      atpush.isOpen = msg.optInt("is_open") == 1;
      atpush.gameInfo = MoreGameUtils.parseGameInfo(message);
      atpush.type = msg.optInt("type");
      atpush.isLoad = true;
      // getInt throws when code is missing, and the catch runs after the fields above are already
      // set, so a failure report can still leave isLoad true.
      initCallback.onSuccess(msg.getInt("code"));
    } catch (JSONException e) {
      initCallback.onFailer(message);
    }
  }

  @Override
  public final void Failure(String message)
  {
    initCallback.onFailer(message);
  }
}
