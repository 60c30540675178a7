/*
 * Tests the favourites screen reached from the me tab: the courseware kind shown first, the class
 * kind behind the menu, the detail screens their rows open, paging, and the empty notes. The
 * helpers sign in, open the me tab and the favourites entry, and switch kinds through the popup
 * menu of the title's right button. One test adds rows to the backend's store before the screen
 * opens, so the first load already sees them.
 */
package dfcx.elearning.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import dfcx.elearning.AppTest;
import dfcx.elearning.R;
import dfcx.elearning.activity.MainActivity;
import dfcx.elearning.activity.coursedetails.CourseDetailsActivity;
import dfcx.elearning.activity.mepage.mycollection.MyCollectionActivity;
import dfcx.elearning.clazz.activity.classdetails.ClassDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Favourite courseware and classes. */
public class FavouritesTest extends AppTest {

    private static MyCollectionActivity favourites(int userId) throws Exception {
        signIn(userId);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.rb_me).performClick();
        settle();
        main.findViewById(R.id.tv_mine_collection).performClick();
        MyCollectionActivity screen = next(main);
        settle();
        return screen;
    }

    private static View row(MyCollectionActivity screen, int position) {
        // No layout is forced here, so the row must already be bound.
        return ((RecyclerView) screen.findViewById(R.id.rv_content)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static void menu(MyCollectionActivity screen, int item) {
        // Posted work runs first so that the right button is ready before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.tv_right).performClick();
        // The item is clicked in the popup that the right button has just opened, and the new list
        // loads afterwards.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
        settle();
    }

    @Test
    public void favouritesListCoursewareOrClassesAndOpenTheirDetail() throws Exception {
        MyCollectionActivity screen = favourites(1);
        RecyclerView list = screen.findViewById(R.id.rv_content);
        // User 1 has 9 courseware favourites, one short of a full page.
        assertEquals(9, list.getAdapter().getItemCount());
        assertTrue(texts(row(screen, 0)), texts(row(screen, 0)).contains("新品上市知识讲解\n收藏时间：2024-11-20 09:12:00"));
        row(screen, 0).findViewById(R.id.ll_course).performClick();
        Intent course = shadowOf(screen).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), course.getComponent().getClassName());
        // The courseware row opens course details with key_free set to the string 1 and key_zhibo
        // set to 2.
        assertEquals("1", course.getStringExtra("key_free"));
        assertEquals(2, course.getIntExtra("key_zhibo", 0));

        menu(screen, R.id.id_live_menu);
        // The class kind lists 3 classes; row 1 shows its date range and opens class details with
        // classId 4.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(texts(row(screen, 1)), texts(row(screen, 1)).contains("客户接待实战班\n2024-04-01~2030-12-31"));
        row(screen, 1).performClick();
        Intent clazz = shadowOf(screen).getNextStartedActivity();
        assertEquals(ClassDetailActivity.class.getName(), clazz.getComponent().getClassName());
        assertEquals(4, clazz.getIntExtra("classId", 0));
    }

    @Test
    public void aSecondPageOfFavouritesLoadsAtTheEnd() throws Exception {
        for (int courseId : new int[] {3, 5}) {
            JsonObject favourite = new JsonObject();
            favourite.addProperty("userId", 1);
            // Type 2 is the kind the screen shows first, so these two rows raise its count from 9
            // to 11.
            favourite.addProperty("type", 2);
            favourite.addProperty("courseId", courseId);
            // The date is built from the id, giving 2024-01-03 and 2024-01-05; this works only for
            // one-digit ids.
            favourite.addProperty("collectTime", "2024-01-0" + courseId + " 09:00:00");
            server.store.insert("favourites", favourite);
        }
        MyCollectionActivity screen = favourites(1);
        RecyclerView list = screen.findViewById(R.id.rv_content);
        // The first page stops at 10, and scrolling to row 9 fetches a second page holding the
        // 11th row.
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollToPosition(9);
        waitUntil("the second page", () -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void noFavouritesShowTheEmptyNoteOfTheKind() throws Exception {
        // User 3 has no favourites, so each kind shows its own empty note.
        MyCollectionActivity screen = favourites(3);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_course_none).getVisibility());
        assertTrue(texts(screen).contains("还没有收藏任何课件哦~"));
        menu(screen, R.id.id_live_menu);
        assertTrue(texts(screen).contains("还没有收藏任何班级哦~"));
    }
}
