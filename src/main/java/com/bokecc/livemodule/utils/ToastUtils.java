package com.bokecc.livemodule.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {
    /**
     * volatile is needed for the double-checked locking in getInstance.
     */
    private volatile static ToastUtils instance;

    public static ToastUtils getInstance() {
        if (null == instance) {

            synchronized (ToastUtils.class) {
                if (null == instance) {
                    instance = new ToastUtils();
                }
            }
        }
        return instance;
    }

    private Toast toast;

    public void showToast(Context context, String currentString) {
        if (!TextUtils.isEmpty(currentString)) {

            // One Toast is reused so repeated calls replace its text instead of queueing. It keeps
            // the application context from the first call.
            if (null == toast) {
                toast = Toast.makeText(context.getApplicationContext(), null, Toast.LENGTH_SHORT);
                toast.setText(currentString);
            } else {
                toast.setText(currentString);
            }
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
