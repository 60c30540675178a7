/*
 * Reads device maker and model from android.os.Build.
 */
package dfcx.elearning.utils;

public class SystemUtils {

    public static String getManufacturer() {
        return android.os.Build.MANUFACTURER;
    }

    public static String getModel() {
        if (android.os.Build.MODEL != null) {
            // Every whitespace run is removed, so "Pixel 7 Pro" becomes "Pixel7Pro".
            return android.os.Build.MODEL.trim().replaceAll("\\s*", "");
        } else {
            return "";
        }
    }

}
