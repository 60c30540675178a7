package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

/**
 * Stand-in for versionchecklib v2's CustomVersionDialogListener (com.allenliu.versionchecklib,
 * not served by any registry): the app's "new version" dialog. Its views with the ids
 * versionchecklib_version_dialog_commit / versionchecklib_version_dialog_cancel get the
 * download / close actions.
 */
public interface CustomVersionDialogListener {

    Dialog getCustomVersionDialog(Context context, UIData versionBundle);
}
