package com.baijiayun.photoview;

import android.view.MotionEvent;

/**
 * Stand-in for BaiJiaYun's photoview OnDoubleTapListener (closed SDK, not served): a double tap
 * on a photo view; true when handled.
 */
public interface OnDoubleTapListener {

    boolean onDoubleTap(MotionEvent event);
}
