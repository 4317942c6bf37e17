// Stand-in for the ad SDK's runner on a worker thread.
package com.anythink.core.b.g.a;

import com.anythink.core.base.util.task.TaskManager;

public class a {
    private static final a INSTANCE = new a();

    public static a a() {
        return INSTANCE;
    }

    public void a(Runnable runnable) {
        TaskManager.getInstance().run(runnable);
    }
}
