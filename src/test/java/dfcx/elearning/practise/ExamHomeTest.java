/*
 * Drives the exam tab of the main screen as user 1. Picking the first subject in the dialog stores
 * subject 301 and fills the hot list, the latest list and the news for it. A hot paper opens its
 * detail and the search icon starts a search. Choosing again through ll_text_qihuan swaps in the
 * second subject's content. The tab's icons then open the practice bank list, the pass-through
 * list and the news list in turn, with back returning to the tab between them. The counts and
 * texts asserted are those the test server holds.
 */
package dfcx.elearning.practise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import dfcx.elearning.R;
import dfcx.elearning.activity.MainActivity;
import dfcx.elearning.activity.search.SearchActivity;
import dfcx.elearning.fragment.main.test.TestFragment;
import dfcx.elearning.test.activity.testdetails.TestDetailsActivity;
import dfcx.elearning.test.fragment.infomationlist.InfomationListFragment;
import dfcx.elearning.test.fragment.testlist.TestListFragment;
import dfcx.elearning.utils.SPCacheUtils;

import org.junit.Test;

public class ExamHomeTest extends PractiseScreens {

    /** Pick a subject in the dialog; hot and new papers and news of it; icons (pass-through by the
     * site's switch) and search. */
    @Test
    public void examHomeSwitchesSubjectShowsPapersAndNewsAndOpensLists() throws Exception {
        MainActivity main = examTab(1);
        GridView subjects = dialog().findViewById(R.id.gv_test_subject);
        assertEquals(2, subjects.getAdapter().getCount());
        // performItemClick takes the child view, its position and its id; position 0 is the
        // subject whose id 301 ends up under subjectid.
        subjects.performItemClick(subjects.getChildAt(0), 0, 0);
        settle();
        assertEquals("301", SPCacheUtils.getString(context(), "subjectid"));

        // shown() returns the visible TestFragment, so its view is read after the choice has
        // refreshed it.
        View tab = shown(main, TestFragment.class).getView();
        String shown = texts(tab);
        assertShows("练习题库----新品知识练习题库\n", shown);
        ListView hot = tab.findViewById(R.id.lv_test_hot);
        assertEquals("five of the papers of 产品知识考试's subjects", 5, hot.getAdapter().getCount());
        ListView latest = tab.findViewById(R.id.lv_test_new);
        assertTrue(shown, texts(latest.getChildAt(0)).contains("考试套餐----产品知识考试套餐"));
        RecyclerView news = tab.findViewById(R.id.recyclerview_test);
        assertEquals("the recommended news of the subject", 3, news.getAdapter().getItemCount());

        // The second hot row, position 1, is the paper that opens with memberPaperId 21.
        hot.performItemClick(hot.getChildAt(1), 1, 1);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(TestDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(21, detail.getIntExtra("memberPaperId", 0));

        tab.findViewById(R.id.iv_main_srarch).performClick();
        settle();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("test", search.getStringExtra("search"));

        // switching again asks for the subject anew
        tab.findViewById(R.id.ll_text_qihuan).performClick();
        settle();
        assertTrue(dialog().isShowing());
        GridView again = dialog().findViewById(R.id.gv_test_subject);
        // Position 1 picks the second subject, whose content then shows in the same tab view.
        again.performItemClick(again.getChildAt(1), 1, 1);
        settle();
        assertShows("闯关----接待礼仪闯关\n", texts(tab));

        tab.findViewById(R.id.iv_topic_libray).performClick();
        settle();
        TestListFragment list = shown(main, TestListFragment.class);
        assertEquals("practiceQuestion", list.getArguments().getString("sellType"));
        // Back pops the list and shows the TestFragment again, so the tab is looked up anew rather
        // than reusing the earlier view.
        main.onBackPressed();
        settle();
        View pass = shown(main, TestFragment.class).getView().findViewById(R.id.iv_test_pass);
        assertEquals("the site's switches show the pass-through entry", View.VISIBLE, pass.getVisibility());
        pass.performClick();
        settle();
        TestListFragment levels = shown(main, TestListFragment.class);
        assertEquals("passThrough", levels.getArguments().getString("sellType"));
        assertShows("接待礼仪闯关", texts(levels.getView()));
        main.onBackPressed();
        settle();
        // The last entry only has to show an InfomationListFragment; shown() fails if none is
        // visible.
        shown(main, TestFragment.class).getView().findViewById(R.id.ll_all_test).performClick();
        settle();
        shown(main, InfomationListFragment.class);
    }
}
