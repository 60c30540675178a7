/*
 * Returns the screen's pixel width and height from the application's display metrics, in the
 * current orientation.
 */
package dfcx.elearning.utils;

import dfcx.elearning.MyAppliction;

public class ScreenUtils {
    public static int getScreenHeight() {
        return MyAppliction.getApplication().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return MyAppliction.getApplication().getResources().getDisplayMetrics().widthPixels;
    }
}
