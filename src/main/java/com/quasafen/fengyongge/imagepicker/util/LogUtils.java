/*
 * Writes info-level messages to the Android log under one shared fixed tag.
 */
package com.quasafen.fengyongge.imagepicker.util;

import android.util.Log;

/**
 * Log的一些方法
 *
 */
public final class LogUtils {
    public static final String TAG = "fyg";
    /**
     * 打印Log
     * @param msg
     */
    public static void log(String msg){
        Log.i(TAG, msg);
    }
}
