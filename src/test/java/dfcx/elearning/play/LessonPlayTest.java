/*
 * Tests lesson and courseware playback in the SampleControlVideo inside CourseDetailsActivity, and
 * the records and points that playback earns. Picking a lesson by name plays its file, writes a
 * studyRecords row and, on automatic completion, marks it complete and adds 5 points once per
 * lesson. Leaving the class makes further picks fail with a toast. PalyEvents posted before the
 * course details arrive still play, with no title line.
 */
package dfcx.elearning.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import backend.Store;

import com.google.gson.JsonObject;

import dfcx.elearning.R;
import dfcx.elearning.activity.coursedetails.CourseDetailsActivity;
import dfcx.elearning.course96k.SampleControlVideo;
import dfcx.elearning.utils.EventBus.PalyEvent;
import dfcx.elearning.view.WaterMarkBg;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

public class LessonPlayTest extends PlayScreens {

    @Test
    public void aLessonPlaysItsFileUnderTheWatermarkWithTheLessonsSeekLock() {
        signIn(1);
        CourseDetailsActivity detail = detail(19, 3, 5, 101);
        assertTrue(detail.findViewById(R.id.tv_water_mark).getBackground() instanceof WaterMarkBg);
        pick(detail, "新品演示实操视频");
        SampleControlVideo player = player(detail);
        assertTrue(texts(player), texts(player).startsWith("新品演示实操视频\nhttps://learning.example/edu/upload/video/courseware-19.mp4\n"));
        // Once a lesson plays, the start button over the cover is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.playVideostart).getVisibility());
        // this lesson locks the seek bar, the next one leaves it free
        assertFalse(seekBar(player).isEnabled());
        pick(detail, "客户需求挖掘技巧");
        assertTrue(texts(player), texts(player).contains("/upload/video/courseware-7.mp4\n"));
        assertTrue(seekBar(player).isEnabled());

        // a courseware plays its file in the same player
        detail = detail(1, 2, 0, 0);
        click(detail.findViewById(R.id.playVideostart));
        assertTrue(texts(player(detail)), texts(player(detail)).contains("https://learning.example/edu/upload/video/courseware-1.mp4\n"));

        // files played before the course details have arrived play untitled in the same player
        synchronized (server.store) {
            detail = Robolectric.buildActivity(CourseDetailsActivity.class, new Intent(context(), CourseDetailsActivity.class)
                    .putExtra("key_free", "1").putExtra("key_zhibo", 2)).setup().get();
            for (String file : new String[] {"courseware-1.mp4", "courseware-7.mp4"}) {
                // Two events are posted back to back; the player shows the later file, with no
                // title line before its URL.
                EventBus.getDefault().post(new PalyEvent("本地上传播放", "LOCALVIDEO", "https://learning.example/edu/upload/video/" + file, "", "false"));
            }
            assertTrue(texts(player(detail)), texts(player(detail)).startsWith("https://learning.example/edu/upload/video/courseware-7.mp4\n"));
        }
        // Lets the answers held back during the block arrive before the next test.
        settle();
    }

    @Test
    public void playsAndCompletionAreRecordedAndCompletionEarnsPointsOnce() {
        signIn(1);
        // Baselines taken first so the checks measure only what this test adds.
        int points = Store.i(server.store.byId("users", 1), "integral");
        int records = rows("integralRecords", x -> "COURSE".equals(Store.s(x, "type"))).size();
        CourseDetailsActivity detail = detail(19, 3, 5, 101);
        pick(detail, "新品演示实操视频");
        // Times is 1 after the first pick; the record joins class 5, lesson 101 and course 19.
        JsonObject record = rows("studyRecords", x -> Store.i(x, "userId") == 1).get(0);
        assertEquals("[5, 101, 19, 1]", "[" + Store.i(record, "classId") + ", " + Store.i(record, "kpointId") + ", "
                + Store.i(record, "courseId") + ", " + Store.i(record, "times") + "]");
        // Simulates the video reaching its end, which marks the record complete and awards the
        // points.
        player(detail).onAutoCompletion();
        settle();
        assertTrue(record.get("complete").getAsBoolean());
        assertEquals(points + 5, Store.i(server.store.byId("users", 1), "integral"));
        // Playing and finishing the same lesson again earns nothing more, and only one COURSE
        // points record is added in all.
        player(detail).startPlayLogic();
        settle();
        player(detail).onAutoCompletion();
        settle();
        assertEquals(points + 5, Store.i(server.store.byId("users", 1), "integral"));
        assertEquals(records + 1, rows("integralRecords", x -> "COURSE".equals(Store.s(x, "type"))).size());
        // once out of the class, its lessons are refused and nothing is recorded
        server.store.remove("enrolments", e -> Store.i(e, "userId") == 1 && Store.i(e, "classId") == 5);
        pick(detail, "客户需求挖掘技巧");
        assertEquals("请先报名该班级", lastToast());
        assertEquals(1, rows("studyRecords", x -> Store.i(x, "userId") == 1).size());

        // a courseware has no lesson: its completion is the course's
        detail = detail(1, 2, 0, 0);
        click(detail.findViewById(R.id.playVideostart));
        player(detail).onAutoCompletion();
        settle();
        assertTrue(rows("studyRecords", x -> Store.i(x, "courseId") == 1 && Store.i(x, "kpointId") == 0)
                .get(0).get("complete").getAsBoolean());
        // 5 points from the lesson plus 5 from the courseware, recorded with kpointId 0.
        assertEquals(points + 10, Store.i(server.store.byId("users", 1), "integral"));
    }
}
