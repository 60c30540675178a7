package com.mob.tools.utils;

import java.io.File;

/**
 * Stand-in for MobTools' FileUtils (Mob's own repository, not served): deleteFile removes a file,
 * or a folder with everything in it.
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * @return true when nothing is left at the path afterwards
     */
    public static boolean deleteFile(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File file = new File(path);
        delete(file);
        return !file.exists();
    }

    private static void delete(File file) {
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
