/*
 * Receives DownloadService results: what equal to 1 means success with the APK path in obj, and
 * any other value means failure. On success it shows a toast, clears the ApkInfo preferences and
 * launches the system package installer for the file. On failure it clears the same preferences
 * and shows an error toast. Clearing ApkInfo removes the url that DownloadService compares against
 * to skip repeat downloads.
 */
package com.welretia.sdk.moregame.download;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welretia.sdk.moregame.TDFileProvider;
import com.welretia.sdk.moregame.util.MoreGameUtils;

import java.io.File;

final class DownloadHandler
  extends Handler
{
  private DownloadService service;

  DownloadHandler(DownloadService service)
  {
    this.service = service;
  }

  @Override
  public final void handleMessage(Message message)
  {
    super.handleMessage(message);
    if (message.what == 1)
    {//下载成功
      Toast.makeText(service.getApplicationContext(), "下载完成", Toast.LENGTH_LONG)
              .show();

      SharedPreferences preferences = service.getSharedPreferences("ApkInfo", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = preferences.edit();
      editor.clear();   //清空配置
      editor.commit();

      // Success messages must carry the absolute APK path as a String, or this cast fails.
      String apkPath = (String)message.obj;
      /* 调用系统自带的安装工具 */
      Intent intent = new Intent(Intent.ACTION_VIEW);
      File file = new File(apkPath);

      // From Android M on, the file is exposed through TDFileProvider as a content URI with a read
      // grant. The authority is the app package plus ".welretia.fileprovider", which has to match
      // the provider's declared authority. Older versions pass a plain file URI.
      if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
      {
        // setFlags replaces all flags, so NEW_TASK is added afterwards. It is needed because a
        // Service has no activity task to launch into.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        String authority =service.getPackageName()+".welretia.fileprovider";
        MoreGameUtils.log("DownloadService", authority);
        MoreGameUtils.log("DownloadService", apkPath);
        Uri uri = TDFileProvider.getUriForFile(service.getApplicationContext(),authority, file);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
      }
      else
      {
        intent.setDataAndType(Uri.fromFile(file),"application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }

      service.startActivity(intent);
    }
    else
    {
      service.getSharedPreferences("ApkInfo", Context.MODE_PRIVATE).edit().clear().commit(); // lets a later click try again
      Toast.makeText(service.getApplicationContext(), "下载失败，网络异常", Toast.LENGTH_LONG).show();
    }
  }
}
