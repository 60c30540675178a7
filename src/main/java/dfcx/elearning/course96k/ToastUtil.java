/*
 * Shows short or long toasts through one shared Toast built on the application context, so each
 * new message rewrites and re-shows that same toast instead of creating another.
 */
package dfcx.elearning.course96k;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import dfcx.elearning.MyAppliction;

public class ToastUtil {
    private static Toast toast;

    private static Toast initToast(CharSequence text, int showtime) {
        // Created once on first use; every later call resets text and duration on the same object.
        if (toast == null) {
            toast = Toast.makeText(MyAppliction.getApplication(), null, showtime);
        }

        toast.setText(text);
        toast.setDuration(showtime);
        return toast;
    }

    public static void showShort(CharSequence text) {
        // Only this overload ignores null or empty text; the others show whatever they get.
        if (TextUtils.isEmpty(text)) return;
        Toast toast = initToast(text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showShort(int res) {
        CharSequence text = MyAppliction.getApplication().getResources().getText(res);
        initToast(text, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(CharSequence text) {
        initToast(text, Toast.LENGTH_LONG).show();
    }

    public static void showLong(int res) {
        CharSequence text = MyAppliction.getApplication().getResources().getText(res);
        initToast(text, Toast.LENGTH_LONG).show();
    }

    public static void show(CharSequence text, int showtime) {
        initToast(text, showtime).show();
    }

    public static void show(Context context, int res, int showtime) {
        // The given context only resolves the resource; the toast still uses the application
        // context.
        CharSequence text = context.getResources().getText(res);
        initToast(text, showtime).show();
    }
}
