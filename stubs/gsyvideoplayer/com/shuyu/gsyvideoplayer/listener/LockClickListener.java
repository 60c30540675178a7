package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

/**
 * Stand-in for GSYVideoPlayer's LockClickListener (not served by any registry): called when the
 * fullscreen lock button is clicked, with the new lock state.
 */
public interface LockClickListener {

    void onClick(View view, boolean lock);
}
