package com.welretia.sdk.moregame.callback;

/**
 * Result of ATPUSH.init; resultCode 1 means ready.
 */
public interface InitCallback {
  void onSuccess(int resultCode);

  /**
   * Gets the raw answer or the error text.
   */
  void onFailer(String message);
}
