/*
 * Plays the pass-through paper 24 as user 1. levels() opens it from its detail, checks the start
 * dialog and lets its three seconds pass. Each answer taps an option on the pager's current page.
 * A passed level's dialog leads on with btn_next_pt, and after 61 seconds without finishing, the
 * defeat dialog appears. Hand-ins are counted among the store's practiceRecords for user 1 and
 * exam 24, and each test checks how many a run leaves there.
 */
package dfcx.elearning.practise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import backend.Store;

import com.google.gson.JsonObject;

import dfcx.elearning.R;

import java.time.Duration;
import java.util.List;

import org.junit.Test;

public class PassThroughTest extends PractiseScreens {

    /** The pass-through screen as 接待礼仪闯关's detail starts it, past its three-second start. */
    private static Activity levels() throws Exception {
        Activity screen = open(click(detail(1, 24), R.id.bt_test_buy));
        settle();
        Dialog start = dialog();
        assertEquals("接待礼仪闯关", ((TextView) start.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("the fastest to pass them all", "王五", ((TextView) start.findViewById(R.id.tv_champion_name)).getText().toString());
        // advance() moves the clock past the start dialog's three seconds, after which the dialog
        // must be gone.
        advance(Duration.ofSeconds(3));
        assertFalse(start.isShowing());
        return screen;
    }

    /** Answers the current question of the level (0 is A). */
    private static void answer(Activity screen, int option) {
        ViewPager pager = screen.findViewById(R.id.vp_content);
        // The pager's adapter gives the fragment of the current item, and choose() taps the option
        // among that page's ll_options children.
        choose(((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView(), option);
    }

    private static String level(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_pt_number)).getText().toString();
    }

    private static List<JsonObject> handedIn() {
        // Only user 1's records for exam 24 count, so rows of other users or papers do not change
        // the sizes checked.
        return server.store.rows("practiceRecords", x -> Store.i(x, "userId") == 1 && Store.i(x, "examId") == 24);
    }

    /** Answer each level in its time; success leads to the next, the last completes. */
    @Test
    public void levelsFollowOneAnotherUntilAllArePassed() throws Exception {
        Activity screen = levels();
        assertEquals("第1关", level(screen));
        answer(screen, 0);
        // The first answer moves the pager to item 1; the second ends the level and shows its
        // dialog.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.vp_content)).getCurrentItem());
        answer(screen, 0);
        dialog().findViewById(R.id.btn_next_pt).performClick();
        settle();
        assertEquals("第2关", level(screen));
        assertEquals(1, handedIn().size());

        // Option 1 is B; the second level holds the wrong answer that the final record counts.
        answer(screen, 1);
        answer(screen, 1);
        dialog().findViewById(R.id.btn_next_pt).performClick();
        settle();
        assertEquals("第3关", level(screen));
        answer(screen, 0);
        answer(screen, 0);
        Dialog complete = dialog();
        assertShows("用时：", texts(complete.getWindow().getDecorView()));
        complete.findViewById(R.id.btn_pt_complete).performClick();
        settle();
        assertTrue(screen.isFinishing());
        // get(2) is the third record, one per level, and holds the totals: 3 levels, 2 passed.
        JsonObject last = handedIn().get(2);
        assertEquals(3, Store.i(last, "levels"));
        assertEquals("a wrong answer in the second level", 2, Store.i(last, "passed"));
        // The wrong answer is kept as error question 2403 of user 1.
        assertTrue(server.store.first("errorQuestions", e -> Store.i(e, "userId") == 1 && Store.i(e, "qstId") == 2403) != null);
    }

    /** Time up fails the level: try again from the first; leaving asks first. */
    @Test
    public void timeUpFailsTheLevelAndLeavingAsksFirst() throws Exception {
        Activity screen = levels();
        answer(screen, 0);
        // 61 seconds runs past the level's time with only the first answer given, so the level
        // fails.
        advance(Duration.ofSeconds(61));
        Dialog defeat = dialog();
        defeat.findViewById(R.id.btn_do_again).performClick();
        settle();
        assertFalse(defeat.isShowing());
        assertEquals("第1关", level(screen));
        // The failed level is handed in once, and the retry starts again from level 1.
        assertEquals(1, handedIn().size());

        screen.onBackPressed();
        Dialog leave = dialog();
        leave.findViewById(R.id.btn_pt_continue).performClick();
        settle();
        assertFalse(leave.isShowing());
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.iv_exit).performClick();
        dialog().findViewById(R.id.tv_pt_exit).performClick();
        settle();
        assertTrue(screen.isFinishing());
        // After leaving through the exit icon and tv_pt_exit, three records exist for this user
        // and paper.
        assertEquals(3, handedIn().size());
    }

    /** After 继续 the level's time runs on and can still run out. */
    @Test
    public void theTimeRunsOnAfterContinuing() throws Exception {
        Activity screen = levels();
        // After back and 继续, the same 61 seconds still end in the defeat dialog with its
        // btn_do_again.
        screen.onBackPressed();
        dialog().findViewById(R.id.btn_pt_continue).performClick();
        settle();
        advance(Duration.ofSeconds(61));
        Dialog defeat = dialog();
        assertTrue(defeat.isShowing());
        assertTrue(defeat.findViewById(R.id.btn_do_again) != null);
    }
}
