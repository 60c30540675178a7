package com.bokecc.sdk.mobile.live.pojo;

/**
 * Stand-in for the CC live SDK's PublishInfo (closed SDK, not served): the broadcast state of the
 * room. The app only receives it in onLogin, so it carries nothing.
 */
public class PublishInfo {
}
