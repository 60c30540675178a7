package com.mob;

import android.content.Context;

/**
 * Stand-in for MobSDK (Mob's own repository, not served): init keeps the context that
 * ShareSDK's share() starts its share intent from; the app key and secret have no use here.
 */
public class MobSDK {

    private static Context sContext;

    private MobSDK() {
    }

    public static void init(Context context, String appKey, String appSecret) {
        sContext = context;
    }

    /** The context given to init, or null before init. */
    public static Context getContext() {
        return sContext;
    }
}
