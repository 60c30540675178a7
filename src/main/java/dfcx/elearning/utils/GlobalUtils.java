package dfcx.elearning.utils;

import android.app.Activity;
import android.content.Intent;

import com.google.android.material.tabs.TabLayout;

import dfcx.elearning.activity.WebviewActivity;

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
     * "咨询客服": opens the online customer service page that the splash stored ("onlineUrl").
     */
    public static void startAdvisory(Activity activity) {
        Intent intent = new Intent(activity, WebviewActivity.class);
        intent.putExtra(WebviewActivity.URL_EXTRA, SPCacheUtils.getString(activity, "onlineUrl"));
        activity.startActivity(intent);
    }
}
