package com.youth.banner.listener;

/**
 * Stand-in for the Banner 1.x click listener; position is the index of the tapped slide.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
