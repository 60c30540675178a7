/*
 * Opens the paper list from the exam tab with the first subject chosen, then checks its filter,
 * sort and subject menus against the rows the RecyclerView binds. A menu is opened by its title.
 * Filter tags are tapped by flow layout id and child position, and btn_determine applies them,
 * each applied filter replacing the rows shown before. The list pages ten papers at a time:
 * scrolling to the last row of a full page loads the next, and a short page ends the loading.
 */
package dfcx.elearning.practise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dfcx.elearning.R;
import dfcx.elearning.activity.MainActivity;
import dfcx.elearning.fragment.main.test.TestFragment;
import dfcx.elearning.test.activity.testdetails.TestDetailsActivity;
import dfcx.elearning.test.fragment.testlist.TestListFragment;

import org.junit.Test;

public class PaperListTest extends PractiseScreens {

    /** The exam tab with 产品知识考试 picked, then the list one of its icons opens. */
    private static View list(MainActivity main, int icon) {
        android.widget.GridView subjects = dialog().findViewById(R.id.gv_test_subject);
        // Position 0 in the subject dialog is 产品知识考试, whose papers the tests count.
        subjects.performItemClick(subjects.getChildAt(0), 0, 0);
        settle();
        shown(main, TestFragment.class).getView().findViewById(icon).performClick();
        settle();
        return shown(main, TestListFragment.class).getView();
    }

    private static View menu(View list, String title) {
        for (View v : list.findViewById(R.id.dropDownMenu).getTouchables()) {
            // A title matches only when it is followed by a space in the touchable's text; the
            // first match is clicked and returned.
            if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(title + " ")) {
                v.performClick();
                settle();
                return v;
            }
        }
        throw new AssertionError("no menu " + title);
    }

    /** Taps tags (flow id, position, ...) of the filter menu and applies them. */
    private static void filter(View list, int... tags) {
        menu(list, "筛选条件");
        // tags alternate a flow layout id and a child index, so (tfl_type, 1, tfl_teacher, 0) taps
        // child 1 of tfl_type and then child 0 of tfl_teacher; an odd count throws on the missing
        // index.
        for (int i = 0; i < tags.length; i += 2) {
            ((ViewGroup) list.findViewById(tags[i])).getChildAt(tags[i + 1]).performClick();
        }
        list.findViewById(R.id.btn_determine).performClick();
        settle();
    }

    private static String shownPapers(View list) {
        // Joins the text of every adapter row, scrolling each into view with row(), so rows beyond
        // the screen are included too.
        RecyclerView rows = list.findViewById(R.id.rv_content);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            out.append(texts(row(rows, i)));
        }
        return out.toString();
    }

    /** Papers of the subject by free, bargain, sell type and subject, sorted; a row opens its detail. */
    @Test
    public void paperListFiltersSortsAndOpensTheDetail() throws Exception {
        MainActivity main = examTab(1);
        View list = list(main, R.id.iv_examination);
        // Before any filter, the subject's first page holds five papers.
        assertEquals(5, ((RecyclerView) list.findViewById(R.id.rv_content)).getAdapter().getItemCount());
        assertTrue(shownPapers(list).startsWith("试卷--新品知识模拟试卷\n"));

        filter(list, R.id.tfl_teacher, 0);
        menu(list, "排序");
        ListView sort = list.findViewById(R.id.mLvSort);
        // The fifth sort option, position 4, orders by most bought, as the assertion message
        // states.
        sort.performItemClick(sort.getChildAt(4), 4, 4);
        settle();
        assertEquals("free ones, most bought first", "试卷--新品知识模拟试卷\n试卷--新品知识真题卷\n试卷--新品陈列技巧试卷\n", shownPapers(list));
        // A new filter replaces the old one: child 2 of tfl_teacher shows the bargain papers
        // instead of the free ones.
        filter(list, R.id.tfl_teacher, 2);
        assertEquals("with a bargain", "试卷--产品参数专项试卷\n试卷--能效标识知识试卷\n", shownPapers(list));

        filter(list, R.id.tfl_type, 1, R.id.tfl_teacher, 0);
        assertEquals("free practice banks", "练习题库--新品知识练习题库\n练习题库--产品参数练习题库\n", shownPapers(list));
        menu(list, "考试专业");
        ListView subjects = list.findViewById(R.id.lv_profession);
        assertEquals("全部, 新品知识, 产品参数, 重选专业", 4, subjects.getAdapter().getCount());
        // Position 2 is 产品参数, which leaves a single practice bank.
        subjects.performItemClick(subjects.getChildAt(2), 2, 2);
        settle();
        assertEquals("练习题库--产品参数练习题库\n", shownPapers(list));
        // That one row opens its detail with memberPaperId 36.
        row((RecyclerView) list.findViewById(R.id.rv_content), 0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(TestDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(36, detail.getIntExtra("memberPaperId", 0));
    }

    /** Clearing the filters lists every paper of the subject, the free ones and the paid ones. */
    @Test
    public void clearingTheFiltersListsEveryPaper() throws Exception {
        MainActivity main = examTab(1);
        View list = list(main, R.id.iv_examination);
        filter(list, R.id.tfl_teacher, 0);
        assertEquals(3, ((RecyclerView) list.findViewById(R.id.rv_content)).getAdapter().getItemCount());
        menu(list, "筛选条件");
        // btn_clear drops the free filter, so the count rises from 3 to a full page of 10.
        list.findViewById(R.id.btn_clear).performClick();
        settle();
        assertEquals("a full first page of the twelve", 10,
                ((RecyclerView) list.findViewById(R.id.rv_content)).getAdapter().getItemCount());
    }

    /** Without a sell type the list holds every paper of the subject: ten a page until the last. */
    @Test
    public void everyPaperPagesTenAtATimeUntilTheLast() throws Exception {
        MainActivity main = examTab(1);
        // The timed icon opens a list holding one timed paper; child 4 of tfl_type then lists all
        // twelve of the subject's papers.
        View list = list(main, R.id.iv_examination_timeed);
        assertEquals("定时试卷--产品参数定时考试\n", shownPapers(list));
        filter(list, R.id.tfl_type, 4);
        RecyclerView rows = list.findViewById(R.id.rv_content);
        assertEquals(10, rows.getAdapter().getItemCount());
        // Scrolling to row 9, the last of a full page, asks for page two, and the count goes from
        // 10 to 12.
        rows.scrollToPosition(9);
        waitUntil("the second page", () -> rows.getAdapter().getItemCount() == 12);
        settle();
        // Page two held only two papers, so reaching row 11 asks for nothing more.
        rows.scrollToPosition(11);
        settle();
        assertEquals("the last page asks for no more", 12, rows.getAdapter().getItemCount());
        assertTrue(shownPapers(list).contains("考试套餐--新品知识进阶套餐"));
    }
}
