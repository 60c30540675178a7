package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

/**
 * Stand-in for versionchecklib v2's CustomDownloadFailedListener (com.allenliu.versionchecklib,
 * not served by any registry): the app's "download failed" dialog. Its views with the ids
 * versionchecklib_failed_dialog_retry (or versionchecklib_version_dialog_commit) and
 * versionchecklib_failed_dialog_cancel (or versionchecklib_version_dialog_cancel) get the
 * retry / close actions.
 */
public interface CustomDownloadFailedListener {

    Dialog getCustomDownloadFailed(Context context, UIData uiData);
}
