/*
 * Checks and requests storage, camera and audio permissions for GuideActivity. It routes the
 * system's answer to showReadAndWritePermission when every permission is granted and to
 * RefuseReadAndWritePermission otherwise. Request code 0 links the request to its result.
 */
package dfcx.elearning.activity.loginadvertising;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class GuideActivityPermissionsDispatcher {
    private static final int REQUEST_SHOWREADANDWRITEPERMISSION = 0;

    private static final String[] PERMISSION_SHOWREADANDWRITEPERMISSION = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO"};

    private GuideActivityPermissionsDispatcher() {
    }

    static void showReadAndWritePermissionWithCheck(GuideActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWREADANDWRITEPERMISSION)) {
            target.showReadAndWritePermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWREADANDWRITEPERMISSION, REQUEST_SHOWREADANDWRITEPERMISSION);
        }
    }


    static void onRequestPermissionsResult(GuideActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SHOWREADANDWRITEPERMISSION:
                // Every entry must be granted, so one denial out of four takes the refusal path.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.showReadAndWritePermission();
                } else {
                    target.RefuseReadAndWritePermission();
                }
                break;
            default:
                break;
        }
    }
}
