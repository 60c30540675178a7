package com.mob;

import android.content.Context;

/**
 * Stand-in for MobSDK (Mob's own repository, not served): init keeps the context that
 * ShareSDK's share() starts its share intent from; without init the process's application is
 * that context. The app key and secret have no use here.
 */
public class MobSDK {

    private static Context sContext;

    private MobSDK() {
    }

    public static void init(Context context, String appKey, String appSecret) {
        sContext = context;
    }

    /** The context given to init, or else the process's application. */
    public static Context getContext() {
        if (sContext != null) {
            return sContext;
        }
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
