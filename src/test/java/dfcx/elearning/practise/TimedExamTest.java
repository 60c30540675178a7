/*
 * Tests timed paper 27, whose start and end startIn rewrites relative to the current time, so the
 * tests hold on any day. Before the start, the detail button first enrols the user, then leads to
 * the countdown room. In the second test the enrolment row is inserted directly and the start is
 * four seconds away. The test waits out the wall clock, moves the screen's timing on, and expects
 * the room's button to enable and lead to a paper of three questions.
 */
package dfcx.elearning.practise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import backend.Store;

import com.google.gson.JsonObject;

import dfcx.elearning.R;
import dfcx.elearning.activity.yingxiao.count_down_test.CountdownActivity;
import dfcx.elearning.test.activity.answer.AnswerActivity;
import dfcx.elearning.test.activity.testdetails.TestDetailsActivity;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.junit.Test;

public class TimedExamTest extends PractiseScreens {

    /**
     * Both times are stored with this seconds-only pattern, which is why startIn drops
     * nanoseconds.
     */
    private static final DateTimeFormatter SECONDS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** Moves 售后流程定时考试 (27) to start after the given time and to last an hour. */
    private static LocalDateTime startIn(Duration wait) {
        // withNano(0) keeps the returned start equal to the stored value, e.g. now 10:00:00.7 plus
        // 4 s gives 10:00:04. The later wall-clock wait compares against this.
        LocalDateTime start = LocalDateTime.now().plus(wait).withNano(0);
        JsonObject exam = server.store.byId("exams", 27);
        exam.addProperty("startExamTime", start.format(SECONDS));
        // The end is one hour after the start, e.g. a 10:00:04 start gives 11:00:04.
        exam.addProperty("endExamTime", start.plusHours(1).format(SECONDS));
        return start;
    }

    /**
     * The label of the detail screen's main button, which changes with the enrolment state.
     */
    private static String button(Activity screen) {
        return ((TextView) screen.findViewById(R.id.bt_test_buy)).getText().toString();
    }

    /** A timed paper takes enrolments until it starts; then it opens the waiting room. */
    @Test
    public void timedPaperEnrolsThenOpensTheWaitingRoom() throws Exception {
        startIn(Duration.ofHours(1));
        TestDetailsActivity paper = detail(1, 27);
        assertEquals("立即报名", button(paper));
        paper.findViewById(R.id.bt_test_buy).performClick();
        settle();
        assertEquals("立即做题", button(paper));
        // Exactly one enrolment row, so the click enrols once.
        assertEquals(1, server.store.rows("examEnrolments", e -> Store.i(e, "userId") == 1 && Store.i(e, "examId") == 27).size());

        // Once enrolled, the same button gives an intent for the countdown room. Only the intent
        // is checked here; the room is not opened.
        Intent room = click(paper, R.id.bt_test_buy);
        assertEquals(CountdownActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("售后流程定时考试", room.getStringExtra("name"));

    }

    /** The waiting room counts down to the start, then the paper is answered. */
    @Test
    public void waitingRoomCountsDownThenOpensThePaper() throws Exception {
        LocalDateTime start = startIn(Duration.ofSeconds(4));
        JsonObject enrolled = new JsonObject();
        enrolled.addProperty("userId", 1);
        enrolled.addProperty("examId", 27);
        // Enrolling through the store skips the enrol click, so the button leads straight to the
        // room.
        server.store.insert("examEnrolments", enrolled);
        Activity room = open(click(detail(1, 27), R.id.bt_test_buy));
        assertEquals("定时考试", ((TextView) room.findViewById(R.id.tv_title)).getText().toString());
        assertShows("考试地点：上海二店培训室", texts(room));
        // Login stays disabled while the start is still ahead.
        assertFalse(room.findViewById(R.id.bt_login).isEnabled());

        // Polls the real clock in 50 ms steps until the stored start has passed.
        while (LocalDateTime.now().isBefore(start)) {
            Thread.sleep(50);
        }
        // advance moves the screen's own timing on by the same four seconds. The button is only
        // expected to be enabled after both waits.
        advance(Duration.ofSeconds(4));
        assertTrue(room.findViewById(R.id.bt_login).isEnabled());
        Intent exam = click(room, R.id.bt_login);
        assertEquals(AnswerActivity.class.getName(), exam.getComponent().getClassName());
        // The room finishes itself as it hands over to the answer screen.
        assertTrue(room.isFinishing());
        Activity answer = open(exam);
        settle();
        assertEquals("cover, 3 questions, sheet", 5, ((ViewPager) answer.findViewById(R.id.vp_content)).getAdapter().getCount());
    }
}
