package com.youth.banner.listener;

/**
 * Stand-in for youth banner 1.4 (not served by any registry): a click on the page showing image
 * number position (index into the list given to setImages).
 */
public interface OnBannerListener {

    void OnBannerClick(int position);
}
