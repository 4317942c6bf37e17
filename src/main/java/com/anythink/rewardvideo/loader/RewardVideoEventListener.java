package com.anythink.rewardvideo.loader;

import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;

/**
 * What a reward video adapter reports while its ad shows; RewardVideoManager hands it to the
 * adapter with the show.
 */
public interface RewardVideoEventListener {
    void onRewardedVideoAdPlayStart(CustomRewardVideoAdapter adapter);

    void onRewardedVideoAdPlayEnd(CustomRewardVideoAdapter adapter);

    void onRewardedVideoAdPlayFailed(CustomRewardVideoAdapter adapter, AdError adError);

    void onRewardedVideoAdClosed(CustomRewardVideoAdapter adapter);

    /**
     * Reports that the reward was earned, separately from onRewardedVideoAdPlayEnd and
     * onRewardedVideoAdClosed.
     */
    void onReward(CustomRewardVideoAdapter adapter);

    void onRewardedVideoAdPlayClicked(CustomRewardVideoAdapter adapter);
}
