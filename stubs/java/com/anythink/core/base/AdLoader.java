// Stand-in for the ad SDK's loader of one placement load: makes each unit group's adapter in turn until one loads.
package com.anythink.core.base;

import android.content.Context;

import com.anythink.core.api.ATMediationSetting;
import com.anythink.core.api.AdError;
import com.anythink.core.api.ErrorCode;
import com.anythink.core.base.adapter.BaseAdapter;
import com.anythink.core.base.entity.AdCache;
import com.anythink.core.base.entity.TrackingInfo;
import com.anythink.core.strategy.Strategy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Tries the given unit groups in list order, passing each adapter to the subclass's showAd with
 * its server extra; the first load adds a cache and calls onLoaded, and when the list runs out
 * onLoadFailed gets the last error or null.
 */
public abstract class AdLoader {
    protected final WeakReference<Context> contextRef;
    protected Map<Integer, ATMediationSetting> mediationSettings;
    protected String userId;
    protected String userData;
    protected boolean suppressCallback;
    private String placementId;
    private String loadId;
    private final List<Strategy.UnitGroup> left = new ArrayList<>();
    private AdError lastError;

    protected AdLoader(Context context) {
        contextRef = new WeakReference<>(context);
    }

    public void setMediationSettings(Map<Integer, ATMediationSetting> settings) {
        mediationSettings = settings;
    }

    public void setIsSetting(boolean isSetting) {
        suppressCallback = isSetting;
    }

    protected void loadUnitGroups(String placementId, String loadId, Strategy strategy, List<Strategy.UnitGroup> unitGroups) {
        this.placementId = placementId;
        this.loadId = loadId;
        left.addAll(unitGroups);
        loadNext();
    }

    private void loadNext() {
        if (left.isEmpty()) {
            onLoadFailed(lastError);
            return;
        }
        Strategy.UnitGroup unitGroup = left.remove(0);
        BaseAdapter adapter;
        try {
            adapter = BaseAdapter.create(unitGroup, new TrackingInfo(placementId));
        } catch (ReflectiveOperationException e) {
            onAdLoadFailed(null, ErrorCode.getErrorCode("2006", "", e.toString()));
            return;
        }
        showAd(adapter, unitGroup, Strategy.getServerExtra(placementId, unitGroup, loadId));
    }

    public abstract void showAd(BaseAdapter adapter, Strategy.UnitGroup unitGroup, Map<String, Object> serverExtra);

    protected void onAdDataLoaded(BaseAdapter adapter) {
        // The ad's data is in; onAdLoaded follows once its media is.
    }

    protected void onAdLoaded(BaseAdapter adapter, List<?> extra) {
        AdManager.getManager(placementId).addCache(new AdCache(adapter));
        onLoaded();
    }

    protected void onAdLoadFailed(BaseAdapter adapter, AdError error) {
        lastError = error;
        loadNext();
    }

    public abstract void onLoaded();

    public abstract void onLoadFailed(AdError error);
}
