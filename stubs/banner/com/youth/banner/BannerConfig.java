package com.youth.banner;

/**
 * Stand-in for youth banner 1.4 (not served by any registry): the style and gravity values that
 * Banner.setBannerStyle and Banner.setIndicatorGravity take.
 */
public class BannerConfig {

    /** A row of dots, one per image. */
    public static final int CIRCLE_INDICATOR = 1;

    /** Indicator centred at the bottom. */
    public static final int CENTER = 6;
}
