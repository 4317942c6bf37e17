// Stand-in for the ad SDK's ad info handed to the app: the ad network (firm id) that filled the ad.
package com.anythink.core.api;

import com.anythink.core.b.a.b;
import com.anythink.core.base.adapter.BaseAdapter;

public class ATAdInfo {
    private final int networkFirmId;

    public ATAdInfo(int networkFirmId) {
        this.networkFirmId = networkFirmId;
    }

    public static ATAdInfo fromAdapter(BaseAdapter adapter) {
        return new ATAdInfo(adapter == null ? 0 : adapter.getmUnitgroupInfo().networkFirmId);
    }

    public static ATAdInfo fromAdapter(b adapter) {
        return new ATAdInfo(adapter == null ? 0 : adapter.getUnitGroup().networkFirmId);
    }

    public int getNetworkFirmId() {
        return networkFirmId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{networkFirmId=" + networkFirmId + "}";
    }
}
