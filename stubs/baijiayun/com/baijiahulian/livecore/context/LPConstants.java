package com.baijiahulian.livecore.context;

/**
 * Stand-in for BaiJiaYun livecore's LPConstants (closed SDK, not served): only the PPT display
 * modes.
 */
public class LPConstants {

    private LPConstants() {
    }

    /** How a PPT page fits its view: whole page shown, or the view filled. */
    public enum LPPPTShowWay {
        SHOW_COVERED, SHOW_FULL_SCREEN
    }
}
