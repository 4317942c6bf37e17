// Stand-in for the ad SDK's base network adapter: made by the class name its unit group gives; holds that unit group and its tracking info.
package com.anythink.core.base.adapter;

import com.anythink.core.base.entity.TrackingInfo;
import com.anythink.core.strategy.Strategy;

public abstract class BaseAdapter {
    private Strategy.UnitGroup unitGroup;
    private TrackingInfo trackingInfo;

    public static BaseAdapter create(Strategy.UnitGroup unitGroup, TrackingInfo trackingInfo) throws ReflectiveOperationException {
        BaseAdapter adapter = (BaseAdapter) Class.forName(unitGroup.adapterClassName).getDeclaredConstructor().newInstance();
        adapter.unitGroup = unitGroup;
        adapter.trackingInfo = trackingInfo;
        return adapter;
    }

    public Strategy.UnitGroup getmUnitgroupInfo() {
        return unitGroup;
    }

    public TrackingInfo getTrackingInfo() {
        return trackingInfo;
    }

    public abstract boolean isAdReady();
}
