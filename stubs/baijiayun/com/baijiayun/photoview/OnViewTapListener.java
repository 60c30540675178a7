package com.baijiayun.photoview;

import android.view.View;

/**
 * Stand-in for BaiJiaYun's photoview OnViewTapListener (closed SDK, not served): a single tap on
 * a photo view, at x, y.
 */
public interface OnViewTapListener {

    void onViewTap(View view, float x, float y);
}
