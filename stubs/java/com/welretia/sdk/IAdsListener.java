// Stand-in for the Welretia game SDK host's rewarded video listener.
package com.welretia.sdk;

public interface IAdsListener {
    void onAdsLoaded();

    void onAdsComplete();
}
