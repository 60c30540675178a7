/*
 * Tests the course package screen, which coursePackage() opens as the course list does, with
 * key_zhibo 0 and the package id in key_free. The tests cover its tabs, prices, catalogue,
 * favourites and comments, the course screens a catalogue row leads to, and the buy intent for
 * packages without a bargain. Results are read from views, the intro WebView's last loaded data
 * and server.store rows after each tap has settled.
 */
package dfcx.elearning.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Store;

import dfcx.elearning.R;
import dfcx.elearning.activity.buynowtwo.CourseBuyActivity;
import dfcx.elearning.activity.coursedetails.CourseDetailsActivity;
import dfcx.elearning.activity.kpointdetails.KpointDetailsActivity;
import dfcx.elearning.entity.BuyDataCourseAndClassEntity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CoursePackageTest extends CourseScreens {

    /** The package detail as the course list opens it. */
    private static KpointDetailsActivity coursePackage(int courseId) {
        Intent intent = new Intent(context(), KpointDetailsActivity.class)
                .putExtra("key_zhibo", 0).putExtra("key_free", String.valueOf(courseId));
        KpointDetailsActivity detail = Robolectric.buildActivity(KpointDetailsActivity.class, intent).setup().get();
        settle();
        return detail;
    }

    /**
     * Returns a TextView's text as a String; the id must belong to a TextView or the cast fails.
     */
    private static String text(KpointDetailsActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void aPackageShowsItsIntroductionCoursesAndCommentsAndTakesFavouriteAndComment() throws Exception {
        signIn(1);
        KpointDetailsActivity detail = coursePackage(102);
        assertTrue(texts(detail), texts(detail).contains("套餐介绍\n套餐目录\n套餐评论\n"));
        WebView intro = detail.findViewById(R.id.wb_course_introduce);
        assertTrue(shadowOf(intro).getLastLoadDataWithBaseURL().data.contains("导购进阶三门课"));
        // Package 102 offers a bargain: the buy button reads as a bargain button, and both the
        // original and the floor price are shown.
        assertEquals("我要砍价", text(detail, R.id.bt_course_buy));
        assertEquals("199.0", text(detail, R.id.tv_original_price));
        assertEquals("99.0", text(detail, R.id.tv_floor_price));

        // Tab pages are reached by tapping the tab that shows the text; the catalogue's ListView
        // is read only after that.
        tap(withText(detail.findViewById(R.id.details_tablayout), "套餐目录"));
        ListView courses = detail.findViewById(R.id.lv_kpoint);
        assertEquals(3, courses.getCount());
        String row = texts(courses.getChildAt(0));
        // A catalogue row's text is the name, the teachers joined by a comma, and the price, each
        // on its own line.
        assertTrue(row, row.startsWith("客户需求挖掘\n王强,陈静\n69.0\n"));

        tap(detail.findViewById(R.id.iv_collection));
        // The favourite is matched by user 1 and the package id alone, and the second tap must
        // leave no such row.
        assertEquals(1, rows("favourites", f -> Store.i(f, "userId") == 1 && Store.i(f, "courseId") == 102).size());
        tap(detail.findViewById(R.id.iv_collection));
        assertTrue(rows("favourites", f -> Store.i(f, "userId") == 1 && Store.i(f, "courseId") == 102).isEmpty());

        tap(withText(detail.findViewById(R.id.details_tablayout), "套餐评论"));
        RecyclerView comments = detail.findViewById(R.id.rv_content);
        assertEquals(2, comments.getAdapter().getItemCount());
        tap(detail.findViewById(R.id.bt_score));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_course_comment1).getVisibility());
        tap(detail.findViewById(R.id.bt_comments));
        assertEquals("评论内容不能为空", lastToast());
        ((EditText) detail.findViewById(R.id.et_comments)).setText("三门课连着学很顺");
        tap(detail.findViewById(R.id.bt_comments));
        assertEquals(1, rows("comments", c -> Store.i(c, "otherId") == 102 && Store.i(c, "userId") == 1
                && "三门课连着学很顺".equals(Store.s(c, "content"))).size());
        // The same adapter now holds 3, so posting refreshes the comment list in place.
        assertEquals(3, comments.getAdapter().getItemCount());

        tap(detail.findViewById(R.id.iv_share));
        // Only the appearance of the share pop-up is checked; no share is completed here.
        assertTrue(popup().findViewById(R.id.ll_wx_share) != null);
    }

    /** A package's course opens as the app's on-demand course: its detail, then its buy screen at its price. */
    @Test
    public void aPackagesCourseShowsItsDetailAndIsBoughtAtItsPrice() throws Exception {
        signIn(1);
        KpointDetailsActivity detail = coursePackage(102);
        tap(withText(detail.findViewById(R.id.details_tablayout), "套餐目录"));
        pick(detail.findViewById(R.id.lv_kpoint), "异议处理实战");
        // The started intent is opened as a CourseDetailsActivity, so the catalogue row leads to
        // the ordinary course detail.
        CourseDetailsActivity course = open(started(detail));
        settle();
        assertTrue(texts(course), texts(course).contains("异议处理实战\n"));
        WebView intro = course.findViewById(R.id.wb_course_introduce);
        assertTrue(shadowOf(intro).getLastLoadDataWithBaseURL().data.contains("异议"));
        tap(course, "立即购买");
        CourseBuyActivity buy = open(started(course));
        settle();
        // The buy screen shows the course's own price, ￥79.0, not the package's.
        assertTrue(texts(buy), texts(buy).contains("异议处理实战\n") && texts(buy).contains("￥79.0\n"));
    }

    @Test
    public void aPackageWithoutBargainIsBoughtAtItsPrice() {
        signIn(1);
        // Package 110 has no bargain section, so its single price, 149.0, goes straight into the
        // BuyBean's current price.
        KpointDetailsActivity detail = coursePackage(110);
        assertEquals(View.GONE, detail.findViewById(R.id.ll_bargaining).getVisibility());
        assertEquals("149.0", text(detail, R.id.tv_course_price));
        tap(detail, "立即购买");
        Intent buy = started(detail);
        assertEquals(CourseBuyActivity.class.getName(), buy.getComponent().getClassName());
        BuyDataCourseAndClassEntity.FirstBuyBean bean = ((BuyDataCourseAndClassEntity) buy.getSerializableExtra("BuyBean")).getFirstBuyBean();
        assertEquals(110, bean.getCourseId());
        assertEquals(149.0, bean.getCurrentPrice(), 0);
        assertEquals("李明", bean.getTeacherName());

        // a free package needs no buying
        detail = coursePackage(114);
        // Package 114 shows its price as 免费 and hides the buy button altogether.
        assertEquals(View.GONE, detail.findViewById(R.id.bt_course_buy).getVisibility());
        assertEquals("免费", text(detail, R.id.tv_course_price));
    }
}
