package com.welretia.sdk.moregame.bean;

import java.io.Serializable;

/**
 * The game a notification shows: its image, its video and its APK's address.
 */
public class GameInfo implements Serializable {
  /**
   * Serializable so it travels as the "gameInfo" Intent extra; fields are empty strings when the
   * JSON lacks them.
   */
  private final String img;
  private final String video;
  private final String apk;

  public GameInfo(String img, String video, String apk) {
    this.img = img;
    this.video = video;
    this.apk = apk;
  }

  public String getImg() {
    return img;
  }

  public String getVideo() {
    return video;
  }

  public String getApk() {
    return apk;
  }

  @Override
  public String toString() {
    return "GameInfo{img=" + img + ", video=" + video + ", apk=" + apk + "}";
  }
}
