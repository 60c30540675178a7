/*
 * Hosts the older HomeFragment and FindFragment in MainActivity through jumpToFragment, then
 * checks what each shows and where its taps lead. host shows a fragment, lets its requests answer,
 * and returns the view of the first fragment that shownTab finds added and not hidden. tapCell
 * clicks a GridView cell the way the grid's item listener receives it. Icon taps go through
 * HomeTest.tap, which idles the main looper after each click.
 */
package dfcx.elearning.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import dfcx.elearning.R;
import dfcx.elearning.activity.MainActivity;
import dfcx.elearning.activity.coursedetails.CourseDetailsActivity;
import dfcx.elearning.activity.mepage.memessage.MeMessageActivity;
import dfcx.elearning.activity.search.SearchActivity;
import dfcx.elearning.fragment.main.elearn.ELearningFragment;
import dfcx.elearning.fragment.main.find.FindFragment;
import dfcx.elearning.fragment.main.home.HomeFragment;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/** The older home and discover pages, shown in the main screen's content as it hosts fragments. */
public class LegacyHomeTest extends HomeTest {

    /**
     * Shows the fragment, waits for its backend answers, and returns the view that is on screen.
     */
    private static View host(MainActivity main, Fragment fragment) {
        main.jumpToFragment(fragment);
        settle();
        return shownTab(main).getView();
    }

    /**
     * Passes the cell's child view with the position as both position and id; getChildAt counts
     * only the cells laid out, starting from the first visible one.
     */
    private static void tapCell(View page, int grid, int position) {
        GridView cells = page.findViewById(grid);
        cells.performItemClick(cells.getChildAt(position), position, position);
    }

    /** Banner, subject grid, free, new and hot courses, unread messages; each leads on. */
    @Test
    public void legacyHomeShowsSubjectsAndCourseListsAndLeadsOn() throws Exception {
        MainActivity main = main(1);
        View home = host(main, new HomeFragment());
        String shown = texts(home);
        for (String text : new String[] {"产品知识", "销售技巧", "新品互动体验课件", "新品演示实操视频",
                "服务礼仪规范手册", "售后服务流程讲解", "199.0"}) {
            assertTrue(text + " in\n" + shown, shown.contains(text));
        }
        // This course must stay out of the listed courses.
        assertFalse(shown.contains("会员服务体系介绍"));
        // The banner's first child is its pager, and the backend supplies three banner pages.
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        // Only lines whose whole text is the free label are counted, so the label inside a longer
        // text does not count; 7 is expected.
        assertEquals("7 of the 12 courses are free", 7, Collections.frequency(Arrays.asList(shown.split("\n")), "免费"));
        // The unread badge shows "3" before the messages screen is opened.
        assertEquals("3", ((TextView) home.findViewById(R.id.tv_prompt)).getText().toString());

        tapCell(home, R.id.gv_home_free, 0);
        Intent course = started(main);
        assertEquals(CourseDetailsActivity.class.getName(), course.getComponent().getClassName());
        // The first free cell opens course details with key_free "1", passed as a string.
        assertEquals("1", course.getStringExtra("key_free"));
        tap(home.findViewById(R.id.iv_main_srarch));
        Intent search = started(main);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The search screen is told to search courses through the "search" extra.
        assertEquals("course", search.getStringExtra("search"));
        tap(home.findViewById(R.id.iv_news));
        assertEquals(MeMessageActivity.class.getName(), started(main).getComponent().getClassName());
        // Opening the messages screen hides the unread badge.
        assertEquals(View.GONE, home.findViewById(R.id.tv_prompt).getVisibility());

        // Grid cell 3 switches the main screen to the course tab, which receives the subject's id
        // in its arguments; for this cell the id is 2.
        tapCell(home, R.id.gv_gridview, 3);
        settle();
        assertEquals(ELearningFragment.class, shownTab(main).getClass());
        assertEquals("销售技巧", 2, shownTab(main).getArguments().getInt("subjectId"));
    }

    /** Recommended and hot courses, each opening its course; search and messages. */
    @Test
    public void discoverShowsRecommendedAndHotCourses() throws Exception {
        MainActivity main = main(1);
        View find = host(main, new FindFragment());
        String shown = texts(find);
        for (String text : new String[] {"新品上市知识讲解", "异议处理与成交", "售后服务流程讲解", "录播", "199.0"}) {
            assertTrue(text + " in\n" + shown, shown.contains(text));
        }
        // Each list holds four courses, so a fifth course must be absent.
        assertFalse("four of each", shown.contains("门店接待礼仪示范"));

        tapCell(find, R.id.gv_hot, 3);
        Intent course = started(main);
        assertEquals(CourseDetailsActivity.class.getName(), course.getComponent().getClassName());
        // Hot grid cell 3 opens course details with key_free "16".
        assertEquals("16", course.getStringExtra("key_free"));
        tap(find.findViewById(R.id.iv_main_srarch));
        assertEquals(SearchActivity.class.getName(), started(main).getComponent().getClassName());
        tap(find.findViewById(R.id.iv_news));
        assertEquals(MeMessageActivity.class.getName(), started(main).getComponent().getClassName());
    }
}
