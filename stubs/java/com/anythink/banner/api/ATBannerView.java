// Stand-in for the ad SDK's banner view: a load shows the stand-in network's banner (reports loaded and show); a click on the view reports a click.
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.base.adapter.MainHandler;
import com.anythink.core.strategy.Strategy;

public class ATBannerView extends FrameLayout {
    private String unitId;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final ATAdInfo info = new ATAdInfo(Strategy.NETWORK_FIRM_ID);
        MainHandler.getInstance().post(() -> {
            if (listener != null) {
                listener.onBannerLoaded();
                listener.onBannerShow(info);
            }
        });
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onBannerClicked(info);
            }
        });
    }
}
