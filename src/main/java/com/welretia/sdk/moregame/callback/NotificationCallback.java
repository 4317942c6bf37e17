package com.welretia.sdk.moregame.callback;

/**
 * Events of the notification (image view or video).
 */
public interface NotificationCallback {
  void onNotifyShow();

  /**
   * 1 from NotificationView when the image fails; the player's what code from VideoActivity.
   */
  void onNotifyError(int errorCode);

  void onNotifyClose();

  void onNotifyClick();
}
