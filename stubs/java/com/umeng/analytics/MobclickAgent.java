// Stand-in for the Umeng analytics SDK's agent: keeps the page mode and the resume/pause count.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public enum PageMode { AUTO }

    public static PageMode pageMode;
    public static int resumed;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void onResume(Context context) {
        resumed++;
    }

    public static void onPause(Context context) {
        resumed--;
    }
}
