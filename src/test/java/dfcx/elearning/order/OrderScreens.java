package dfcx.elearning.order;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Store;

import com.google.gson.JsonObject;

import dfcx.elearning.AppTest;
import dfcx.elearning.utils.Utils;

import java.util.List;
import java.util.function.Predicate;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

abstract class OrderScreens extends AppTest {

    /** The screen of the intent, built as the system would start it, once its answers are in. */
    static <T extends Activity> T screen(Intent intent) throws ClassNotFoundException {
        T activity = open(intent);
        settle();
        return activity;
    }

    static <T extends Activity> T screen(Class<T> type) throws ClassNotFoundException {
        return screen(new Intent(context(), type));
    }

    /** The screen the given one started last. */
    static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return intent;
    }

    /** Taps the view, or the nearest of its parents that takes taps, and lets the answers arrive. */
    static void tap(View view) {
        View target = view;
        while (!target.hasOnClickListeners() && !target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        // the buy buttons take a tap only a second after the last one (Utils.isFastClick)
        ReflectionHelpers.setStaticField(Utils.class, "lastClickTime", 0L);
        target.performClick();
        settle();
    }

    static void tap(View root, String text) {
        tap(withText(root, text));
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row of the list at the position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** The content of the dialog shown last. */
    static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog.getWindow().getDecorView();
    }

    /** The content of the pop-up window shown last. */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static List<JsonObject> rows(String table, Predicate<JsonObject> filter) {
        return server.store.rows(table, filter);
    }

    /** The last row of the table that passes. */
    static JsonObject last(String table, Predicate<JsonObject> filter) {
        List<JsonObject> found = rows(table, filter);
        assertNotNull("no row in " + table, found.isEmpty() ? null : found.get(0));
        return found.get(found.size() - 1);
    }

    static double balance(int userId) {
        return last("accounts", a -> Store.i(a, "userId") == userId).get("balance").getAsDouble();
    }
}
