package com.youth.banner.listener;

/**
 * Stand-in for youth banner 1.4's OnBannerListener (com.youth.banner.listener), which no reachable
 * registry serves: told the position of the banner page that was clicked.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
