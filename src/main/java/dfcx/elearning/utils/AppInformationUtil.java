package dfcx.elearning.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import dfcx.elearning.MyAppliction;

/**
 * Version of the installed app, read from the package manager.
 */
public class AppInformationUtil {

    private AppInformationUtil() {
    }

    /** The version name, or null when it cannot be read. */
    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? null : info.versionName;
    }

    /** The version code, or 0 when it cannot be read. */
    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo packageInfo() {
        Context context = MyAppliction.getApplication();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
