package com.allenliu.versionchecklib.v2;

import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;

/**
 * Stand-in for versionchecklib v2 (com.allenliu.versionchecklib, not served by any registry):
 * downloadOnly(UIData) starts a DownloadBuilder chain; cancelAllMission stops every running
 * download and closes its dialogs.
 */
public class AllenVersionChecker {

    private static AllenVersionChecker instance;

    private AllenVersionChecker() {
    }

    public static synchronized AllenVersionChecker getInstance() {
        if (instance == null) {
            instance = new AllenVersionChecker();
        }
        return instance;
    }

    public DownloadBuilder downloadOnly(UIData uiData) {
        return new DownloadBuilder(uiData);
    }

    public void cancelAllMission(Context context) {
        DownloadBuilder.cancelAll();
    }
}
