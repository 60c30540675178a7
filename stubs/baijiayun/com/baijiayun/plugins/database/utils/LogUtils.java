package com.baijiayun.plugins.database.utils;

import android.util.Log;

/**
 * Stand-in for BaiJiaYun's plugin LogUtils (closed SDK, not served): e(msg) writes an error line
 * to the Android log.
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
