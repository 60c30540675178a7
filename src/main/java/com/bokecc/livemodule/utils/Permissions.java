/*
 * Checks and requests Android runtime permissions and reports the outcome through a one-method
 * Consumer. From API 23, any missing permission is requested through a headless framework
 * Fragment, which asks, removes itself and reports PERMISSION_GRANTED (0) or PERMISSION_DENIED
 * (-1). If everything is already granted, or on older APIs where only the current grant state is
 * checked, the callback runs at once with 0 or -1, so callers can compare against those
 * PackageManager constants.
 */
package com.bokecc.livemodule.utils;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 这里是6.0权限申请的工具类
 */

public class Permissions {

    /**
     * 请求权限
     *
     * @param activity 即上下文
     * @param permission 即要申请的权限
     * @param callback 即回调的是否成功的结果
     */
    public static void request(Activity activity, String permission, Consumer<Integer> callback) {
        // The callback may run at once or later from the fragment, depending on the API level and
        // the current grants.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //大于等于23
            request2(activity, permission, callback);
        } else {
            if (has(activity, permission)) {
                callback.accept(0);
            } else {
                callback.accept(-1);
            }
        }
    }

    /**
     * Takes the same path for an array; all entries must be granted for a result of 0.
     */
    public static void request(Activity activity, String[] permissions, Consumer<Integer> callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //大于等于23
            request2(activity, permissions, callback);
        } else {
            if (has(activity, permissions)) {
                callback.accept(0);
            } else {
                callback.accept(-1);
            }
        }
    }

    public static void request2(Activity activity, String permission, Consumer<Integer> callback) {
        FragmentManager sm = activity.getFragmentManager();
        if(!has(activity, permission)) {
            // The fragment is added with no tag and no UI. commitAllowingStateLoss avoids the
            // exception that commit throws after the activity's state is saved.
            sm.beginTransaction().add(new PermissionRequestFragment(new String[]{permission}, callback), null).commitAllowingStateLoss();
        } else {
            callback.accept(0);
        }
    }

    public static void request2(Activity activity, String permisions[], Consumer<Integer> callback) {
        FragmentManager sm = activity.getFragmentManager();
        // A String[] resolves to the varargs has, while a single String resolves to the
        // non-varargs overload.
        if(!has(activity, permisions)) {
            sm.beginTransaction().add(new PermissionRequestFragment(permisions, callback), null).commitAllowingStateLoss();
        } else {
            callback.accept(0);
        }
    }

    /**
     * 判断权限集合
     * permissions 权限数组
     * return true-表示权限已全部开启，false-表示有权限未开启
     */
    private static boolean has(Context context, String... permissions) {
        // Collects the permissions that are not granted; an empty input gives an empty list and so
        // true.
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (checkPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        if (permissionList.size() == 0) {//没有数组拒绝的权限
            return true;
        } else {
            return false;
        }
    }

    private static boolean has(Context context, String permission) {
        // Checks against this process's own pid and uid.
        int result = context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public interface Consumer<T> {
        void accept(T t);
    }

    public static class PermissionRequestFragment extends Fragment {
        private final Consumer<Integer> mCallback;
        private final String[] mPermissions;

        public PermissionRequestFragment(String[] permissions, Consumer<Integer> callback) {
            mPermissions = permissions;
            mCallback = callback;
        }

        /**
         * The no-argument form leaves both fields null, so a fragment re-created this way neither
         * requests nor reports.
         */
        public PermissionRequestFragment() {
            mPermissions = null;
            mCallback = null;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if(null != mPermissions) { //  没有的去申请
                // The request code is not checked in the result handler.
                requestPermissions(mPermissions, 0);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // The fragment removes itself before reporting, so each instance handles one request.
            getFragmentManager().beginTransaction().remove(this).commit();
            // An empty grantResults array, as when the request is interrupted, produces no
            // callback.
            if(null != mCallback && grantResults.length != 0) {
                boolean isAllow = true;
                // One denial is enough: results of [0, -1] report PERMISSION_DENIED.
                for(int result : grantResults) {
                    if(result != PackageManager.PERMISSION_GRANTED) {
                        isAllow = false;
                        break;
                    }
                }
                mCallback.accept(isAllow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            }
        }
    }
}
