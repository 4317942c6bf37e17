/*
 * Handles the game-info reply for GameInfoLoader. On success it writes the parsed GameInfo and its
 * integer type into the shared ATPUSH and sets isLoad. On failure it clears gameInfo and isLoad.
 */
package com.welretia.sdk.moregame;

import com.welretia.sdk.moregame.util.MoreGameUtils;
import com.welretia.sdk.moregame.callback.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求消息Callback
 */
final class GameInfoCallback implements ResponseCallback 
{  
    private GameInfoLoader loader;
    
    GameInfoCallback(GameInfoLoader loader) 
    {
      this.loader = loader;
    }
    
     /**
      * 请求成功，解析并保存游戏信息
      * @param message 服务端返回的结果
      */ 
    @Override
    public final void Response(String message)
    {       
      try { 
        JSONObject msg = MoreGameUtils.parseJson(message);
        // If the later getInt throws JSONException, gameInfo has already been replaced while type
        // keeps its old value. If parseJson throws, neither changes.
        loader.atpush.gameInfo = MoreGameUtils.parseGameInfo(message);
        loader.atpush.type = msg.getInt("type");
        MoreGameUtils.log("WelretiaSDK", loader.atpush.gameInfo.toString());
      } catch (JSONException e) {
        e.printStackTrace();
      }
      // isLoad is set only for a non-null gameInfo, and a null result does not reset an earlier
      // true.
      if(loader.atpush.gameInfo != null)
      {
        loader.atpush.isLoad = true;
      }
    }
    
       
     /**
      * 请求失败，清除游戏信息
      * @param message 请求失败的原因
      */ 
    @Override
    public final void Failure(String message)
    {
      // Clearing isLoad makes the next showNotification take the loading path.
      loader.atpush.gameInfo = null;
      loader.atpush.isLoad = false;
    }
}
