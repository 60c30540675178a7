package dfcx.elearning.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;

import dfcx.elearning.MyAppliction;

import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Shared helpers: toasts, progress dialogs, sizes, keyboard, tabs, dates and files. Date strings
 * are "yyyy-MM-dd HH:mm:ss" unless a method says otherwise; durations are milliseconds.
 */
public class Utils {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE = "yyyy-MM-dd";
    /** Minimum gap between two accepted clicks, see isFastClick. */
    private static final long MIN_CLICK_DELAY = 1000;
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    private static long lastClickTime;

    private Utils() {
    }

    // ---------------------------------------------------------------- toasts and dialogs

    public static void setToast(String message) {
        ToastUtils.show(message);
    }

    public static void setToast(Context context, String message) {
        ToastUtils.show(message);
    }

    /**
     * Shows the dialog unless it is already showing or its window is gone.
     */
    public static void showProgressDialog(ProgressDialog progressDialog) {
        if (progressDialog == null || progressDialog.isShowing()) {
            return;
        }
        progressDialog.setMessage("加载中...");
        progressDialog.setCanceledOnTouchOutside(false);
        try {
            progressDialog.show();
        } catch (WindowManager.BadTokenException e) {
            // The owning activity has already gone away.
        }
    }

    public static void exitProgressDialog(ProgressDialog progressDialog) {
        if (progressDialog == null || !progressDialog.isShowing()) {
            return;
        }
        try {
            progressDialog.dismiss();
        } catch (IllegalArgumentException e) {
            // The window was already removed with its activity.
        }
    }

    // ---------------------------------------------------------------- sizes and colours

    private static DisplayMetrics metrics() {
        Context context = MyAppliction.getApplication();
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        return resources.getDisplayMetrics();
    }

    public static int dp2px(int dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int px2dp(int px) {
        return (int) (px / metrics().density + 0.5f);
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(MyAppliction.getApplication(), colorRes);
    }

    // ---------------------------------------------------------------- input

    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().peekDecorView();
        }
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Rejects typed or pasted text that contains emoji; the filters already set (lengths) stay.
     */
    public static void setEmojiFilter(EditText editText) {
        InputFilter emojiFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    int type = Character.getType(source.charAt(i));
                    if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                        return "";
                    }
                }
                return null;
            }
        };
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = emojiFilter;
        editText.setFilters(filters);
    }

    /**
     * True when the last accepted call is at least one second ago; the caller then handles the
     * click. Wall-clock time is used so the first click is always accepted.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_CLICK_DELAY) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * 11-digit numbers are shown with the middle four digits masked, e.g. 138****5678.
     */
    public static String getPhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    // ---------------------------------------------------------------- tabs

    /**
     * Sets left and right margins (dp) on every tab view, which narrows the tab and so its
     * indicator. Call after the tabs exist (after setupWithViewPager).
     */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        if (tabs == null || tabs.getChildCount() == 0 || !(tabs.getChildAt(0) instanceof LinearLayout)) {
            return;
        }
        LinearLayout strip = (LinearLayout) tabs.getChildAt(0);
        int left = dp2px(leftDip);
        int right = dp2px(rightDip);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tabView = strip.getChildAt(i);
            ViewGroup.LayoutParams params = tabView.getLayoutParams();
            if (params instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) params;
                lp.leftMargin = left;
                lp.rightMargin = right;
                tabView.setLayoutParams(lp);
            }
        }
        strip.requestLayout();
    }

    public static void setIndicatorWidth(TabLayout tabs, int leftDip, int rightDip) {
        setIndicator(tabs, leftDip, rightDip);
    }

    // ---------------------------------------------------------------- app

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Compares dotted versions part by part: -1 when version1 is older, 0 when equal, 1 when newer.
     * Non-numeric parts count as 0.
     */
    public static int compareVersion(String version1, String version2) {
        String[] a = version1 == null ? new String[0] : version1.trim().split("\\.");
        String[] b = version2 == null ? new String[0] : version2.trim().split("\\.");
        int n = Math.max(a.length, b.length);
        for (int i = 0; i < n; i++) {
            int x = i < a.length ? parseIntOrZero(a[i]) : 0;
            int y = i < b.length ? parseIntOrZero(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parseIntOrZero(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- dates and durations

    private static long parseMillis(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        String[] patterns = {DATE_TIME, "yyyy-MM-dd HH:mm", DATE};
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(time.trim()).getTime();
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return 0;
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** Milliseconds as "HH:mm:ss", e.g. 3723000 gives "01:02:03"; negatives show as 00:00:00. */
    public static String getTimeShort(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** Milliseconds as unpadded "h:m:s", e.g. 45000 gives "0:0:45"; always three fields. */
    public static String formatDuring(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        return (seconds / 3600) + ":" + (seconds / 60 % 60) + ":" + (seconds % 60);
    }

    /** "yyyy-MM-dd HH:mm:ss" to epoch milliseconds; 0 when it cannot be read. */
    public static long dateTimeMsLong(String time) {
        return parseMillis(time);
    }

    /** Like dateTimeMsLong, as a decimal string. */
    public static String dateTimeMs(String time) {
        return String.valueOf(parseMillis(time));
    }

    /** The bargain end time as "MM月dd日 HH:mm"; the text is returned unchanged if unreadable. */
    public static String dataBargain(String endTime) {
        long millis = parseMillis(endTime);
        return millis == 0 ? endTime : format("MM月dd日 HH:mm", millis);
    }

    /** Today as "yyyy-MM-dd" (read by dataOne). */
    public static String getCurrentTime_Today() {
        return format(DATE, System.currentTimeMillis());
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentTime_Today1() {
        return format(DATE_TIME, System.currentTimeMillis());
    }

    /** A date string to epoch seconds, e.g. the start of the given day for "yyyy-MM-dd". */
    public static String dataOne(String time) {
        return String.valueOf(parseMillis(time) / 1000);
    }

    public static String getCurrentTime_zqdgs(Date date) {
        return new SimpleDateFormat(DATE_TIME, Locale.CHINA).format(date);
    }

    /** "yyyy-MM-dd HH:mm:ss" shortened to "yyyy-MM-dd"; other text is returned unchanged. */
    public static String timeToShort(String time) {
        long millis = parseMillis(time);
        return millis == 0 ? time : format(DATE, millis);
    }

    /** Epoch milliseconds (as text) to "HH:mm"; other text is returned unchanged. */
    public static String timeMinute(String millis) {
        try {
            return format("HH:mm", Long.parseLong(millis.trim()));
        } catch (NumberFormatException | NullPointerException e) {
            return millis;
        }
    }

    public static String getDateTimeFromMillisecond(Long millis) {
        return millis == null ? "" : format(DATE_TIME, millis);
    }

    // ---------------------------------------------------------------- files

    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /** Bytes as text with one decimal: "0.0B", "12.5K", "3.2M", "1.1G". */
    public static String FormetFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.0");
        if (size < 1024) {
            return df.format(size) + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "K";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "M";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "G";
    }

    /** Size of a file or folder as FormetFileSize text; "" when the path does not exist. */
    public static String getAutoFileOrFilesSize(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return "";
        }
        return FormetFileSize(getFolderSize(file));
    }

    /**
     * Deletes everything below filePath, and filePath itself when deleteThisPath is true.
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFolderFile(child.getAbsolutePath(), true);
                }
            }
        }
        if (deleteThisPath) {
            file.delete();
        }
    }
}
