package com.quasafen.fengyongge.imagepicker.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the quasafen image-picker module's CommonUtils (a local module of the original
 * project, not in this tree): only launchActivityForResult.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    public static void launchActivityForResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
