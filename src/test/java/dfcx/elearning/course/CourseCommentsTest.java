/*
 * Checks course comments on the detail screen: the list and score on the comments tab, and the
 * evaluation screen a signed-in user opens from it. commentsTab taps the 评价 tab by its text and
 * returns the list it fills. The evaluation test goes through EvaluateActivity and back, checking
 * the row saved in the store and that the detail's list grows at once.
 */
package dfcx.elearning.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import backend.Store;

import com.google.gson.JsonObject;

import dfcx.elearning.R;
import dfcx.elearning.activity.coursedetails.CourseDetailsActivity;
import dfcx.elearning.clazz.activity.EvaluateActivity;
import dfcx.elearning.view.MyRatingBar;

import org.junit.Test;

public class CourseCommentsTest extends CourseScreens {

    /** The detail's comments tab, opened. */
    private static RecyclerView commentsTab(CourseDetailsActivity detail) {
        // The tab is found by its text inside the tab layout; rv_content is read only after the
        // tap.
        tap(withText(detail.findViewById(R.id.course_tablayout), "评价"));
        return detail.findViewById(R.id.rv_content);
    }

    @Test
    public void commentsShowNewestFirstAllInOneListWithTheScore() {
        signIn(2);
        // Course 1 has 13 comments in one list, with no paging. The score 8.7 is on a ten-point
        // scale and the bar shows half of it, 4.35 stars.
        CourseDetailsActivity detail = detail(1, 2, 0, 0);
        RecyclerView list = commentsTab(detail);
        assertEquals(13, list.getAdapter().getItemCount());
        assertEquals("8.7", ((android.widget.TextView) detail.findViewById(R.id.tv_score)).getText().toString());
        assertEquals(4.35f, ((MyRatingBar) detail.findViewById(R.id.rt_score)).getSelectStarValue(), 0.01f);

        // Rows are scrolled into view before their holders are read; position 1 shows author and
        // content but no reply line, and position 12 is the oldest, given newest first.
        list.scrollToPosition(1);
        settle();
        String second = texts(list.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(second, second.startsWith("李四\n讲得细致，期待后续课程\n"));
        assertFalse("replies stay hidden", second.contains("回复："));
        list.scrollToPosition(12);
        settle();
        String last = texts(list.findViewHolderForAdapterPosition(12).itemView);
        assertTrue(last, last.startsWith("卫东\n适合新员工入门\n"));
    }

    @Test
    public void aSignedInUserEvaluatesOnceWithStarsAndText() throws Exception {
        signIn(1);
        CourseDetailsActivity detail = detail(4, 2, 0, 0);
        commentsTab(detail);
        tap(detail.findViewById(R.id.bt_score));
        Intent intent = started(detail);
        assertEquals(EvaluateActivity.class.getName(), intent.getComponent().getClassName());
        EvaluateActivity evaluate = open(intent);
        assertEquals("课程评价", texts(evaluate).split("\n")[0]);

        // Validation runs in order, stars then text, each refusal leaving the screen open; a touch
        // at 70% of the bar's width is expected to save commentScore 8, and the saved type is 2.
        tap(evaluate.findViewById(R.id.btn_submit));
        assertEquals("请选择评分", lastToast());
        MyRatingBar stars = evaluate.findViewById(R.id.rb_score);
        touch(stars, stars.getWidth() * 0.7f);
        tap(evaluate.findViewById(R.id.btn_submit));
        assertEquals("评价内容不能为空", lastToast());
        ((EditText) evaluate.findViewById(R.id.et_content)).setText("参数讲得很透彻");
        tap(evaluate.findViewById(R.id.btn_submit));
        assertTrue(evaluate.isFinishing());
        JsonObject saved = server.store.first("comments", c -> Store.i(c, "userId") == 1 && Store.i(c, "otherId") == 4);
        assertEquals("参数讲得很透彻", Store.s(saved, "content"));
        assertEquals(8, Store.i(saved, "commentScore"));
        assertEquals(2, Store.i(saved, "type"));
        // the detail's list shows it at once
        RecyclerView list = detail.findViewById(R.id.rv_content);
        // The detail's list shows 3 rows right after the evaluate screen finishes, without
        // reopening the detail, so course 4 had two comments before.
        assertEquals(3, list.getAdapter().getItemCount());

        // a second evaluation is refused with the replacement's reason
        tap(detail.findViewById(R.id.bt_score));
        assertEquals("您已经评价过了", lastToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    private static void touch(View view, float x) {
        // Sends a down and an up at the same x and at y 5 with one timestamp, a tap with no
        // movement; the bar must already be laid out, since callers compute x from its width.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
    }
}
