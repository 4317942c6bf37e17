// Stand-in for the ad SDK's cache entry: a loaded adapter and how often it was shown.
package com.anythink.core.base.entity;

import com.anythink.core.base.adapter.BaseAdapter;

public class AdCache {
    private final BaseAdapter adapter;
    private int showCount;

    public AdCache(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }

    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }
}
