// Stand-in for the Welretia game SDK host's Application hooks handed to each plug-in.
package com.welretia.sdk;

import android.content.Context;
import android.content.res.Configuration;

public interface IApplicationListener {
    void onProxyCreate();

    void onProxyAttachBaseContext(Context context);

    void onProxyConfigurationChanged(Configuration newConfig);

    void onTerminate();
}
