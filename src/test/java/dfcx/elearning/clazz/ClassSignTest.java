/*
 * Checks class check-in, starting with the monthly count, the button after checking in, the mark
 * on today's calendar cell and the rank list. It then browses to last month, and checks the
 * refusals for a user who is not enrolled and for a second check-in on the same day. open builds
 * ClassSignActivity with a classId extra. day finds a calendar cell by its day number, and
 * markedBackground gives the drawable resource its background was created from.
 */
package dfcx.elearning.clazz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import dfcx.elearning.R;
import dfcx.elearning.clazz.activity.classsign.ClassSignActivity;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ClassSignTest extends ClassTest {

    /** Check-in as the class detail's sign-in icon opens it. */
    private static ClassSignActivity open(int classId) {
        Intent intent = new Intent(context(), ClassSignActivity.class).putExtra("classId", classId);
        ClassSignActivity activity = Robolectric.buildActivity(ClassSignActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /** The calendar cell of a day of the month on show. */
    private static View day(ClassSignActivity activity, int day) {
        RecyclerView calendar = activity.findViewById(R.id.rv_calendar);
        // Every cell is scanned because the grid's position for a day varies with the month, and a
        // missing day throws.
        for (int i = 0; i < calendar.getAdapter().getItemCount(); i++) {
            View cell = row(calendar, i);
            if (String.valueOf(day).equals(text(cell, R.id.recycler_view_item_tv))) {
                return cell.findViewById(R.id.recycler_view_item_tv);
            }
        }
        throw new AssertionError("no day " + day);
    }

    private static int markedBackground(View cell) {
        return shadowOf(cell.getBackground()).getCreatedFromResId();
    }

    @Test
    public void checkInMarksTheCalendarAndRanks() {
        // A check-in on day 3 of last month is seeded for user 1, so this month starts at 0 while
        // last month shows 1.
        LocalDate lastMonth = LocalDate.now().minusMonths(1);
        JsonObject earlier = new JsonObject();
        earlier.addProperty("classId", 1);
        earlier.addProperty("userId", 1);
        earlier.addProperty("addTime", lastMonth.withDayOfMonth(3) + " 08:00:00");
        server.store.insert("classClocks", earlier);
        signIn(1);
        ClassSignActivity activity = open(1);
        assertEquals("本月已签到 0 天", text(activity, R.id.tv_sign_count));

        // After checking in, the count becomes 1 and the button is relabelled and disabled.
        click(activity.findViewById(R.id.btn_sign));
        settle();
        assertEquals("签到成功", lastToast());
        assertEquals("本月已签到 1 天", text(activity, R.id.tv_sign_count));
        assertEquals("已签到", text(activity, R.id.btn_sign));
        assertFalse(activity.findViewById(R.id.btn_sign).isEnabled());
        // Today's cell is drawn with class_sign_selected.
        assertEquals(R.drawable.class_sign_selected, markedBackground(day(activity, LocalDate.now().getDayOfMonth())));
        // The user who just checked in appears in rank row 1.
        assertEquals("张三", text(row(activity.findViewById(R.id.rv_sign_rank), 1), R.id.tv_name));

        // Stepping back shows the year and month of last month, the seeded check-in counted and
        // day 3 marked.
        click(activity.findViewById(R.id.iv_last_month));
        settle();
        assertEquals(lastMonth.getYear() + "年" + lastMonth.getMonthValue() + "月", text(activity, R.id.tv_month));
        assertEquals("本月已签到 1 天", text(activity, R.id.tv_sign_count));
        assertEquals(R.drawable.class_sign_selected, markedBackground(day(activity, 3)));
    }

    @Test
    public void onlyStudentsCheckInAndOnlyOnceADay() {
        signIn(2);
        // User 2 is not enrolled in class 1, so check-in is refused and no row for today is
        // stored.
        click(open(1).findViewById(R.id.btn_sign));
        settle();
        assertEquals("报名后才能签到", lastToast());
        assertEquals(0, rows("classClocks", x -> x.get("userId").getAsInt() == 2 && x.get("classId").getAsInt() == 1
                && x.get("addTime").getAsString().startsWith(LocalDate.now().toString())).size());

        signIn(1);
        // Both screens are opened before either check-in, so the second button is still enabled
        // and the refusal comes from the server.
        ClassSignActivity first = open(1);
        ClassSignActivity second = open(1);
        click(first.findViewById(R.id.btn_sign));
        settle();
        click(second.findViewById(R.id.btn_sign));
        settle();
        assertEquals("今天已经签到过了", lastToast());
    }
}
