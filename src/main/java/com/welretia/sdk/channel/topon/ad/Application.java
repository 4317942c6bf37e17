/*
 * Hooks this ad channel into the host application's lifecycle through IApplicationListener; only
 * the attachBaseContext hook does any work, and the others are empty.
 */
package com.welretia.sdk.channel.topon.ad;

import android.content.Context;
import android.content.res.Configuration;

import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.IApplicationListener;

public class Application implements IApplicationListener {
   @Override
  public void onProxyCreate() {
    }


    /**
     * Application的attachBaseContext钩子方法，用来获取AD的后台参数配置
     *
     * @param context 上下文对象
     */
   @Override
    public void onProxyAttachBaseContext(Context context) {
       // Logging is switched by the OpenLog parameter before the parameter fetch starts, so the
       // fetch's messages follow that setting.
       MLog.OpenLog(WelretiaSDK.getInstance().getSDKParams().getBoolean("OpenLog"));
       GetParameters getParameters = new GetParameters();
       getParameters.GetMessage(context);
    }

/**
 * Application的onConfigurationChanged被调用时执行
 *
 * @param newConfig 系统配置
 */
    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {

    }

/**
 * Application的onTerminate钩子方法
 */
    @Override
    public void onTerminate() {

    }

}
