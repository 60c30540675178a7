/*
 * Drives the course detail screen through the CourseScreens helpers. Each test signs a user in,
 * opens the detail for a course id with key_zhibo 2 and lets its data arrive. It then checks the
 * screen's views, Robolectric shadows, the HTTP log and the rows of server.store. Favourites and
 * share points are checked both on screen and in the store. The commerce entries are checked
 * through the intents the screen starts, read in order with started().
 */
package dfcx.elearning.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import backend.Store;

import dfcx.elearning.R;
import dfcx.elearning.activity.WebviewActivity;
import dfcx.elearning.activity.buynowtwo.CourseBuyActivity;
import dfcx.elearning.activity.coupon.CouponHomeActivity;
import dfcx.elearning.activity.coursedetails.CourseDetailsActivity;
import dfcx.elearning.activity.mepage.loginpage.SSOLoginPageActivity;
import dfcx.elearning.entity.BuyDataCourseAndClassEntity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CourseDetailTest extends CourseScreens {

    /**
     * Compares icons by the drawable resource id that the Robolectric shadow recorded for the
     * favourite icon's drawable, so tests can assert R.drawable.collect against collect_click.
     */
    private static int icon(CourseDetailsActivity detail) {
        return shadowOf(((ImageView) detail.findViewById(R.id.iv_collection)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void coursewareDetailShowsItsInformationIntroductionAndTabs() {
        signIn(2);
        // classId 0 leaves out the class extras, so this is the screen as the e-learning list
        // opens it.
        CourseDetailsActivity detail = detail(1, 2, 0, 0);
        String shown = texts(detail);
        assertTrue(shown, shown.contains("课件详情\n") && shown.contains("新品上市知识讲解\n356人\n"));
        assertTrue(shown, shown.contains("详情\n评价\n"));
        WebView intro = detail.findViewById(R.id.wb_course_introduce);
        assertTrue(shadowOf(intro).getLastLoadDataWithBaseURL().data.contains("面向门店员工的线上课件"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.playVideostart).getVisibility());
        assertEquals(R.drawable.collect, icon(detail));
        // playing hands the courseware on to the playback
        tap(detail.findViewById(R.id.playVideostart));
        // The play tap is checked only through the logged POST to the courseware file endpoint for
        // course 1, not through any screen it starts.
        assertTrue(requested("student/courseware/file", "courseId=1"));

        // a document offers its file; a favourite shows as one
        detail = detail(3, 2, 0, 0);
        assertEquals(R.drawable.collect_click, icon(detail));
        detail = detail(2, 2, 0, 0);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_look_file).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.playVideostart).getVisibility());

        // An unknown id still builds the screen; the failure shows only as the toast.
        detail(99, 2, 0, 0);
        assertEquals("课件不存在", lastToast());
    }

    @Test
    public void favouriteAndUnfavouriteFollowTheStore() {
        signIn(2);
        // a tap before the detail has arrived does nothing
        synchronized (server.store) {
            Robolectric.buildActivity(CourseDetailsActivity.class, new Intent(context(), CourseDetailsActivity.class)
                    .putExtra("key_free", "1").putExtra("key_zhibo", 2)).setup().get().findViewById(R.id.iv_collection).performClick();
        }
        settle();
        CourseDetailsActivity detail = detail(1, 2, 0, 0);
        tap(detail.findViewById(R.id.iv_collection));
        assertEquals(R.drawable.collect_click, icon(detail));
        // Exactly one row after a single tap on this second screen shows that the earlier click,
        // on the same course for the same user, added none.
        assertEquals(1, rows("favourites", f -> Store.i(f, "userId") == 2 && Store.i(f, "type") == 2
                && Store.i(f, "courseId") == 1).size());

        tap(detail.findViewById(R.id.iv_collection));
        assertEquals(R.drawable.collect, icon(detail));
        assertEquals("取消收藏成功", lastToast());
        assertTrue(rows("favourites", f -> Store.i(f, "userId") == 2 && Store.i(f, "courseId") == 1).isEmpty());
    }

    @Test
    public void aCompletedShareEarnsTheSharePoints() {
        signIn(1);
        CourseDetailsActivity detail = detail(1, 2, 0, 0);
        // with no app to take the share, it fails and earns nothing
        int points = Store.i(server.store.byId("users", 1), "integral");
        int records = rows("integralRecords", x -> Store.i(x, "userId") == 1).size();
        tap(detail.findViewById(R.id.iv_share));
        tap(popup().findViewById(R.id.ll_wx_share));
        assertEquals(records, rows("integralRecords", x -> Store.i(x, "userId") == 1).size());

        // Registering an activity for ACTION_SEND with text/plain gives the chooser a target,
        // which turns the next share into a completed one.
        ResolveInfo chat = new ResolveInfo();
        chat.activityInfo = new ActivityInfo();
        chat.activityInfo.packageName = "com.example.chat";
        chat.activityInfo.name = "com.example.chat.ShareActivity";
        shadowOf(context().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), chat);
        tap(detail.findViewById(R.id.iv_share));
        tap(popup().findViewById(R.id.ll_moments_share));
        Intent chooser = started(detail);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text sits in the chooser's wrapped intent under EXTRA_TEXT and starts with
        // the course name and a line break.
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("新品上市知识讲解\n"));
        assertEquals(points + 2, Store.i(server.store.byId("users", 1), "integral"));
        assertEquals(records + 1, rows("integralRecords", x -> Store.i(x, "userId") == 1).size());
    }

    @Test
    public void commerceEntriesOpenTheirScreens() {
        signIn(1);
        CourseDetailsActivity detail = detail(1, 2, 0, 0);
        // started() takes the next started intent off the shadow's queue, so each tap is checked
        // against its own screen.
        tap(detail, "领券");
        assertEquals(CouponHomeActivity.class.getName(), started(detail).getComponent().getClassName());
        tap(detail, "立即购买");
        Intent buy = started(detail);
        assertEquals(CourseBuyActivity.class.getName(), buy.getComponent().getClassName());
        BuyDataCourseAndClassEntity bean = (BuyDataCourseAndClassEntity) buy.getSerializableExtra("BuyBean");
        assertEquals(1, bean.getFirstBuyBean().getCourseId());
        assertEquals("新品上市知识讲解", bean.getFirstBuyBean().getCourseName());
        splash();
        tap(detail.findViewById(R.id.ib_information));
        Intent advisory = started(detail);
        assertEquals(WebviewActivity.class.getName(), advisory.getComponent().getClassName());
        assertEquals(server.root() + "files/h5/online.html", advisory.getStringExtra(WebviewActivity.URL_EXTRA));

        // After signIn(0) the download icon still shows, but download, buy and favourite each
        // start the SSO login screen instead of acting.
        signIn(0);
        detail = detail(1, 2, 0, 0);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_download).getVisibility());
        for (int id : new int[] {R.id.iv_download, R.id.bt_course_buy, R.id.iv_collection}) {
            tap(detail.findViewById(id));
            assertEquals(SSOLoginPageActivity.class.getName(), started(detail).getComponent().getClassName());
        }
    }
}
