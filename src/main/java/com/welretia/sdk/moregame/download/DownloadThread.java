/*
 * Runs on its own thread and streams the APK URL into a file named after the URL's last path
 * segment. It reports through a message to the service's handler, then stops the service for its
 * startId.
 */
package com.welretia.sdk.moregame.download;

import android.net.Uri;
import android.os.Message;

import com.welretia.sdk.moregame.bean.GameInfo;
import com.welretia.sdk.moregame.util.MoreGameUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Fetches the game's APK into the service's cachePath; sends its handler what 1 with the file's
 * path, or what 0 on failure.
 */
final class DownloadThread extends Thread
{
  private DownloadService service;
  private GameInfo gameInfo;
  private int startId;

  DownloadThread(DownloadService service, GameInfo gameInfo, int startId)
  {
    this.service = service;
    this.gameInfo = gameInfo;
    this.startId = startId;
  }

  @Override
  public void run()
  {
    // The message starts as what 0 with no obj, so any exception leaves it as the failure report.
    Message message = service.handler.obtainMessage(0);
    try {
      File file = new File(service.cachePath, Uri.parse(gameInfo.getApk()).getLastPathSegment());
      InputStream in = new URL(gameInfo.getApk()).openStream();
      OutputStream out = new FileOutputStream(file);
      byte[] buffer = new byte[8192];
      for (int n; (n = in.read(buffer)) > 0; ) {
        out.write(buffer, 0, n);
      }
      out.close();
      in.close();
      message.what = 1;
      message.obj = file.getAbsolutePath();
    } catch (Exception e) {
      MoreGameUtils.log("DownloadService", "download failed: " + e);
    }
    service.handler.sendMessage(message);
    // stopSelf(startId) stops the service only if no later start has arrived, so parallel
    // downloads keep it running.
    service.stopSelf(startId);
  }
}
