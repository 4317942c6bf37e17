/*
 * Exercises the upload and local storage helpers from an Activity. On create it uploads with the
 * tag "com.welretia.Test". On a response it saves the message, reads it back, looks up three keys
 * through ParseJson, then deletes the saved data and reads again to log what remains. Failures are
 * ignored.
 */
package com.welretia.getparameters;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class Test extends Activity {
    static String TAG = "ADManager";
    static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored in a static field so the anonymous listener can reach the Activity when the
        // response arrives.
        activity = this;
        WelretiaHttp.getInstance().Upload(activity, "com.welretia.Test", new HttpListener() {
            @Override
            public void Failure(String msg) {

            }

            @Override
            public void Response(String message) {
                Log.d(TAG, "message=" + message);
                // 保存字符串
                DataManager m_data = new DataManager();
                m_data.save(activity, message);
                String Output = m_data.load(activity);
                Log.d(TAG, "保存的数据是==" + Output);

                String DataEye = WelretiaHttp.getInstance().ParseJson("Dataeye_Key");
                String Talkingdata = WelretiaHttp.getInstance().ParseJson("Talkingdata_Key");
                String CSJ_APPID = WelretiaHttp.getInstance().ParseJson("CSJ");
                Log.d(TAG, "DataEye==" + DataEye + " Talkingdata==" + Talkingdata + " CSJ_APPID==" + CSJ_APPID);

                m_data.DeleteData(activity);
                String Output2 = m_data.load(activity);
                Log.d(TAG, "保存的数据是2==" + Output2);
            }
        });
    }
}
