/*
 * Fetches this app's configuration once and caches it locally. GetMessage creates the DataManager
 * and then calls GetPackageName, which loads any saved message. Only when the load returns "No
 * File" does it derive a server package name and upload it through WelretiaHttp. The cached
 * message, a fresh server reply or the string "network error" is handed to AdSDK.CallBackMessage.
 * The name is kept in the static PackageName, which GetSwitch reuses later, so GetMessage should
 * run first.
 */
package com.welretia.sdk.channel.topon.ad;

import android.content.Context;

import com.welretia.getparameters.WelretiaHttp;
import com.welretia.getparameters.DataManager;
import com.welretia.getparameters.HttpListener;
import com.welretia.getparameters.SwitchHttpListener;

public class GetParameters {
    /**
     * Shared with GetSwitch and empty until GetPackageName runs. When a cached message exists it
     * keeps the untrimmed name, so GetSwitch then sends the full package name.
     */
    static String PackageName = "";
    /**
     * Static, and replaced on every GetMessage call.
     */
    private static DataManager m_data;
    
    /**
     * 初始化
     *
     * @param context 上下文
     */
    public void GetMessage(final Context context) {
        
        m_data = new DataManager();
        
        GetPackageName(context);
        
    }
    
    // 截取特定字符串之前的字符
    private String subStrLast(String text, String separator) {
        // Keeps the text before the last occurrence of separator, e.g. "com.x.game.vivo" with "."
        // gives "com.x.game". If separator is absent, lastIndexOf returns -1 and substring throws
        // StringIndexOutOfBoundsException.
        return text.substring(0, text.lastIndexOf(separator));
    }
    
    // 获取当前包名
    private void GetPackageName(final Context context) {
        
        String oldMessage = m_data.load(context);
        PackageName = context.getPackageName();
        
        // Any result other than "No File" is treated as a saved message and reused with no network
        // call.
        if (oldMessage.equals("No File")) {
            
            if (PackageName != null) {
                
                MLog.d("当前包名==" + PackageName);
                
                // "com.x.game.nearme.gamecenter" becomes "com.x.game". The other channels drop
                // only the last segment. These are substring tests, so "mz" matches any name that
                // contains those letters.
                if (PackageName.contains(".nearme.gamecenter")) {
                    PackageName = subStrLast(PackageName, ".nearme.gamecenter");
                } else if (PackageName.contains("baidu")
                        || PackageName.contains("jinli")
                        || PackageName.contains("coolpad")
                        || PackageName.contains("vivo")
                        || PackageName.contains("mz")
                        || PackageName.contains("lenovo")
                        || PackageName.contains("m4399")) {
                    PackageName = subStrLast(PackageName, ".");
                    MLog.d("截取后的包名==" + PackageName);
                }
                
                WelretiaHttp.getInstance().Upload(context, PackageName, new HttpListener() {
                    @Override
                    public void Response(String message) {
                        
                        try {
                            // A "package no exits" reply is not saved, so the next start asks the
                            // server again, but it is still forwarded to the callback.
                            if (!message.equals("package no exits")) {
                                
                                m_data.save(context, message);
                                MLog.d("数据已保存");
                                
                            } else {
                                MLog.d("没有配置包名");
                            }
                            
                            AdSDK.getInstance().CallBackMessage(message, context);
                            
                        } catch (Exception e) {
                            
                            MLog.d("数据保存出错==" + e);
                            
                        }
                        
                    }
                    
                    @Override
                    public void Failure(String message) {
                        
                        MLog.d("Http请求失败 请检查网络设置:" + message);
                        // Nothing is saved here, so the next GetMessage retries the upload.
                        AdSDK.getInstance().CallBackMessage("network error", context);
                        
                    }
                });
                
            } else {
                MLog.d("包名获取错误");
            }
            
        } else {
            
            MLog.d("已存在本地数据");
            AdSDK.getInstance().CallBackMessage(oldMessage, context);
            
        }
        
    }
    
    /**
     * 获取开关
     *
     * @param context 上下文
     * @param Channel Channel
     */
    public void GetSwitch(Context context, String Channel) {
        // Reads the static PackageName, which is still "" if GetMessage has not run.
        requestSwitch(context, PackageName, Channel);
    }
    
    // 获取TopON开关
    private void requestSwitch(Context context, String packageName, String Channel) {
        
        WelretiaHttp.getInstance().GetSwitch(context, packageName, Channel, new SwitchHttpListener() {
            
            @Override
            public void Response(String message) {
                try {
                    MLog.d("开关请求成功:" + message);
                } catch (Exception e) {
                }
            }
            
            @Override
            public void Failure(String message) {
                
                MLog.d("开关请求失败");
                
            }
        });
        
    }
}
