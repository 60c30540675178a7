package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoManager (not served by any registry): only the static
 * onPause(), which pauses the player that is playing at the moment, if any.
 */
public class GSYVideoManager {

    private GSYVideoManager() {
    }

    public static void onPause() {
        StandardGSYVideoPlayer player = StandardGSYVideoPlayer.playingPlayer();
        if (player != null) {
            player.onVideoPause();
        }
    }
}
