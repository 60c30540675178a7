package com.bokecc.livemodule;

import android.app.Application;

/**
 * Start-up of the CC live module, called from MyAppliction.onCreate. The CC live stand-in
 * (DWLive) keeps no global state and needs no set-up, so there is nothing to initialise.
 */
public class LiveSDKHelper {

    private LiveSDKHelper() {
    }

    public static void initSDK(Application application) {
    }
}
