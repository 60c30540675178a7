package com.baijiahulian.live.ui.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Stand-in for BaiJiaYun live UI's LinearLayoutWrapManager (closed SDK, not served): the app
 * uses it as a plain vertical LinearLayoutManager.
 */
public class LinearLayoutWrapManager extends LinearLayoutManager {

    public LinearLayoutWrapManager(Context context) {
        super(context);
    }
}
