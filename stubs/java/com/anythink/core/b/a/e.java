// Stand-in for the ad SDK's runner on the main thread.
package com.anythink.core.b.a;

import com.anythink.core.base.adapter.MainHandler;

public class e {
    private static final e INSTANCE = new e();

    public static e a() {
        return INSTANCE;
    }

    public void a(Runnable runnable) {
        MainHandler.getInstance().post(runnable);
    }
}
