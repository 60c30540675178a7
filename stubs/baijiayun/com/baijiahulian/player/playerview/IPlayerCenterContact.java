package com.baijiahulian.player.playerview;

/**
 * Stand-in for BaiJiaYun's center contract (closed SDK, not served): the video area, which shows
 * a message (the stand-in player shows the video id and its state there).
 */
public interface IPlayerCenterContact {

    interface CenterView {
        void setMessage(CharSequence message);
    }

    interface CenterPresenter extends IPlayerPresenter {
    }
}
