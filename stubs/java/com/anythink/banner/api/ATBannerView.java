package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.AdError;

/**
 * Stand-in for the ad SDK's banner view (no ad service is rebuilt): it stays empty, and loading
 * reports that no ad is available.
 */
public class ATBannerView extends FrameLayout {
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) listener.onBannerFailed(new AdError("no ad available"));
    }
}
