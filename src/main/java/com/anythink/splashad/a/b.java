/*
 * Runs one splash ad request on top of the f_2 base class. It keeps the caller's container and
 * skip view and loads each adapter the base class hands it. Adapter callbacks become tracking
 * events and ATSplashAdListener calls. Load results go back to the base class, and a() and
 * a(AdError) post the final loaded or no-ad callback.
 */
package com.anythink.splashad.a;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.b.a.d;
import com.anythink.core.b.a.e;
import com.anythink.core.b.d_2;
import com.anythink.core.b.f.a;
import com.anythink.core.b.f_2;
import com.anythink.core.b.g.f;
import com.anythink.core.b.g.m;
import com.anythink.core.c.c;
import com.anythink.splashad.api.ATSplashAdListener;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.anythink.splashad.unitgroup.api.CustomSplashListener;

import java.util.List;
import java.util.Map;

public final class b extends f_2 {

    /**
     * Public listener; set to null after a no-ad result or a dismiss, and every use checks for
     * null first.
     */
    ATSplashAdListener y;
    private CustomSplashAdapter loadedAdapter;
    private View skipView;
    private ViewGroup container;
    /**
     * Makes dismiss run at most once, even if the adapter reports dismissal more than once.
     */
    boolean dismissed;

    private CustomSplashListener adapterListener = new CustomSplashListener() {
        /**
         * 广告数据加载完成
         */
        @Override
        public void onSplashAdLoaded(final CustomSplashAdapter adapter) {
            // Kept for the public ATAdInfo in later show, click and dismiss callbacks, and for
            // cleanup.
            loadedAdapter = adapter;
            b.this.a(adapter, (List) null);
        }

        /**
         * 加载失败
         */
        @Override
        public void onSplashAdFailed(CustomSplashAdapter adapter, AdError adError) {
            b.this.a(adapter, adError);
        }

        /**
         * 用于展示统计及对外回调ATSplashAdListener的onAdShow
         */
        @Override
        public void onSplashAdShow(final CustomSplashAdapter adapter) {
            // The show bookkeeping runs inside a Runnable submitted through g.a.a.a().a, not on
            // the calling stack, and the inherited flag j is checked only when that Runnable runs.
            com.anythink.core.b.g.a.a.a().a(new Runnable() {
                @Override
                public void run() {
                    if (!j) {
                        com.anythink.core.b.c.b adTrackingInfo = null;

                        if (adapter != null) {
                            adTrackingInfo = adapter.getTrackingInfo();
                            long currentTime = System.currentTimeMillis();
                            // A value derived by f.a from two tracking fields and the current time
                            // is stored on the tracking info before it is recorded.
                            adTrackingInfo.b(f.a(adTrackingInfo.E(), adTrackingInfo.n(), currentTime));
                            m.a(b_3, adTrackingInfo);

                            a.a(b_3).a(4, adTrackingInfo, currentTime);
                            adapter.log(d.e.c, d.e.f, "");
                            d_2 impressionData = d_2.a(u);
                            // The eCPM string from d_2.a(u) is stored before event 13 is sent, and
                            // is empty when no data exists for u.
                            String impressionEcpm = impressionData != null ? impressionData.a() : "";
                            if (adTrackingInfo != null) {
                                adTrackingInfo.p = impressionEcpm;
                            }
                            a.a(b_3).a(13, adTrackingInfo);
                        }
                        if (y != null) {
                            y.onAdShow(ATAdInfo.fromAdapter(loadedAdapter));
                        }

                        if (adTrackingInfo != null) {
                            com.anythink.core.a.a.a(b_3).a(adTrackingInfo.F(), u, adTrackingInfo.n());
                            com.anythink.core.a.b.a();
                            com.anythink.core.a.b.a(u);
                            com.anythink.core.a.b.a().a(u, adTrackingInfo.n());
                        }
                    }
                }
            });
        }

        /**
         * 用于点击统计及对外回调ATSplashAdListener的onAdClick
         */
        @Override
        public void onSplashAdClicked(CustomSplashAdapter adapter) {
            // Unlike show, the click is tracked on the calling stack, and nothing is reported once
            // j is set.
            if (!j) {
                if (adapter != null) {
                    com.anythink.core.b.c.b adTrackingInfo = adapter.getTrackingInfo();
                    a.a(b_3).a(6, adTrackingInfo);
                    adapter.log(d.e.d, d.e.f, "");
                }

                if (y != null) {
                    y.onAdClick(ATAdInfo.fromAdapter(loadedAdapter));
                }
            }
        }

        /**
         * 用于对外回调ATSplashAdListener的onAdDismiss
         */
        @Override
        public void onSplashAdDismiss(CustomSplashAdapter adapter) {
            dismiss();
        }
    };

    protected b(Context context) {
        super(context);
    }

    /**
     * The container and skip view must be stored before super.a, because the per-adapter load
     * override reads them when it launches an adapter.
     */
    protected final void a(ViewGroup container, View splashView, String unitId, String requestID, c config, List<c.b> failedList) {
        this.container = container;
        skipView = splashView;
        super.a(unitId, requestID, config, failedList);
    }

    @Override
    public final void a() {
        e.a().a(new Runnable() {
            @Override
            public void run() {
                if (y != null) {
                    y.onAdLoaded();
                }
            }
        });
    }

    @Override
    public final void a(final AdError adError) {
        e.a().a(new Runnable() {
            @Override
            public void run() {
                // f hides the container and cleans the loaded adapter before the listener hears of
                // the failure; y is then cleared so a late show or click is not reported.
                f();
                if (y != null) {
                    y.onNoAdError(adError);
                }
                y = null;
            }
        });
    }

    @Override
    public final void a(com.anythink.core.b.a.b adapter, c.b top, Map<String, Object> params) {
        // An adapter is launched only when it is a CustomSplashAdapter and the context in c_3 is
        // an Activity; otherwise the call returns without loading or reporting.
        if (adapter instanceof CustomSplashAdapter && c_3.get() instanceof Activity) {
            com.anythink.splashad.a.a.a.a((Activity) c_3.get(), container, skipView, (CustomSplashAdapter) adapter, params, adapterListener);
        }
    }

    private void dismiss() {
        if (dismissed) {
            return;
        }

        dismissed = true;

        if (loadedAdapter != null && loadedAdapter.getTrackingInfo() != null) {
            loadedAdapter.log(d.e.e, d.e.f, "");
        }

        container = null;
        skipView = null;
        if (loadedAdapter != null) {
            // Cleanup runs before onAdDismiss, so the listener sees an adapter that has already
            // been cleaned.
            loadedAdapter.clean();
        }
        if (y != null) {
            y.onAdDismiss(ATAdInfo.fromAdapter(loadedAdapter));
        }
        y = null;
    }

    private void setAdListener(ATSplashAdListener listener) {
        this.y = listener;
    }

    /**
     * Hides the container with INVISIBLE, which keeps its layout space, cleans the loaded adapter
     * and drops the view references; loadedAdapter itself stays set.
     */
    protected final void f() {
        if (container != null) {
            container.setVisibility(View.INVISIBLE);
        }
        if (loadedAdapter != null) {
            loadedAdapter.clean();
        }
        container = null;
        skipView = null;
    }

    @Override
    public final void e() {
        f();

        super.e();
    }

}
