/*
 * Service that downloads a promoted game's APK. Each accepted start launches a DownloadThread and
 * records the APK url in the ApkInfo preferences. A later start with the same url is ignored while
 * it stays stored, and DownloadHandler clears the record when the download ends. cachePath is
 * chosen once in onCreate.
 */
package com.welretia.sdk.moregame.download;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.widget.Toast;

import com.welretia.sdk.moregame.bean.GameInfo;

public class DownloadService
  extends Service
{
  String cachePath;
  /**
   * The Handler binds to the Looper of the thread that constructs the service, which for a Service
   * is the main thread.
   */
  Handler handler = new DownloadHandler(this);

  @Override
  public IBinder onBind(Intent intent)
  {
    return null;
  }

  @Override
  public void onCreate()
  {
    super.onCreate();
    // Uses external storage when it is mounted, otherwise the app's internal files directory.
    if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
    {//外部存储可用
      cachePath = Environment.getExternalStorageDirectory().getAbsolutePath();
    }
    else
    {//外部存储不可用
      cachePath = getApplicationContext().getFilesDir().getAbsolutePath();
    }
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId)
  {
    if (intent == null)
    {//被系统杀掉后重启，没有下载请求
      return START_NOT_STICKY;
    }
    GameInfo gameInfo = (GameInfo)intent.getSerializableExtra("gameInfo");
    SharedPreferences sp = getSharedPreferences("ApkInfo", MODE_PRIVATE);

    // For example, a first start for url A stores A, and a repeat for A is skipped until the
    // handler clears the key. A different url B starts a second thread and overwrites the stored
    // url with B. A null gameInfo extra throws NullPointerException here.
    if (!gameInfo.getApk().equals(sp.getString("url",""))) {
      new DownloadThread(this, gameInfo, startId).start();
      Toast.makeText(getApplicationContext(), "正在下载", Toast.LENGTH_LONG)
              .show();
      String url = gameInfo.getApk();
      SharedPreferences.Editor editor = getSharedPreferences("ApkInfo", MODE_PRIVATE).edit();
      editor.putString("url", url);
      editor.commit();
    }

    return super.onStartCommand(intent, flags, startId);
  }
}
