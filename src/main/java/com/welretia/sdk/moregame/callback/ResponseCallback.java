package com.welretia.sdk.moregame.callback;

/**
 * Answer of a MoreGameUtils request, called on the main thread.
 */
public interface ResponseCallback {
  void Response(String message);

  void Failure(String message);
}
