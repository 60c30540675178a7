package dfcx.elearning.course;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import dfcx.elearning.AppTest;
import dfcx.elearning.activity.coursedetails.CourseDetailsActivity;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** What the course tests share: opening the detail as its callers do, finding and tapping views by their text. */
abstract class CourseScreens extends AppTest {

    /** The detail as the e-learning list opens it (key_zhibo 2) or a class lesson does (3, with classId and kpointId). */
    static CourseDetailsActivity detail(int courseId, int keyZhibo, int classId, int kpointId) {
        Intent intent = new Intent(context(), CourseDetailsActivity.class)
                .putExtra("key_free", String.valueOf(courseId)).putExtra("key_zhibo", keyZhibo);
        if (classId > 0) {
            intent.putExtra("classId", classId).putExtra("kpointId", String.valueOf(kpointId));
        }
        CourseDetailsActivity detail = Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup().get();
        settle();
        return detail;
    }

    /** Taps the view, or the nearest of its parents that takes taps, and lets the answers arrive. */
    static void tap(View view) {
        View target = view;
        while (!target.hasOnClickListeners() && !target.isClickable() && target.getParent() instanceof View) {
            ViewParent parent = target.getParent();
            target = (View) parent;
        }
        target.performClick();
        settle();
    }

    static void tap(View root, String text) {
        tap(withText(root, text));
    }

    static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Taps the row of a list that shows the text, as a finger on it would. */
    static void pick(AbsListView list, String text) {
        View row = withText(list, text);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        settle();
    }

    /** The content of the pop-up window shown last. */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static Intent started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return intent;
    }

    /** True when the app's HTTP log shows a request to the path with the given parameter text. */
    static boolean requested(String path, String parameter) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HTTP")) {
            if (item.msg.contains("--> POST") && item.msg.contains("/" + path + "?") && item.msg.contains(parameter)) {
                return true;
            }
        }
        return false;
    }

    static List<JsonObject> rows(String table, java.util.function.Predicate<JsonObject> filter) {
        return server.store.rows(table, filter);
    }
}
