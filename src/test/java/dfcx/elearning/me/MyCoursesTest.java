/*
 * Opens the my-courses screen directly by intent, and the mecourse extra chooses what it lists.
 * With the extra set to 1 it lists my courses, ten on a page and thirteen in all. Without the
 * extra it lists four live courses. Rows are opened through tap, which returns the intent the
 * click started, so each test checks the detail screen and the extras a row passes on.
 */
package dfcx.elearning.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import dfcx.elearning.AppTest;
import dfcx.elearning.R;
import dfcx.elearning.activity.coursedetails.CourseDetailsActivity;
import dfcx.elearning.activity.mepage.mecourse.MeCourseActivity;

import org.junit.Test;

/** My courses and my live courses, opened as the sign-in centre's tasks open them. */
public class MyCoursesTest extends AppTest {

    private static MeCourseActivity myCourses(Intent intent) throws Exception {
        signIn(1);
        MeCourseActivity screen = open(intent);
        settle();
        return screen;
    }

    /**
     * The list scrolls and the looper idles first, so the row at position is bound before it is
     * clicked. The method returns null when the click starts nothing.
     */
    private static Intent tap(MeCourseActivity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.rv_content);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void myCoursesPageAndOpenCourseDetail() throws Exception {
        MeCourseActivity screen = myCourses(new Intent(context(), MeCourseActivity.class).putExtra("mecourse", 1));
        RecyclerView list = screen.findViewById(R.id.rv_content);
        assertTrue(texts(screen).contains("我的课程"));
        assertEquals(10, list.getAdapter().getItemCount());
        // Scrolling to row 9, the tenth, pulls the next page, which raises the count from 10 to
        // 13.
        list.scrollToPosition(9);
        waitUntil("page 2", () -> list.getAdapter().getItemCount() == 13);

        // A course row passes its id as the key_free string and 2 as key_zhibo. The live row below
        // passes 1 instead.
        Intent detail = tap(screen, 0);
        assertEquals(CourseDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("11", detail.getStringExtra("key_free"));
        assertEquals(2, detail.getIntExtra("key_zhibo", 0));
        assertTrue(texts(list.findViewHolderForAdapterPosition(0).itemView).contains("成交话术汇编"));
        // A package opens nothing.
        assertNull(tap(screen, 12));
    }

    @Test
    public void myLiveCoursesOpenTheLiveDetail() throws Exception {
        MeCourseActivity screen = myCourses(new Intent(context(), MeCourseActivity.class));
        assertTrue(texts(screen).contains("我的直播"));
        assertEquals(4, ((RecyclerView) screen.findViewById(R.id.rv_content)).getAdapter().getItemCount());
        Intent detail = tap(screen, 0);
        assertEquals("2017", detail.getStringExtra("key_free"));
        assertEquals(1, detail.getIntExtra("key_zhibo", 0));
    }
}
