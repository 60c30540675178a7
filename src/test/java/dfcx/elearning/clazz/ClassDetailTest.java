/*
 * Walks the class detail screen for seeded classes and users. The tests cover enrolling and
 * cancelling while the join window is open, hidden buttons outside it, and chapter playback only
 * for enrolled users alongside the exam and questionnaire lists. They also cover reading and
 * writing an evaluation and the introduction and teacher tabs. detail(classId) builds the screen
 * with the classId extra and settles it, and enrolled() asks the store's enrolments table, so each
 * step is checked on screen and on the server. User 1 is enrolled in class 1 and user 2 is not,
 * which decides what each test sees after signIn.
 */
package dfcx.elearning.clazz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import dfcx.elearning.R;
import dfcx.elearning.activity.coursedetails.CourseDetailsActivity;
import dfcx.elearning.clazz.activity.EvaluateActivity;
import dfcx.elearning.clazz.activity.classdetails.ClassDetailActivity;
import dfcx.elearning.clazz.activity.classsign.ClassSignActivity;
import dfcx.elearning.clazz.fragment.class_teacher.ClassTeacherFragment;
import dfcx.elearning.view.MyRatingBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ClassDetailTest extends ClassTest {

    /** The class detail as the class lists open it. */
    private static ClassDetailActivity detail(int classId) {
        Intent intent = new Intent(context(), ClassDetailActivity.class).putExtra("classId", classId);
        ClassDetailActivity activity = Robolectric.buildActivity(ClassDetailActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    private static boolean enrolled(int userId, int classId) {
        // Any enrolments row with both ids counts as enrolled.
        return !rows("enrolments", e -> e.get("userId").getAsInt() == userId && e.get("classId").getAsInt() == classId).isEmpty();
    }

    @Test
    public void enrolAndCancelWithinTheJoinWindow() {
        signIn(2);
        ClassDetailActivity activity = detail(1);
        assertEquals("新品销售训练营", text(activity, R.id.tv_title));
        assertEquals("2024-01-01~2030-12-31", text(activity, R.id.tv_time));
        assertEquals("2", text(activity, R.id.tv_evaluate_num));
        assertEquals("128", text(activity, R.id.tv_student_num));
        // User 2 is not enrolled, so the cancel button is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.cancel_sign).getVisibility());

        // Enrolling adds a row and raises the shown student count from 128 to 129, and the cancel
        // button appears.
        click(activity.findViewById(R.id.btn_buy));
        settle();
        assertEquals("报名成功", lastToast());
        assertTrue(enrolled(2, 1));
        assertEquals("129", text(activity, R.id.tv_student_num));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cancel_sign).getVisibility());

        click(activity.findViewById(R.id.cancel_sign));
        // Cancelling asks in a dialog first, and tv_my_dialog_enter confirms it.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_my_dialog_enter));
        settle();
        assertEquals("取消报名成功", lastToast());
        assertFalse(enrolled(2, 1));
        // After cancelling, the enrol button is back.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_buy).getVisibility());

        // The sign-in icon starts ClassSignActivity with the same classId.
        click(activity.findViewById(R.id.iv_class_sign));
        Intent sign = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClassSignActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals(1, sign.getIntExtra("classId", 0));
    }

    @Test
    public void outsideTheJoinWindowNeitherEnrolNorCancelShows() {
        signIn(1);
        // Class 5's join window has already ended, so both the enrol and cancel buttons stay GONE.
        ClassDetailActivity activity = detail(5);
        assertEquals("2023-02-01~2023-03-01", text(activity, R.id.tv_time));
        assertEquals(View.GONE, activity.findViewById(R.id.btn_buy).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cancel_sign).getVisibility());
    }

    @Test
    public void chaptersPlayOnlyWhenEnrolledBesideExamsAndQuestionnaires() {
        signIn(1);
        ClassDetailActivity activity = detail(1);
        // Tapping ll_course shows the chapter list.
        click(activity.findViewById(R.id.ll_course));
        RecyclerView chapters = activity.findViewById(R.id.rv_course);
        assertEquals(View.VISIBLE, chapters.getVisibility());
        // This is the first lesson of the first chapter, taken from the list nested in the chapter
        // row.
        View video = row(row(chapters, 0).findViewById(R.id.rv_content), 0);
        assertEquals("新品上市知识讲解", text(video, R.id.tv_name));
        assertEquals(View.VISIBLE, video.findViewById(R.id.tv_status).getVisibility());
        click(video.findViewById(R.id.tv_status));
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), play.getComponent().getClassName());
        // Playback passes key_zhibo 3 and key_free "1" as asserted.
        assertEquals(3, play.getIntExtra("key_zhibo", 0));
        assertEquals("1", play.getStringExtra("key_free"));

        RecyclerView exams = activity.findViewById(R.id.rv_exam);
        assertEquals(3, exams.getAdapter().getItemCount());
        assertEquals("服务规范考核", text(row(exams, 2), R.id.tv_exam_name));
        // The third exam has not been taken, so the tap only shows a toast and starts nothing.
        click(row(exams, 2));
        assertEquals("未参加该考试！", lastToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_questionnaire)).getAdapter().getItemCount());

        signIn(2);
        activity = detail(1);
        video = row(row(activity.findViewById(R.id.rv_course), 0).findViewById(R.id.rv_content), 0);
        // For user 2, who is not enrolled, the play button is INVISIBLE, which keeps its space,
        // rather than GONE.
        assertEquals(View.INVISIBLE, video.findViewById(R.id.tv_status).getVisibility());
    }

    @Test
    public void readAndWriteAnEvaluation() throws Exception {
        signIn(1);
        ClassDetailActivity activity = detail(1);
        assertTrue(texts(activity), texts(activity).contains("讲师讲得清楚，案例再多一些就更好了。"));
        // The existing evaluation text and the score 9.0 are shown on the detail.
        assertEquals("9.0分", text(activity, R.id.tv_score));

        click(activity.findViewById(R.id.tv_evaluate));
        settle();
        EvaluateActivity evaluate = next(activity);
        assertEquals("新品销售训练营", text(evaluate, R.id.tv_class_name));
        click(evaluate.findViewById(R.id.btn_submit));
        // Submitting without a rating is refused before the content is checked.
        assertEquals("请选择评分", lastToast());
        ((MyRatingBar) evaluate.findViewById(R.id.rb_score)).setStar(4);
        // With 4 stars set, empty content is refused next.
        click(evaluate.findViewById(R.id.btn_submit));
        assertEquals("评价内容不能为空", lastToast());
        ((EditText) evaluate.findViewById(R.id.et_content)).setText("案例丰富，收获很大。");
        click(evaluate.findViewById(R.id.btn_submit));
        settle();
        assertEquals("评价成功", lastToast());
        assertTrue(evaluate.isFinishing());
        // Four stars are stored as commentScore 8, so the stored score is twice the star count.
        assertEquals(8, rows("comments", c -> c.get("content").getAsString().equals("案例丰富，收获很大。"))
                .get(0).get("commentScore").getAsInt());

        click(activity.findViewById(R.id.tv_evaluate));
        settle();
        // A second evaluation by the same user is refused.
        assertEquals("您已经评价过了", lastToast());
        signIn(2);
        activity = detail(1);
        click(activity.findViewById(R.id.tv_evaluate));
        settle();
        // User 2 must enrol before evaluating, so nothing is started.
        assertEquals("报名后才能评价", lastToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void introductionAndTeachers() {
        signIn(1);
        ClassDetailActivity activity = detail(3);
        WebView intro = activity.findViewById(R.id.wv_content);
        // The introduction is loaded as HTML through loadDataWithBaseURL, so its data holds the
        // text.
        assertTrue(shadowOf(intro).getLastLoadDataWithBaseURL().data.contains("接待流程+需求挖掘"));
        TabLayout tabs = activity.findViewById(R.id.tl_navigation);
        assertEquals("讲师", tabs.getTabAt(3).getText().toString());
        click(tabs.getTabAt(3).view);
        settle();
        // The teacher list belongs to the ClassTeacherFragment shown by tab 3, and its adapter
        // must be set before rows are read.
        RecyclerView teachers = fragment(activity, ClassTeacherFragment.class).getView().findViewById(R.id.rv_content);
        assertNotNull(teachers.getAdapter());
        assertEquals("王建国", text(row(teachers, 0), R.id.tv_name));
        assertEquals("刘芳", text(row(teachers, 1), R.id.tv_name));
    }
}
