package com.bokecc.sdk.mobile.live.pojo;

/**
 * Stand-in for the CC live SDK's TemplateInfo (closed SDK, not served): the room's layout
 * template. The app only receives it in onLogin, so it carries nothing.
 */
public class TemplateInfo {
}
