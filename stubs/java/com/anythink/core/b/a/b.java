// Stand-in for the ad SDK's base network adapter (splash side): made by the class name its unit group gives; holds that unit group and its tracking info.
package com.anythink.core.b.a;

import android.util.Log;

import com.anythink.core.c.c;

public abstract class b {
    private c.b unitGroup;
    private com.anythink.core.b.c.b trackingInfo;

    public static b create(c.b unitGroup, com.anythink.core.b.c.b trackingInfo) throws ReflectiveOperationException {
        b adapter = (b) Class.forName(unitGroup.adapterClassName).getDeclaredConstructor().newInstance();
        adapter.unitGroup = unitGroup;
        adapter.trackingInfo = trackingInfo;
        return adapter;
    }

    public c.b getUnitGroup() {
        return unitGroup;
    }

    public com.anythink.core.b.c.b getTrackingInfo() {
        return trackingInfo;
    }

    public void log(String action, String status, String extra) {
        Log.d("ATAdapter", unitGroup.id + " " + action + " " + status + " " + extra);
    }

    public abstract void clean();
}
