package com.baijiahulian.player.playerview;

import android.view.View;

/**
 * Stand-in for BaiJiaYun's bottom-bar contract (closed SDK, not served): the bar below the video,
 * with a play/pause button.
 */
public interface IPlayerBottomContact {

    interface BottomView {
        void setPlaying(boolean playing);

        void setOnPlayClickListener(View.OnClickListener listener);
    }

    interface BottomPresenter extends IPlayerPresenter {
    }
}
