package com.welretia.sdk.moregame;

/**
 * Holds ATPUSH's single instance.
 */
final class InstanceHolder {
  /**
   * Created on the holder's first use; the JVM runs this initializer once, even with several
   * threads.
   */
  static final ATPUSH INSTANCE = new ATPUSH();
}
