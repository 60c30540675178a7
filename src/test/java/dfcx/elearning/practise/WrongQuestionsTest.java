/*
 * Tests user 1's wrong-question book. The screen is built directly. Its spinner lists subjects,
 * and each group row offers review in QuestionInfoActivity, random practice in PractiseActivity
 * whose hand-in is stored with kind "error", and deletion in edit mode. The second test opens the
 * review screen with the same id list. It checks the correct answer, analysis and test point, the
 * note dialog's empty-input check and saved note, and favouriting. Practice pages are turned with
 * PractiseTest.page.
 */
package dfcx.elearning.practise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import backend.Store;

import dfcx.elearning.R;
import dfcx.elearning.activity.mepage.testerrortopic.TestErrorTopicActivity;
import dfcx.elearning.test.activity.practise.PractiseActivity;
import dfcx.elearning.test.activity.questioninfo.QuestionInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WrongQuestionsTest extends PractiseScreens {

    /** The wrong-question screen (nothing in the app opens it: built from its plain intent). */
    private static TestErrorTopicActivity wrongQuestions(int userId) {
        // Sign-in comes before the build so the screen loads user 1's data when it is created.
        signIn(userId);
        // setup() takes the activity through create, start and resume.
        TestErrorTopicActivity screen = Robolectric.buildActivity(TestErrorTopicActivity.class).setup().get();
        settle();
        return screen;
    }

    private static View group(Activity screen, int position) {
        ListView rows = screen.findViewById(R.id.lv_me_error_topic);
        // The adapter is asked for a new row view with nothing to reuse. Each call therefore gives
        // a fresh row built from the adapter's current state, which is why group() is called again
        // after each change.
        return rows.getAdapter().getView(position, null, rows);
    }

    /** Wrong questions by subject; review, practise and delete a group. */
    @Test
    public void wrongQuestionsByGroupAreReviewedPractisedAndDeleted() throws Exception {
        TestErrorTopicActivity screen = wrongQuestions(1);
        Spinner majors = screen.findViewById(R.id.spinner);
        assertEquals("产品知识考试", majors.getAdapter().getItem(0));
        assertEquals(2, majors.getAdapter().getCount());
        // The first group's text starts with its name and its count of two questions.
        assertTrue(texts(group(screen, 0)).startsWith("新品知识\n共2题\n"));

        group(screen, 0).findViewById(R.id.test_all_error_topic).performClick();
        // The review click's intent is read from the shadow without opening the screen.
        Intent review = shadowOf(screen).getNextStartedActivity();
        assertEquals(QuestionInfoActivity.class.getName(), review.getComponent().getClassName());
        // The ids travel as one comma-separated string, 2104 first; the review test relies on that
        // order.
        assertEquals("2104,2102", review.getStringExtra("qstId"));

        group(screen, 0).findViewById(R.id.test_random_error_topic).performClick();
        // Random practice of the group opens PractiseActivity from the intent it started.
        PractiseActivity practise = open(shadowOf(screen).getNextStartedActivity());
        settle();
        closeGuide();
        assertEquals("two questions and the card", 3, ((ViewPager) practise.findViewById(R.id.vp_content)).getAdapter().getCount());
        choose(PractiseTest.page(practise, 0), 0);
        // As in bank practice, the answer card (index 2 after two questions) must be on show for
        // submit to hand in.
        PractiseTest.page(practise, 2);
        practise.findViewById(R.id.tv_sheet_submit).performClick();
        settle();
        assertTrue(practise.isFinishing());
        // The hand-in is recorded with kind "error", which tells it apart from bank practice.
        assertEquals("error", Store.s(server.store.first("practiceRecords", x -> Store.i(x, "userId") == 1), "kind"));

        // Edit mode puts a delete icon on each row; group 1 is built after this click so it shows
        // the icon.
        screen.findViewById(R.id.iv_me_error_editor).performClick();
        View second = group(screen, 1);
        assertEquals(View.VISIBLE, second.findViewById(R.id.iv_guanbi).getVisibility());
        second.findViewById(R.id.iv_guanbi).performClick();
        settle();
        assertEquals("删除成功", lastToast());
        // Deleting group 1 removes its wrong question 2202, and the list drops to one group.
        assertNull(server.store.first("errorQuestions", e -> Store.i(e, "userId") == 1 && Store.i(e, "qstId") == 2202));
        assertEquals(1, ((ListView) screen.findViewById(R.id.lv_me_error_topic)).getAdapter().getCount());
    }

    /** Review questions: answer and analysis, the test point, a note (not empty), favourite. */
    @Test
    public void reviewShowsAnswerAnalysisPointAndKeepsNoteAndFavourite() throws Exception {
        signIn(1);
        // Opened directly with the id string the group review sends, so page 0 is question 2104.
        QuestionInfoActivity review = open(new Intent(context(), QuestionInfoActivity.class).putExtra("qstId", "2104,2102"));
        settle();
        ViewPager pager = review.findViewById(R.id.vp_question);
        assertEquals(2, pager.getAdapter().getCount());
        // Page 0 is current when the screen opens, so its view is read without turning.
        View page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0).getView();
        // Clicking pullView reveals the answer and analysis, which are checked below.
        page.findViewById(R.id.pullView).performClick();
        settle();
        assertEquals("A", ((TextView) page.findViewById(R.id.tv_correct_answer)).getText().toString());
        assertShows("先认同，再说明价值。", texts(page));
        assertEquals("异议处理", ((TextView) page.findViewById(R.id.tv_test_point)).getText().toString());

        page.findViewById(R.id.iv_note_edit_parsing).performClick();
        Dialog note = dialog();
        // Confirming with an empty field only shows a toast; the field is then filled and
        // confirmed again.
        note.findViewById(R.id.tv_dialog_confirm).performClick();
        assertEquals("输入的内容不能为空", lastToast());
        ((EditText) note.findViewById(R.id.et_dialog_content)).setText("先认同顾客再讲价值");
        note.findViewById(R.id.tv_dialog_confirm).performClick();
        settle();
        // The note is stored against 2104, the question on page 0.
        assertEquals("先认同顾客再讲价值", Store.s(server.store.first("examNotes",
                n -> Store.i(n, "userId") == 1 && Store.i(n, "qstId") == 2104), "noteContent"));

        // The favourite icon belongs to the activity and acts on the question on show, here 2104.
        review.findViewById(R.id.iv_collection).performClick();
        settle();
        assertEquals("收藏成功", lastToast());
        assertTrue(server.store.first("examFavorites", f -> Store.i(f, "userId") == 1 && Store.i(f, "qstId") == 2104) != null);
    }
}
