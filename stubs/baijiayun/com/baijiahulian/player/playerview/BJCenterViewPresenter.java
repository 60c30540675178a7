package com.baijiahulian.player.playerview;

import com.baijiahulian.player.BJPlayerView;

/**
 * Stand-in for BaiJiaYun's BJCenterViewPresenter (closed SDK, not served): the presenter of the
 * video area. The stand-in player writes the area's text itself, so this presenter only keeps
 * its view and player.
 */
public class BJCenterViewPresenter implements IPlayerCenterContact.CenterPresenter {

    private final IPlayerCenterContact.CenterView centerView;
    private BJPlayerView player;

    public BJCenterViewPresenter(IPlayerCenterContact.CenterView centerView) {
        this.centerView = centerView;
    }

    @Override
    public void setPlayer(BJPlayerView player) {
        this.player = player;
    }

    @Override
    public void onPlayStateChanged(boolean playing) {
    }
}
