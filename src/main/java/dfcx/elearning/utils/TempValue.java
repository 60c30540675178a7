/*
 * Process-wide static holder for device IMEI, model and app version values, set once and read from
 * anywhere.
 */
package dfcx.elearning.utils;

public class TempValue {
    /**
     * These defaults are the literal key-like strings until a setter runs; versionName stays null
     * and versionCode 0 until they are set.
     */
    private static String IMEI = "IMEI";
    private static String Model = "Model";
    private static int versionCode;
    private static String versionName;

    public static String getIMEI() {
        return IMEI;
    }

    public static void setIMEI(String IMEI) {
        TempValue.IMEI = IMEI;
    }

    public static String getModel() {
        return Model;
    }

    public static void setModel(String model) {
        Model = model;
    }

    public static String getVersionName() {
        return versionName;
    }

    public static void setVersionName(String versionName) {
        TempValue.versionName = versionName;
    }

    public static int getVersionCode() {
        return versionCode;
    }

    public static void setVersionCode(int versionCode) {
        TempValue.versionCode = versionCode;
    }
}
