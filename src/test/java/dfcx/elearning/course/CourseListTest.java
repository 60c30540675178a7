/*
 * Checks the course list fragment hosted alone in a plain FragmentActivity. courseList() builds it
 * for user 1 with subject 0, and names() reads every loaded course from the adapter. menu() and
 * lists() reach the drop-down's tabs and ListViews, so tests can sort, filter and page the list
 * and see which screens its taps start.
 */
package dfcx.elearning.course;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import dfcx.elearning.R;
import dfcx.elearning.activity.coursedetails.CourseDetailsActivity;
import dfcx.elearning.activity.kpointdetails.KpointDetailsActivity;
import dfcx.elearning.activity.search.SearchActivity;
import dfcx.elearning.entity.CourseEntity;
import dfcx.elearning.fragment.main.course.CourseFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CourseListTest extends CourseScreens {

    /** The course list (nothing in the app shows it): the fragment with its arguments, in a plain activity. */
    private static FragmentActivity courseList() {
        signIn(1);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CourseFragment list = new CourseFragment();
        Bundle args = new Bundle();
        args.putInt("subjectId", 0);
        list.setArguments(args);
        // commitNow attaches the fragment before returning, so its views exist when settle() lets
        // the first page arrive.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        settle();
        return host;
    }

    @SuppressWarnings("unchecked")
    private static List<String> names(FragmentActivity host) {
        RecyclerView list = host.findViewById(R.id.rv_content);
        List<String> names = new ArrayList<>();
        // Reads the adapter's data rather than the visible rows, so items that are loaded but
        // scrolled off screen still count.
        for (Object o : ((BaseQuickAdapter<CourseEntity.EntityBean.CourseListBean, ?>) list.getAdapter()).getData()) {
            names.add(((CourseEntity.EntityBean.CourseListBean) o).getCourseName());
        }
        return names;
    }

    private static void menu(FragmentActivity host, String tab) {
        // Tabs show their label followed by a space and a down arrow, so the text to tap is built
        // from both.
        tap(host, tab + " ▼");
    }

    @Test
    public void sortAndFiltersOrderTheCoursesAndAnItemOpensItsDetail() throws Exception {
        FragmentActivity host = courseList();
        assertEquals(10, names(host).size());
        assertEquals("新品知识系统课", names(host).get(0));

        menu(host, "排序");
        pick(lists(host).get(2), "最热");
        assertEquals("新员工入门套餐", names(host).get(0));
        menu(host, "筛选");
        // The filter takes effect only on 确定, so the list is checked after that tap.
        tap(host, "套餐");
        tap(host, "确定");
        assertEquals(List.of("新员工入门套餐", "金牌导购进阶套餐", "服务规范套餐"), names(host));

        RecyclerView rows = host.findViewById(R.id.rv_content);
        // The second package row opens the package screen with its id, 102, as a string in
        // key_free.
        tap(rows.findViewHolderForAdapterPosition(1).itemView);
        Intent intent = started(host);
        assertEquals(KpointDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("102", intent.getStringExtra("key_free"));

        tap(host.findViewById(R.id.iv_srarch));
        intent = started(host);
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("course", intent.getStringExtra("search"));
    }

    @Test
    public void subjectPriceAndLiveStateNarrowTheListAndPagingEndsAtTheLastPage() {
        FragmentActivity host = courseList();
        RecyclerView rows = host.findViewById(R.id.rv_content);
        // Scrolling to 9, the last of the first 10, loads the next page; scrolling on to 13 loads
        // nothing more, so 14 is the whole list: 10 plus 4.
        rows.scrollToPosition(9);
        settle();
        rows.scrollToPosition(13);
        settle();
        assertEquals(14, names(host).size());
        assertEquals("新员工入门套餐", names(host).get(13));

        menu(host, "全部");
        pick(lists(host).get(0), "销售技巧");
        pick(lists(host).get(1), "成交技巧");
        assertEquals(List.of("异议处理实战", "成交促单技巧", "大客户谈判直播"), names(host));
        menu(host, "筛选");
        tap(host, "即将开始");
        tap(host, "确定");
        assertEquals(List.of("大客户谈判直播"), names(host));

        menu(host, "全部");
        // Resetting the subject to 全部 first keeps the earlier 成交技巧 choice out of the last result.
        pick(lists(host).get(0), "全部");
        menu(host, "筛选");
        tap(host, "正在直播");
        tap(host, "免费");
        tap(host, "确定");
        assertEquals(List.of("门店服务礼仪直播"), names(host));
    }

    /** The drop-down's lists: subjects (parents, children), then the order. */
    private static List<ListView> lists(FragmentActivity host) {
        List<ListView> found = new ArrayList<>();
        collect(host.findViewById(R.id.dropDownMenu), found);
        return found;
    }

    /**
     * Walks depth-first in child order, so the indexes follow the drop-down's layout order; a
     * ListView's own children are not searched.
     */
    private static void collect(android.view.View view, List<ListView> found) {
        if (view instanceof ListView) {
            found.add((ListView) view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}
