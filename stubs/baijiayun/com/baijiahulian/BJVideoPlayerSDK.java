package com.baijiahulian;

import android.app.Application;

/**
 * Stand-in for BaiJiaYun's BJVideoPlayerSDK (closed SDK, not served): init keeps the application,
 * which the downloader uses to remember its folder across restarts.
 */
public class BJVideoPlayerSDK {

    private static final BJVideoPlayerSDK INSTANCE = new BJVideoPlayerSDK();

    private Application application;

    private BJVideoPlayerSDK() {
    }

    public static BJVideoPlayerSDK getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    /** The application given to init, or null before init. */
    public Application getApplication() {
        return application;
    }
}
