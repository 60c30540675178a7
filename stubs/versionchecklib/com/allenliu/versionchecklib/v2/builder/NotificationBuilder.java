package com.allenliu.versionchecklib.v2.builder;

/**
 * Stand-in for versionchecklib v2's NotificationBuilder (com.allenliu.versionchecklib, not served
 * by any registry). The settings are kept; the stand-in shows no download notification.
 */
public class NotificationBuilder {

    private boolean ringtone;
    private int icon;

    private NotificationBuilder() {
    }

    public static NotificationBuilder create() {
        return new NotificationBuilder();
    }

    public NotificationBuilder setRingtone(boolean ringtone) {
        this.ringtone = ringtone;
        return this;
    }

    public NotificationBuilder setIcon(int icon) {
        this.icon = icon;
        return this;
    }
}
