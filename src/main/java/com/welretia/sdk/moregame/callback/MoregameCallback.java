package com.welretia.sdk.moregame.callback;

/**
 * Events of the more-games web page.
 */
public interface MoregameCallback {
  void onShow();

  void onError();

  /**
   * Called when a download starts; the page stays open.
   */
  void onDownload();

  void onClose();
}
