/*
 * Opens MainActivity, switches to the class tab through rb_live and drives the class list. It
 * covers a first page of ten, a second page loaded by scrolling to the end, a sort popup and a
 * two-level filter popup, then opening a class's detail and the search button. Counts come from
 * the adapter's data, so they cover every loaded item, not only the rows on screen.
 */
package dfcx.elearning.clazz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;

import dfcx.elearning.R;
import dfcx.elearning.activity.MainActivity;
import dfcx.elearning.activity.search.SearchActivity;
import dfcx.elearning.clazz.activity.classdetails.ClassDetailActivity;
import dfcx.elearning.clazz.activity.classlist.NeedDealtActivity;
import dfcx.elearning.entity.ClassListBean;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ClassListTest extends ClassTest {

    private static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    @Test
    public void classTabPagesFiltersAndOpensDetail() throws Exception {
        signIn(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        click(main.findViewById(R.id.rb_live));
        settle();
        RecyclerView list = main.findViewById(R.id.rl_class);
        assertEquals(10, data(list).size());
        assertTrue(texts(main), texts(main).contains("新品销售训练营"));

        // Scrolling to the last row loads the next page, taking the list from 10 to 20.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        assertEquals(20, data(list).size());

        TabLayout tabs = main.findViewById(R.id.tl_class);
        // Tab 4 opens the sort popup, and its fourth option narrows the list to 3 classes.
        click(tabs.getTabAt(4).view);
        click(row(popup().findViewById(R.id.rv_sort), 3));
        settle();
        assertEquals(3, data(list).size());

        // Tab 0 opens the filter popup: the second top-level factor, then its first child factor,
        // leaves one class.
        click(tabs.getTabAt(0).view);
        click(row(popup().findViewById(R.id.rl_popu_title), 1).findViewById(R.id.tv_factor));
        click(popup().findViewById(R.id.ll_child_factor).findViewById(R.id.tv_factor));
        settle();
        assertEquals(1, data(list).size());
        assertEquals("投诉处理提升班", ((ClassListBean.CourseListBean) data(list).get(0)).getCourseName());

        click(row(list, 0));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ClassDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail is started with classId 10, the id of the single remaining class.
        assertEquals(10, detail.getIntExtra("classId", 0));
        click(main.findViewById(R.id.iv_search));
        // Search is started with "clazz" as its search extra.
        assertEquals("clazz", shadowOf(main).getNextStartedActivity().getStringExtra("search"));
    }
}
