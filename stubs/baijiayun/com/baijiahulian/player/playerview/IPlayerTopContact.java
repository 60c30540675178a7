package com.baijiahulian.player.playerview;

import android.view.View;

/**
 * Stand-in for BaiJiaYun's top-bar contract (closed SDK, not served): the bar above the video,
 * with a title and a back button.
 */
public interface IPlayerTopContact {

    interface TopView {
        void setTitle(String title);

        void setOnBackClickListener(View.OnClickListener listener);
    }

    interface TopPresenter extends IPlayerPresenter {
    }
}
