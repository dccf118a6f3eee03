package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.AdError;

/**
 * Stand-in for the ad SDK's rewarded video (no ad service is rebuilt): no ad is ever ready, and
 * showing one reports that it failed to play.
 */
public class ATRewardVideoAd {
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
    }

    public boolean isAdReady() {
        return false;
    }

    public void show(Activity activity) {
        if (listener != null) listener.onRewardedVideoAdPlayFailed(new AdError("no ad available"), null);
    }
}
