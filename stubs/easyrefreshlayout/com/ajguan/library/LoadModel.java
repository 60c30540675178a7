package com.ajguan.library;

/**
 * Stand-in for EasyRefreshLayout (not served by any registry): whether reaching the end of the
 * list asks for more (COMMON_MODEL) or not (NONE).
 */
public enum LoadModel {
    COMMON_MODEL,
    NONE
}
