package com.allenliu.versionchecklib.v2.builder;

/**
 * Stand-in for versionchecklib v2's UIData (com.allenliu.versionchecklib, not served by any
 * registry): what a mission downloads.
 */
public class UIData {

    private String downloadUrl;

    private UIData() {
    }

    public static UIData create() {
        return new UIData();
    }

    public UIData setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
