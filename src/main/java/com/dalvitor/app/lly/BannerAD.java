/*
 * Creates an AnyThink banner ad view as soon as the object is constructed. It sizes the view to
 * the full screen width, adds it to the given FrameLayout and starts loading it. Load and refresh
 * failures go to the log, and closing the banner removes it from whatever parent holds it.
 */
package com.dalvitor.app.lly;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public class BannerAD {

    /**
     * All work happens in the constructor; the object keeps no reference to the banner afterwards.
     */
    public BannerAD(Context context,FrameLayout layout){

        init(context,layout);
    }


    private void init(Context context,FrameLayout layout){

        ATBannerView mBannerView = new ATBannerView(context);
        mBannerView.setPlacementId("YOUR_PLACEMENT_ID");
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        // Width is the screen width in pixels, e.g. 1080 on a 1080-pixel-wide display, and height
        // follows the ad content.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBannerView.setLayoutParams(layoutParams);
        layout.addView(mBannerView);

        mBannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {

            }

            @Override
            public void onBannerFailed(AdError adError) {
                Log.e("TAG", "onBannerFailed:" + adError.getFullErrorInfo());
            }

            @Override
            public void onBannerClicked(ATAdInfo entity) {

            }

            @Override
            public void onBannerShow(ATAdInfo entity) {
            }

            @Override
            public void onBannerClose(ATAdInfo entity) {

                // The parent check turns a second close, or a close after the banner was removed
                // elsewhere, into a no-op.
                if (mBannerView != null && mBannerView.getParent() != null) {
                    ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
                }
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {

            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                Log.e("TAG", "onBannerAutoRefreshFail:" + adError.getFullErrorInfo());
            }
        });
        mBannerView.loadAd();
    }
}
