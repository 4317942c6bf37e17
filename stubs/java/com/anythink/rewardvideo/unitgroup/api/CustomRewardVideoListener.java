// Stand-in for the ad SDK's load listener of reward video adapters.
package com.anythink.rewardvideo.unitgroup.api;

import com.anythink.core.api.AdError;

public interface CustomRewardVideoListener {
    void onRewardedVideoAdDataLoaded(CustomRewardVideoAdapter adapter);

    void onRewardedVideoAdLoaded(CustomRewardVideoAdapter adapter);

    void onRewardedVideoAdFailed(CustomRewardVideoAdapter adapter, AdError adError);
}
