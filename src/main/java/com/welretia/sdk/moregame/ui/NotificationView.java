/*
 * Fetches the image on a background thread and builds the dialog on the UI thread through
 * runOnUiThread. Every callback call is skipped when the callback is null. Clicking the image
 * starts DownloadService with the GameInfo as a serializable extra and then dismisses. The close
 * button only dismisses, and both routes fire onNotifyClose through the dismiss listener.
 */
package com.welretia.sdk.moregame.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welretia.sdk.moregame.ATPUSH;
import com.welretia.sdk.moregame.bean.GameInfo;
import com.welretia.sdk.moregame.callback.NotificationCallback;
import com.welretia.sdk.moregame.download.DownloadService;

import java.io.InputStream;
import java.net.URL;

/**
 * Shows the game's image in a dialog; a click downloads the game. Reports to ATPUSH's
 * NotificationCallback; onNotifyError(1) when the image can't be loaded.
 */
public class NotificationView
{
  private final Activity activity;
  private final GameInfo gameInfo;
  /**
   * Read once at construction, so a callback set on ATPUSH later is not seen by this view.
   */
  private final NotificationCallback callback = ATPUSH.getInstance().getNotificationCallback();

  public NotificationView(Activity activity, GameInfo gameInfo)
  {
    this.activity = activity;
    this.gameInfo = gameInfo;
  }

  public void show()
  {
    new Thread() {
      @Override
      public void run() {
        // Stays null when the stream fails or decodeStream cannot decode the data; both cases end
        // in onNotifyError(1).
        Bitmap bitmap = null;
        try {
          InputStream in = new URL(gameInfo.getImg()).openStream();
          bitmap = BitmapFactory.decodeStream(in);
          in.close();
        } catch (Exception e) {
          e.printStackTrace();
        }
        final Bitmap image = bitmap;
        activity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            show(image);
          }
        });
      }
    }.start();
  }

  private void show(Bitmap bitmap)
  {
    if (bitmap == null) {
      // No dialog is created, so neither onNotifyShow nor onNotifyClose follows the error.
      if (callback != null) callback.onNotifyError(1);
      return;
    }
    final Dialog dialog = new Dialog(activity);
    FrameLayout layout = new FrameLayout(activity);
    ImageView image = new ImageView(activity);
    image.setImageBitmap(bitmap);
    image.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        activity.startService(new Intent(activity, DownloadService.class).putExtra("gameInfo", gameInfo));
        // Called before dismiss, so listeners see the click first and then the close.
        if (callback != null) callback.onNotifyClick();
        dialog.dismiss();
      }
    });
    layout.addView(image);
    Button close = new Button(activity);
    close.setText("关闭");
    close.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });
    layout.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    dialog.setContentView(layout);
    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface d) {
        if (callback != null) callback.onNotifyClose();
      }
    });
    dialog.show();
    if (callback != null) callback.onNotifyShow();
  }
}
