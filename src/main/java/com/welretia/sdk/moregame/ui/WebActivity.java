/*
 * Loads the page of the web_url extra in a WebView with JavaScript on and relays its events to
 * ATPUSH's MoregameCallback, which is read in onCreate and skipped when null.
 */
package com.welretia.sdk.moregame.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welretia.sdk.moregame.ATPUSH;
import com.welretia.sdk.moregame.bean.GameInfo;
import com.welretia.sdk.moregame.callback.MoregameCallback;
import com.welretia.sdk.moregame.download.DownloadService;

/**
 * Shows the more-games page of the "web_url" extra; a download link downloads the game. Reports
 * to ATPUSH's MoregameCallback.
 */
public class WebActivity extends Activity
{
  private MoregameCallback callback;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    callback = ATPUSH.getInstance().getMoregameCallback();
    WebView webView = new WebView(this);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Each error reported here calls onError, but the activity stays open.
        if (callback != null) callback.onError();
      }
    });
    webView.setDownloadListener(new DownloadListener() {
      @Override
      public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // A download link becomes a GameInfo with an empty image and video and the link as apk, so
        // only the apk field carries data to DownloadService.
        startService(new Intent(WebActivity.this, DownloadService.class).putExtra("gameInfo", new GameInfo("", "", url)));
        if (callback != null) callback.onDownload();
      }
    });
    setContentView(webView);
    webView.loadUrl(getIntent().getStringExtra("web_url"));
    // Fires as soon as loading starts, before the page has either loaded or failed.
    if (callback != null) callback.onShow();
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    if (callback != null) callback.onClose();
  }
}
