/*
 * Runnable that requests GAME_INFO with ATPUSH's map. On a parsable answer it stores the game info
 * and type in ATPUSH and shows the notification; any failure is only logged.
 */
package com.welretia.sdk.moregame;

import com.welretia.sdk.moregame.util.MoreGameUtils;
import com.welretia.sdk.moregame.bean.RequestType;
import com.welretia.sdk.moregame.callback.ResponseCallback;

import org.json.JSONException;

/**
 * Loads a game info when none is loaded, then shows it.
 */
final class NotificationLoader implements Runnable, ResponseCallback
{
  private ATPUSH atpush;

  NotificationLoader(ATPUSH atpush)
  {
    this.atpush = atpush;
  }

  @Override
  public final void run()
  {
    MoreGameUtils.request(atpush.context, RequestType.GAME_INFO, atpush.map, this);
  }

  @Override
  public final void Response(String message)
  {
    try {
      atpush.gameInfo = MoreGameUtils.parseGameInfo(message);
      // getInt throws when type is missing, after gameInfo has already been replaced, so isLoad
      // stays as it was and nothing is shown.
      atpush.type = MoreGameUtils.parseJson(message).getInt("type");
      atpush.isLoad = true;
      atpush.showNotification();
    } catch (JSONException e) {
      MoreGameUtils.log("WelretiaSDK", "notification not loaded: " + message);
    }
  }

  @Override
  public final void Failure(String message)
  {
    MoreGameUtils.log("WelretiaSDK", "notification not loaded: " + message);
  }
}
