/*
 * Events a player view sends; the stub player never sends the seek, stall, definition, position or
 * speed events.
 */
package com.baijiahulian.player;

import com.baijiahulian.common.networkv2.HttpException;
import com.baijiahulian.player.bean.SectionItem;
import com.baijiahulian.player.bean.VideoItem;

/**
 * Stand-in for BaiJiaYun's OnPlayerViewListener (closed SDK, not served): the events of a
 * BJPlayerView, delivered on the main thread.
 */
public interface OnPlayerViewListener {

    String getVideoTokenWhenInvalid();

    void onVideoInfoInitialized(BJPlayerView playerView, HttpException error);

    void onVideoPrepared(BJPlayerView playerView);

    void onPause(BJPlayerView playerView);

    void onPlay(BJPlayerView playerView);

    void onSeekComplete(BJPlayerView playerView, int position);

    void onCaton(BJPlayerView playerView);

    void onError(BJPlayerView playerView, int errorType);

    void onVideoDefinition(BJPlayerView playerView, int definition);

    void onUpdatePosition(BJPlayerView playerView, int position);

    void onSpeedUp(BJPlayerView playerView, float speed);

    void onPlayCompleted(BJPlayerView playerView, VideoItem video, SectionItem section);
}
