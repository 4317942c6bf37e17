/*
 * Runnable that requests game info again with the parameters saved by ATPUSH.init and routes the
 * reply to GameInfoCallback.
 */
package com.welretia.sdk.moregame;

import com.welretia.sdk.moregame.util.MoreGameUtils;
import com.welretia.sdk.moregame.bean.RequestType;

/**
 * 请求消息的Runnable
 */
  final class GameInfoLoader implements Runnable {
    
  ATPUSH atpush;
  
  GameInfoLoader(ATPUSH atpush)
  {
    this.atpush = atpush;
  }
  
  /**
   * 发起请求消息
   */
  @Override
  public final void run() {
    // An empty map sends no request. Before init the map is null, so this line would throw.
    if(atpush.map.size() > 0)
    {
      MoreGameUtils.request(atpush.context, RequestType.GAME_INFO, atpush.map, new GameInfoCallback(this));
    }
  }
}
