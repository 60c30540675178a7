package dfcx.elearning.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.google.android.material.tabs.TabLayout;

/**
 * Helpers shared by the detail screens.
 */
public class GlobalUtils {

    private GlobalUtils() {
    }

    /** Same as Utils.setIndicator: left and right tab margins in dp. */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Utils.setIndicator(tabs, leftDip, rightDip);
    }

    /**
     * "咨询客服": the app names no service number or chat, so this opens the dialer for the user
     * to call customer service; a device without one gets a toast.
     */
    public static void startAdvisory(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Utils.setToast(activity, "无法打开拨号");
        }
    }
}
