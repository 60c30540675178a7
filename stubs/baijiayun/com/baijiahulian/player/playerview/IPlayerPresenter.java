package com.baijiahulian.player.playerview;

import com.baijiahulian.player.BJPlayerView;

/**
 * Stand-in for what BaiJiaYun's player presenters have in common (closed SDK, not served):
 * BJPlayerView.setPresenter hands each presenter the player, and the player tells them when it
 * starts or stops playing.
 */
public interface IPlayerPresenter {

    void setPlayer(BJPlayerView player);

    void onPlayStateChanged(boolean playing);
}
