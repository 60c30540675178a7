/*
 * Tests the sign-in centre as user 1: the daily sign-in and its points, the task list with its
 * expander, the links to other screens, and the paged points history. Each test opens the centre
 * through the me tab with signCentre and then reads the backend's store to check points and
 * records. The task ListView carries a HeaderViewListAdapter, so item counts are taken from the
 * adapter it wraps. A calendar cell is found by its day number among the calendar's touchable
 * views.
 */
package dfcx.elearning.mall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dfcx.elearning.R;
import dfcx.elearning.activity.mepage.DistributionActivity;
import dfcx.elearning.activity.mepage.mecourse.MeCourseActivity;
import dfcx.elearning.activity.mepage.personalsetting.HideImageActivity;
import dfcx.elearning.activity.yingxiao.exchange_record.ExchangeRecordActivity;
import dfcx.elearning.activity.yingxiao.intergral_mail.IntegralMallActivity;
import dfcx.elearning.activity.yingxiao.jifen_detail.JiFenDetialActivity;
import dfcx.elearning.activity.yingxiao.sign_center.SignCenterActivity;
import dfcx.elearning.adapter.JifenSingAdapter;

import java.time.LocalDate;

import org.junit.Test;

public class SignCentreTest extends MallTest {

    private static JifenSingAdapter tasks(ListView list) {
        // The wrapped adapter counts only the tasks, without the rows the header adapter adds.
        return (JifenSingAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** The calendar's cell of a day of the month on show. */
    private static TextView day(View calendar, int day) {
        // The first touchable TextView whose text equals the day number is taken; when no cell
        // matches, the test fails with an AssertionError.
        for (View v : calendar.getTouchables()) {
            if (v instanceof TextView && String.valueOf(day).equals(((TextView) v).getText().toString())) {
                return (TextView) v;
            }
        }
        throw new AssertionError("no day " + day);
    }

    @Test
    public void signingInEarnsItsPointsOnceADayAndMarksTheCalendar() throws Exception {
        SignCenterActivity centre = signCentre(1);
        assertEquals("1280", text(centre, R.id.jifen_tv));
        assertEquals("今日已获得0积分", text(centre, R.id.tv_today_allget));
        assertEquals("立即签到", text(centre, R.id.btn_sgn));
        ListView list = centre.findViewById(R.id.listView);
        View sign = row(list, 0);
        assertEquals("每日签到", text(sign, R.id.jifen_tv));
        // The sign-in task is worth 5 points and has 0 of its 1 daily completion done.
        assertEquals("5分", text(sign, R.id.jifen_number));
        assertEquals("今日获得0/1", text(sign, R.id.tv_today_get));
        assertEquals("去完成", text(sign, R.id.finish_btn));

        click(centre.findViewById(R.id.btn_sgn));
        settle();
        assertEquals("签到成功", lastToast());
        assertEquals("已签到", text(centre, R.id.btn_sgn));
        int today = LocalDate.now().getDayOfMonth();
        // After signing in, today's calendar cell is drawn in white text.
        assertEquals(Color.WHITE, day(centre.findViewById(R.id.calendarView), today).getCurrentTextColor());
        // The backend balance grows from 1280 to 1285 by the 5 points of the sign-in task.
        assertEquals(1285, points(1));
        // Exactly one SIGN record is kept for user 1 today; LocalDate's ISO form, such as
        // 2025-03-07, is matched as the prefix of the record's time.
        assertEquals(1, rows("integralRecords", x -> x.get("userId").getAsInt() == 1
                && x.get("type").getAsString().equals("SIGN")
                && x.get("time").getAsString().startsWith(LocalDate.now().toString())).size());

        // back from a task the centre shows the points anew; a second sign-in earns nothing
        click(row(list, 2).findViewById(R.id.finish_btn));
        // The task screen was started for a result, and handing back result code 0 with no data
        // makes the centre fetch its points again.
        shadowOf(centre).receiveResult(shadowOf(centre).getNextStartedActivityForResult().intent, 0, null);
        settle();
        assertEquals("1285", text(centre, R.id.jifen_tv));
        // Only now does the today total show the 5 points, and the sign-in task is marked done.
        assertEquals("今日已获得5积分", text(centre, R.id.tv_today_allget));
        assertEquals("已完成", text(row(list, 0), R.id.finish_btn));
        click(centre.findViewById(R.id.btn_sgn));
        settle();
        assertEquals("今天已经签到过了", lastToast());
        // The repeated sign-in is refused with its toast, and the balance stays at 1285.
        assertEquals(1285, points(1));
    }

    @Test
    public void tasksAndLinksOpenTheirScreens() throws Exception {
        SignCenterActivity centre = signCentre(1);
        ListView list = centre.findViewById(R.id.listView);
        // Collapsed, the list shows 3 of its 8 tasks; the expander shows all of them and relabels
        // its link.
        assertEquals(3, tasks(list).getCount());
        click(centre.findViewById(R.id.iv_down_ll));
        assertEquals(8, tasks(list).getCount());
        assertEquals("收起", text(centre, R.id.tv_more));
        assertEquals("学习课程", text(row(list, 2), R.id.jifen_tv));
        click(row(list, 2).findViewById(R.id.finish_btn));
        // The learn-courses task opens the courses screen with the extra mecourse set to 1.
        assertEquals(1, started(centre, MeCourseActivity.class).getIntExtra("mecourse", 0));
        assertEquals("晒单评价", text(row(list, 5), R.id.jifen_tv));
        click(row(list, 5).findViewById(R.id.finish_btn));
        started(centre, ExchangeRecordActivity.class);
        assertEquals("邀请好友", text(row(list, 7), R.id.jifen_tv));
        click(row(list, 7).findViewById(R.id.finish_btn));
        started(centre, DistributionActivity.class);

        RecyclerView novice = centre.findViewById(R.id.lv_newshou);
        // The novice list has a single task, upload avatar, which opens the profile screen showing
        // user 1's name.
        assertEquals(1, count(novice));
        assertEquals("上传头像", text(row(novice, 0), R.id.jifen_tv));
        click(row(novice, 0).findViewById(R.id.finish_btn));
        HideImageActivity profile = open(started(centre, HideImageActivity.class));
        assertEquals("张三", text(profile, R.id.tv_user));

        click(centre.findViewById(R.id.ll_mall));
        started(centre, IntegralMallActivity.class);
        // Tapping the points figure opens the points history.
        click(centre.findViewById(R.id.jifen_tv));
        started(centre, JiFenDetialActivity.class);
    }

    @Test
    public void pointsHistoryPagesNewestFirst() throws Exception {
        SignCenterActivity centre = signCentre(1);
        click(centre.findViewById(R.id.jifen_tv));
        JiFenDetialActivity history = open(started(centre, JiFenDetialActivity.class));
        settle();
        assertEquals("积分明细", text(history, R.id.tv_title));
        RecyclerView list = history.findViewById(R.id.recycler_view);
        // The history loads a first page of 10, newest first: row 0 is a +20 entry at its
        // timestamp, and row 5 is a 300-point spend.
        assertEquals(10, count(list));
        assertEquals("上传头像", text(row(list, 0), R.id.item_jifen_title));
        assertEquals("+ 20", text(row(list, 0), R.id.item_jifen_score));
        assertEquals("2025-03-07 08:00:00", text(row(list, 0), R.id.item_jifen_time));
        assertEquals("兑换商品", text(row(list, 5), R.id.item_jifen_title));
        assertEquals("- 300", text(row(list, 5), R.id.item_jifen_score));
        // A second page brings the list to 12; scrolling to the end again only gets the no-more
        // toast and adds no rows.
        loadMore(list, 12);
        list.scrollToPosition(11);
        waitUntil("the end of the list", () -> "无法加载更多".equals(lastToast()));
        assertEquals(12, count(list));
    }
}
