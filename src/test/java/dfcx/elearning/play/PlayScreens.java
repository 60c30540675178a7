/*
 * Builds the screens a playback test walks through under Robolectric: a course detail started with
 * the extras its openers send, or a class detail whose course tab is clicked open down to one
 * lesson's button. Each builder calls setup() on the activity and then settle() before handing it
 * back. Rows of a RecyclerView are reached by forcing a layout large enough to bind them.
 * Catalogue lessons are found by their text, and the player's seek bar is found among its direct
 * children. rows() reads the backend store's tables, so a test can check what a screen sent.
 */
package dfcx.elearning.play;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import dfcx.elearning.AppTest;
import dfcx.elearning.R;
import dfcx.elearning.activity.coursedetails.CourseDetailsActivity;
import dfcx.elearning.clazz.activity.classdetails.ClassDetailActivity;
import dfcx.elearning.course96k.SampleControlVideo;

import java.util.List;
import java.util.function.Predicate;

import org.robolectric.Robolectric;

/** What the playback tests share: the screens that lead to a player, their rows and the player. */
abstract class PlayScreens extends AppTest {

    /** The course detail as the e-learning list (key_zhibo 2) or a class's lesson (3) opens it. */
    static CourseDetailsActivity detail(int courseId, int keyZhibo, int classId, int kpointId) {
        // key_free carries the course id as a string, while key_zhibo stays an int.
        Intent intent = new Intent(context(), CourseDetailsActivity.class)
                .putExtra("key_free", String.valueOf(courseId)).putExtra("key_zhibo", keyZhibo);
        // A classId of zero or less leaves out both class extras, which is how the e-learning list
        // opens the detail; kpointId is then not sent at all.
        if (classId > 0) {
            intent.putExtra("classId", classId).putExtra("kpointId", String.valueOf(kpointId));
        }
        // setup() takes the activity through create, start and resume before the test reads it.
        CourseDetailsActivity detail = Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup().get();
        settle();
        return detail;
    }

    /** The button of a lesson (chapter, row) on the class detail's course tab, as the class lists open it. */
    static View lesson(int classId, int chapter, int position) {
        Intent intent = new Intent(context(), ClassDetailActivity.class).putExtra("classId", classId);
        ClassDetailActivity activity = Robolectric.buildActivity(ClassDetailActivity.class, intent).setup().get();
        settle();
        // The course tab has to be clicked before rv_course is read.
        click(activity.findViewById(R.id.ll_course));
        // Each chapter row of rv_course holds its own nested rv_content list, so chapter 1,
        // position 2 is the third lesson of the second chapter.
        View lessons = row(activity.findViewById(R.id.rv_course), chapter).findViewById(R.id.rv_content);
        return row((RecyclerView) lessons, position).findViewById(R.id.tv_status);
    }

    private static View row(RecyclerView list, int position) {
        // Without a real window the list has no size, so it is measured and laid out at 1080 by
        // 20000 pixels to make it bind its rows; a row past that height gets no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        // The result is null for a row that is not laid out, and the next line turns that into a
        // failure naming the position.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Clicks a view and lets the answers arrive. */
    static void click(View view) {
        view.performClick();
        // Idling the main looper runs what the click posted to the main thread before settle() is
        // called.
        shadowOf(Looper.getMainLooper()).idle();
        settle();
    }

    /** Taps the lesson of the course detail's catalogue that shows the text. */
    static void pick(CourseDetailsActivity detail, String text) {
        ExpandableListView list = detail.findViewById(R.id.elv_catalog);
        // Only rows the ExpandableListView has laid out as children are searched, so a lesson in a
        // collapsed group or scrolled out of view is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The newline after the text keeps a title from matching a longer one that merely
            // starts with it, e.g. "1" against "12".
            if (texts(row).startsWith(text + "\n")) {
                // performItemClick needs the row's flat position and item id, so both are derived
                // from the row itself.
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                settle();
                return;
            }
        }
        // The failure message lists every text the catalogue shows, so it is clear what was there
        // instead.
        throw new AssertionError("no lesson " + text + " in\n" + texts(list));
    }

    /** The course detail's player. */
    static SampleControlVideo player(CourseDetailsActivity detail) {
        SampleControlVideo player = detail.findViewById(R.id.detail_player);
        assertNotNull("no player in the course detail", player);
        return player;
    }

    static SeekBar seekBar(ViewGroup player) {
        // Only the player's direct children are scanned; a seek bar nested inside a child layout
        // is not found, and the lookup fails.
        for (int i = 0; i < player.getChildCount(); i++) {
            if (player.getChildAt(i) instanceof SeekBar) {
                return (SeekBar) player.getChildAt(i);
            }
        }
        throw new AssertionError("the player has no seek bar");
    }

    static String text(View root, int id) {
        // The view with that id must be a TextView, or the cast throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static List<JsonObject> rows(String table, Predicate<JsonObject> filter) {
        // Returns the rows of a backend store table that pass the filter, so a test can check what
        // the app stored.
        return server.store.rows(table, filter);
    }
}
