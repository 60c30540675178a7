/*
 * Tests the courseware list on the main screen's e-learning tab. eLearningTab() opens it for user
 * 1, choose() works the filter bar's drop-downs through their pop-ups, and names() reads every
 * loaded item from the adapter. Together they let tests check filtering, sorting, paging and the
 * screens that an item or the search icon starts.
 */
package dfcx.elearning.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import dfcx.elearning.R;
import dfcx.elearning.activity.MainActivity;
import dfcx.elearning.activity.coursedetails.CourseDetailsActivity;
import dfcx.elearning.activity.search.SearchActivity;
import dfcx.elearning.entity.ELearningListBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CoursewareListTest extends CourseScreens {

    /** The main screen's e-learning tab, as a signed-in user opens it. */
    private static MainActivity eLearningTab() {
        signIn(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        tap(main.findViewById(R.id.rb_course));
        return main;
    }

    @SuppressWarnings("unchecked")
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object o : ((com.chad.library.adapter.base.BaseQuickAdapter<ELearningListBean.CoursewareListBean, ?>) list.getAdapter()).getData()) {
            names.add(((ELearningListBean.CoursewareListBean) o).getCourseName());
        }
        return names;
    }

    /** Opens a drop-down of the filter bar and taps one of its rows. */
    private static void choose(MainActivity main, int tab, String... rows) {
        TabLayout bar = main.findViewById(R.id.tl_class);
        bar.getTabAt(tab).view.performClick();
        settle();
        // popup() is read again for each row, so each row is looked for in whichever pop-up is
        // latest at that point, as with a subject followed by its child.
        for (String row : rows) {
            tap(popup(), row);
        }
    }

    @Test
    public void fileTypeSortAndSubjectFilterTheCoursewareAndAnItemOpensItsDetail() throws Exception {
        MainActivity main = eLearningTab();
        RecyclerView list = main.findViewById(R.id.rl_class);
        assertEquals(10, names(list).size());
        assertEquals("新品上市知识讲解", names(list).get(0));

        choose(main, 1, "视频");
        assertEquals(List.of("新品上市知识讲解", "产品参数对比解读", "客户需求挖掘技巧", "异议处理与成交", "门店接待礼仪示范",
                "售后服务流程讲解", "新品演示实操视频", "客户回访沟通要点", "退换货处理规范"), names(list));
        choose(main, 2, "热度从高到低");
        assertEquals("客户需求挖掘技巧", names(list).get(0));
        assertEquals("退换货处理规范", names(list).get(8));
        // Subject then child narrows the list to one item, id 10, which the detail intent carries
        // as the string key_free.
        choose(main, 0, "销售技巧", "成交技巧");
        assertEquals(List.of("异议处理与成交"), names(list));

        tap(list.findViewHolderForAdapterPosition(0).itemView);
        Intent intent = started(main);
        assertEquals(CourseDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("10", intent.getStringExtra("key_free"));
        assertEquals(2, intent.getIntExtra("key_zhibo", 0));
        CourseDetailsActivity detail = open(intent);
        settle();
        // Looking up the name in the opened detail is the check; the result is not used.
        withText(detail.getWindow().getDecorView(), "异议处理与成交");

        tap(main.findViewById(R.id.iv_search));
        intent = started(main);
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("eLearning", intent.getStringExtra("search"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPagesUntilTheLast() {
        MainActivity main = eLearningTab();
        RecyclerView list = main.findViewById(R.id.rl_class);
        // Four scrolls to the current end: with pages of 10, the list grows to 10, 20 and then 25,
        // and the last scroll must not ask for a fourth page.
        for (int i = 0; i < 4; i++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            settle();
        }
        assertEquals(25, names(list).size());
        assertEquals("会员服务体系介绍", names(list).get(24));
        // requested() looks for a logged POST with currentPage=4, which stays absent because page
        // 3 held only 5.
        assertFalse(requested("student/courseware/list", "currentPage=4"));
        // a filter starts again from the first page
        choose(main, 1, "文档");
        // The document filter replaces the 25 loaded items with a fresh first page of 9.
        assertEquals(9, names(list).size());
        assertEquals(View.GONE, main.findViewById(R.id.ll_course_none).getVisibility());
    }
}
