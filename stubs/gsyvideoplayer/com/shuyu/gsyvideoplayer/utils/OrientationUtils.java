package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Stand-in for GSYVideoPlayer's OrientationUtils (not served by any registry). There is no
 * orientation sensor behind it: resolveByClick() turns the activity to landscape (or back to
 * portrait), backToProtVideo() turns it back to portrait. setEnable only records whether
 * following the sensor is on, as there is no sensor; a released helper leaves the activity alone.
 */
public class OrientationUtils {

    /** Delay the caller may wait after backToProtVideo() turned the screen. */
    private static final int BACK_DELAY_MS = 500;

    private Activity mActivity;
    private boolean mEnable = true;
    private boolean mLandscape;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer videoPlayer) {
        mActivity = activity;
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    /** The fullscreen button was clicked: toggles between landscape and portrait. */
    public void resolveByClick() {
        if (mActivity == null) {
            return;
        }
        mLandscape = !mLandscape;
        mActivity.setRequestedOrientation(mLandscape
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Turns the activity back to portrait if this helper turned it to landscape.
     *
     * @return the delay in ms the caller may wait for the rotation, 0 when nothing changed
     */
    public int backToProtVideo() {
        if (mActivity == null || !mLandscape) {
            return 0;
        }
        mLandscape = false;
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return BACK_DELAY_MS;
    }

    public void releaseListener() {
        mEnable = false;
        mActivity = null;
    }
}
