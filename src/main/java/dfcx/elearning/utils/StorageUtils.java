package dfcx.elearning.utils;

import android.content.Context;

import dfcx.elearning.MyAppliction;

import java.io.File;

/**
 * App folders under the app's external files dir (the internal files dir when there is no
 * external storage). Each path is created on demand and ends with "/".
 */
public class StorageUtils {

    private StorageUtils() {
    }

    /** Download folder of the 96k video SDK; local play appends the file name to it. */
    public static String get96kVideoPath() {
        return folder("video96k");
    }

    /** Download folder of the Baijiayun videos. */
    public static String getBJYVideoPath() {
        return folder("videoBJY");
    }

    /** Folder the update APK is downloaded to. */
    public static String getUpdataPath() {
        return folder("update");
    }

    private static String folder(String name) {
        Context context = MyAppliction.getApplication();
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
