/*
 * Singleton that drives cross-promotion. init stores the activity and a request parameter map,
 * then requests game info through MoreGameUtils with an InitListener. showNotification shows the
 * cached GameInfo, as a VideoActivity when type is 1 or otherwise as a NotificationView, and then
 * posts a GameInfoLoader to fetch the next one. GameInfoCallback writes gameInfo, type and isLoad
 * back into this object. The package-private fields are shared with those helpers, so init must
 * run before showNotification or showGameforWeb.
 */
package com.welretia.sdk.moregame;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.welretia.sdk.moregame.util.MoreGameUtils;
import com.welretia.sdk.moregame.bean.GameInfo;
import com.welretia.sdk.moregame.bean.RequestType;
import com.welretia.sdk.moregame.ui.NotificationView;
import com.welretia.sdk.moregame.ui.VideoActivity;
import com.welretia.sdk.moregame.callback.InitCallback;
import com.welretia.sdk.moregame.callback.MoregameCallback;
import com.welretia.sdk.moregame.callback.NotificationCallback;

import java.util.HashMap;
import java.util.Map;

public class ATPUSH {
  private                                     NotificationCallback notificationCallback;
  private                                     MoregameCallback     moregameCallback;
  /**
   * Built from the main Looper, so posted runnables run on the UI thread whatever thread posts
   * them.
   */
  private                                     Handler              mainThreadHandler   = new Handler(
      Looper.getMainLooper());
  
  Activity                                        context;
  /**
   * Request parameters set by init and reused by each GameInfoLoader refresh.
   */
  Map                                             map;
  boolean                                         isLoad              = false;
  boolean                                         isOpen              = false;
  GameInfo                                        gameInfo;
  /**
   * Written by GameInfoCallback. A value of 1 selects the video path in showNotification, and any
   * other value selects the image view.
   */
  int                                             type                = 0;

  ATPUSH()
  {
    System.out.println( "Version: 1.0" );
  }
  
  private void runOnMainThread(Runnable runnable) {
    if(mainThreadHandler != null) {
      mainThreadHandler.post(runnable);
    }
    else if (context != null)
    {
      context.runOnUiThread(runnable);
    }
    else
    {
      System.out.println("runOnMainThread 出错，mainThreadHandler和context均为null!"); 
    }
  }
  
  public Handler getHandler() {
    return mainThreadHandler;
  }

  public MoregameCallback getMoregameCallback() {
    return moregameCallback;
  }

  public NotificationCallback getNotificationCallback() {
    return notificationCallback;
  }

  public static ATPUSH getInstance()
  {
    return InstanceHolder.INSTANCE;
  }

  public void init(Activity activity, int screenOrientation, String channelId, InitCallback initCallback)
  {
    String packageName = activity.getPackageName();
    // Drops the last package segment, e.g. "com.x.game.app" gives "com.x.game". A name without a
    // dot throws StringIndexOutOfBoundsException.
    init(activity, screenOrientation, channelId, packageName.substring(0, packageName.lastIndexOf(".")), initCallback);
  }

  public void init(Activity activity, int screenOrientation, String channelId, String packageName, InitCallback initCallback)
  {
    context = activity;
    Map params = new HashMap();
    params.put("action", "more_game");
    params.put("screenOrientation", String.valueOf(screenOrientation));
    params.put("channel_id", channelId);
    params.put("package", packageName);
    Log.d("WelretiaSDK", "channel_id: "+channelId);
    Log.d("WelretiaSDK", "screenOrientation: "+screenOrientation);
    Log.d("WelretiaSDK", "package: "+packageName);
    map = params;
    MoreGameUtils.request(activity, RequestType.GAME_INFO, map, new InitListener(this, initCallback));
  }

  public void setMoregameCallback(MoregameCallback callback)
  {
    moregameCallback = callback;
  }

  public void setNotificationCallback(NotificationCallback callback)
  {
    notificationCallback = callback;
  }

  public void showGameforWeb()
  {
    // Uses the activity stored by init, so it needs init first.
    MoreGameUtils.request(context, RequestType.WEB, new WebLinkCallback(this));
  }

  public void showNotification()
  {
    MoreGameUtils.log("WelretiaSDK", "showNotification, isNotify="+isOpen);
    // Nothing is shown or loaded while isOpen is false.
    if (isOpen)
    {
      if (isLoad)
      {
        if (type == 1) {
          // Each path needs a non-empty video or img value. When that value is empty, nothing is
          // shown, but a refresh is still queued below.
          if (!gameInfo.getVideo().isEmpty())
          {
            Intent intent = new Intent(context, VideoActivity.class);
            intent.putExtra("gameInfo", gameInfo);
            MoreGameUtils.log("WelretiaSDK", "gameInfo: "+gameInfo.toString());
            context.startActivity(intent);
          }
        }
        else if (!gameInfo.getImg().isEmpty()) {
          new NotificationView(context, gameInfo).show();
        }
      }
      else {
        // With nothing cached, NotificationLoader is posted, and loadNotification below also
        // queues a GameInfoLoader.
        runOnMainThread(new NotificationLoader(this));
      }
      // Runs after a display as well, so each shown item is followed by a fetch of the next one.
      loadNotification();
    }
  }

  /**
   * 请求一次消息
   */
  protected void loadNotification() {
    // Posted to the main thread instead of being called directly.
    runOnMainThread(new GameInfoLoader(this));
  }
}
