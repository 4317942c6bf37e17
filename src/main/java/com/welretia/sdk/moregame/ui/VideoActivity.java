/*
 * Reads the GameInfo from the launching Intent, plays its video full-screen and puts a close
 * button in the top-right corner. The callback is fetched from ATPUSH in onCreate, and every event
 * is skipped when it is null. A tap anywhere on the layout starts DownloadService. A tap, the
 * close button and a player error all end in finish, and onDestroy then reports onNotifyClose.
 */
package com.welretia.sdk.moregame.ui;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.welretia.sdk.moregame.ATPUSH;
import com.welretia.sdk.moregame.bean.GameInfo;
import com.welretia.sdk.moregame.callback.NotificationCallback;
import com.welretia.sdk.moregame.download.DownloadService;

/**
 * Plays the video of the "gameInfo" extra; a click downloads the game. Reports to ATPUSH's
 * NotificationCallback; onNotifyError gets the player's error code.
 */
public class VideoActivity extends Activity
{
  private NotificationCallback callback;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    callback = ATPUSH.getInstance().getNotificationCallback();
    // The activity must be started with a GameInfo under "gameInfo", since getVideo is called on
    // it right away.
    final GameInfo gameInfo = (GameInfo) getIntent().getSerializableExtra("gameInfo");
    FrameLayout layout = new FrameLayout(this);
    VideoView video = new VideoView(this);
    video.setVideoURI(Uri.parse(gameInfo.getVideo()));
    video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
      @Override
      public boolean onError(MediaPlayer mp, int what, int extra) {
        if (callback != null) callback.onNotifyError(what);
        finish();
        // Returning true marks the error as handled, so the player does not also call a completion
        // listener.
        return true;
      }
    });
    layout.addView(video, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    layout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startService(new Intent(VideoActivity.this, DownloadService.class).putExtra("gameInfo", gameInfo));
        if (callback != null) callback.onNotifyClick();
        finish();
      }
    });
    Button close = new Button(this);
    close.setText("关闭");
    close.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    layout.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    setContentView(layout);
    video.start();
    // Fires when playback is requested, not when the first frame appears.
    if (callback != null) callback.onNotifyShow();
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    if (callback != null) callback.onNotifyClose();
  }
}
