package dfcx.elearning.utils;

import androidx.core.content.ContextCompat;

import dfcx.elearning.MyAppliction;

/**
 * Colour resources read through the application context.
 */
public class ColorUtils {

    private ColorUtils() {
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(MyAppliction.getApplication(), colorRes);
    }
}
