package com.baijiahulian.player.bean;

/**
 * Stand-in for BaiJiaYun's VideoItem (closed SDK, not served): the video that was played.
 */
public class VideoItem {

    private final long videoId;

    public VideoItem(long videoId) {
        this.videoId = videoId;
    }

    public long getVideoId() {
        return videoId;
    }
}
