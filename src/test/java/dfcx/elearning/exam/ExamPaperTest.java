/*
 * Walks through taking an exam. It covers the overview before and at the start, the answer pager
 * with each kind of question and the answer sheet, handing in by hand and at time-up, and taking
 * notes and leaving. The answering tests share answerExamOne. It opens the overview from row 0 of
 * my exams and runs a hook before the start tap, so a test can change the store first. It then
 * follows to the answer screen and closes the guide dialog that must appear first. Hand-ins are
 * checked on the server through records, which reads the examRecords rows of one user and one
 * exam, and in the app through the result screen that follows.
 */
package dfcx.elearning.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.Store;

import com.google.gson.JsonObject;

import dfcx.elearning.R;
import dfcx.elearning.activity.mepage.metest.MeTestActivity;
import dfcx.elearning.test.activity.answer.AnswerActivity;
import dfcx.elearning.test.activity.problem.ProblemDetailActivity;
import dfcx.elearning.test.activity.result.ResultActivity;
import dfcx.elearning.view.AnswerGuideDialog;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ExamPaperTest extends ExamScreens {

    /** The overview of the user's exam at a row of my exams. */
    private static Activity overview(int row) throws Exception {
        // My exams is built fresh on each call, so a row index refers to the list that the user
        // signed in at that moment sees.
        MeTestActivity list = Robolectric.buildActivity(MeTestActivity.class).setup().get();
        settle();
        Activity overview = open(tap(list, row));
        settle();
        return overview;
    }

    /** The answer screen of exam 1 as its overview opens it, with the guide read. */
    private static Activity answerExamOne() throws Exception {
        return answerExamOne(() -> { });
    }

    /**
     * The hook runs after the overview has loaded and before the start tap, so store changes it
     * makes are in place before the answer screen opens.
     */
    private static Activity answerExamOne(Runnable beforeStart) throws Exception {
        Activity overview = overview(0);
        beforeStart.run();
        overview.findViewById(R.id.tv_confirm).performClick();
        settle();
        Activity answer = next(overview);
        settle();
        // The guide must be the first dialog shown. Closing it leaves it hidden, which the later
        // time-up wait relies on when it looks for a different dialog.
        assertTrue(dialog() instanceof AnswerGuideDialog);
        dialog().findViewById(R.id.iv_ok).performClick();
        assertFalse(dialog().isShowing());
        return answer;
    }

    private static List<JsonObject> records(int userId, int examId) {
        // Store.i reads an int field of each row, and the filter keeps the rows of one user and
        // one exam, so an empty list means nothing was handed in.
        return server.store.rows("examRecords", x -> Store.i(x, "userId") == userId && Store.i(x, "examId") == examId);
    }

    @Test
    public void overviewCountsDownToTheStartAndChecksBeforeAnswering() throws Exception {
        signInAs(3, "王五");
        // User 3's first exam starts later, so its start button is disabled and the countdown
        // shows a day count other than 00.
        Activity upcoming = overview(0);
        assertTrue(texts(upcoming), texts(upcoming).contains("新品知识季度考试"));
        assertTrue(texts(upcoming), texts(upcoming).contains("考试时间：2030-09-01 09:00 至 2030-09-30 18:00"));
        assertTrue(texts(upcoming), texts(upcoming).contains("参考人：王五"));
        assertFalse(upcoming.findViewById(R.id.tv_confirm).isEnabled());
        assertNotEquals("00", ((TextView) upcoming.findViewById(R.id.tv_day)).getText().toString());

        // Signing in again switches to user 1, whose exam 1 is open. The start tap sends paper 1
        // and exam 1 as int extras to the answer screen.
        signInAs(1, "张三");
        Activity open = overview(0);
        assertTrue(open.findViewById(R.id.tv_confirm).isEnabled());
        open.findViewById(R.id.tv_confirm).performClick();
        settle();
        Intent answer = shadowOf(open).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals(1, answer.getIntExtra("paperId", 0));
        assertEquals(1, answer.getIntExtra("examId", 0));

        // Exam 1501 is unpublished in the store after its overview has loaded. The start tap's
        // check then fails, so the overview shows a toast and finishes instead of starting the
        // exam.
        Activity cancelled = overview(1);
        server.store.byId("exams", 1501).addProperty("publishStatus", 0);
        cancelled.findViewById(R.id.tv_confirm).performClick();
        settle();
        assertEquals("该考试已被取消！", lastToast());
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void answerEveryKindOfQuestionUseTheSheetAndHandIn() throws Exception {
        signInAs(1, "张三");
        Activity answer = answerExamOne();
        ViewPager pager = answer.findViewById(R.id.vp_content);
        // The pager holds a cover page, one page per question and the answer sheet, so the
        // questions are pages 1 to 7 and the sheet is page 8.
        assertEquals("cover, 7 questions, sheet", 9, pager.getAdapter().getCount());
        // Pages 1 to 5 are answered by tapping options, and page 6 by typing into the first child
        // of its options view.
        choose(page(answer, 1), 0);
        choose(page(answer, 2), 0, 2, 1);
        choose(page(answer, 3), 1);
        choose(page(answer, 4), 0, 1, 3, 2, 2);
        choose(page(answer, 5), 1);
        ((EditText) ((android.view.ViewGroup) page(answer, 6).getView().findViewById(R.id.ll_options)).getChildAt(0)).setText("7");
        // Page 7 is only shown and never answered, so the hand-in below warns about an unanswered
        // question.
        page(answer, 7);

        // The first tap on the submit button moves the pager to the sheet instead of handing in.
        answer.findViewById(R.id.tv_sheet_submit).performClick();
        settle();
        assertEquals(8, pager.getCurrentItem());
        // The sheet has one cell per question, 7 in all. Cell 2 goes back to pager page 3 because
        // the cover shifts every page by one.
        Fragment sheet = ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(8);
        RecyclerView cells = sheet.getView().findViewById(R.id.lv_end_pager);
        assertEquals(7, cells.getAdapter().getItemCount());
        row(cells, 2).findViewById(R.id.tv_qst_number).performClick();
        assertEquals(3, pager.getCurrentItem());
        page(answer, 8);

        // A second tap, made from the sheet, asks for confirmation because page 7 was left blank.
        answer.findViewById(R.id.tv_sheet_submit).performClick();
        assertEquals("有未作答题目,是否继续交卷?", ((TextView) dialog().findViewById(R.id.tv_display_title)).getText().toString());
        dialog().findViewById(R.id.tv_confirm).performClick();
        settle();

        // Exactly one record is written, with score 80. A multiple-choice answer is stored under
        // its question id as the chosen letters joined, "ABD" for question 104.
        List<JsonObject> handedIn = records(1, 1);
        assertEquals(1, handedIn.size());
        assertEquals(80, Store.i(handedIn.get(0), "score"));
        assertEquals("ABD", Store.s(handedIn.get(0).getAsJsonObject("answers"), "104"));
        assertTrue(answer.isFinishing());
        Activity result = next(answer);
        settle();
        assertEquals(ResultActivity.class, result.getClass());
        String shown = texts(result);
        // The result must contain 80.0, 及格, 6/7 and 重考 2/3. Its retake button leads back to the
        // overview with the member paper id and the exam id.
        assertTrue(shown, shown.contains("80.0") && shown.contains("及格") && shown.contains("6/7") && shown.contains("重考 2/3"));
        result.findViewById(R.id.tv_retest).performClick();
        Intent retake = shadowOf(result).getNextStartedActivity();
        assertEquals(ProblemDetailActivity.class.getName(), retake.getComponent().getClassName());
        assertEquals(1, retake.getIntExtra("memberPaperId", 0));
        assertEquals(1, retake.getIntExtra("examId", 0));
    }

    @Test
    public void timeUpHandsThePaperIn() throws Exception {
        signInAs(1, "张三");
        // The hook moves exam 1's end to three seconds from now, written in the store's date
        // pattern, so the answer screen's timer runs out during the test.
        Activity answer = answerExamOne(() -> server.store.byId("exams", 1).addProperty("endExamTime",
                LocalDateTime.now().plusSeconds(3).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))));
        choose(page(answer, 1), 0);
        ((EditText) ((android.view.ViewGroup) page(answer, 7).getView().findViewById(R.id.ll_options)).getChildAt(0))
                .setText("先了解顾客需求，再讲卖点，最后请顾客体验");
        // The clock moves one second and the test then polls. The wait ends on a showing dialog
        // that is not the guide, which is the time-up dialog.
        advance(Duration.ofSeconds(1));
        waitUntil("the time-up dialog", () -> !(dialog() instanceof AnswerGuideDialog) && dialog().isShowing());
        Dialog timeUp = dialog();
        assertEquals(View.VISIBLE, timeUp.findViewById(R.id.tv_jiao_juan).getVisibility());
        timeUp.findViewById(R.id.tv_jiao_juan).performClick();
        settle();

        List<JsonObject> handedIn = records(1, 1);
        assertEquals(1, handedIn.size());
        // Only the single choice and the essay's key points score, 30 in all. A useTime of at
        // least one second shows that the time spent is recorded.
        assertEquals("single choice and the essay's key points", 30, Store.i(handedIn.get(0), "score"));
        assertTrue(Store.i(handedIn.get(0), "useTime") >= 1);
        assertFalse(timeUp.isShowing());
        Activity result = next(answer);
        settle();
        assertEquals("不及格", ((TextView) result.findViewById(R.id.tv_pass)).getText().toString());
    }

    @Test
    public void noteOnAQuestionThenLeavingClearsTheAnswers() throws Exception {
        signInAs(1, "张三");
        Activity answer = answerExamOne();
        Fragment first = page(answer, 1);
        choose(first, 0);
        View page = first.getView();
        // Pulling the page open shows the analysis with the test point. The note editor rejects
        // empty text with a toast and stays open for a second try.
        page.findViewById(R.id.pullView).performClick();
        settle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_parsing1).getVisibility());
        assertEquals("新品卖点", ((TextView) page.findViewById(R.id.tv_test_point)).getText().toString());

        page.findViewById(R.id.iv_note_edit_parsing).performClick();
        Dialog note = dialog();
        note.findViewById(R.id.tv_dialog_confirm).performClick();
        assertEquals("输入的内容不能为空", lastToast());
        ((EditText) note.findViewById(R.id.et_dialog_content)).setText("先讲核心卖点");
        note.findViewById(R.id.tv_dialog_confirm).performClick();
        settle();
        assertEquals("先讲核心卖点", ((TextView) page.findViewById(R.id.et_note)).getText().toString());
        // The note is kept both on the page and as an examNotes row for user 1 and question 101.
        assertEquals("先讲核心卖点", Store.s(server.store.first("examNotes",
                n -> Store.i(n, "userId") == 1 && Store.i(n, "qstId") == 101), "noteContent"));

        // Backing out asks for confirmation first. Confirming finishes the screen without handing
        // in, so no record exists for exam 1.
        answer.onBackPressed();
        assertEquals("退出后已做题目答案将被清空，确认退出吗?", ((TextView) dialog().findViewById(R.id.tv_display_title)).getText().toString());
        dialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(answer.isFinishing());
        settle();
        assertTrue(records(1, 1).isEmpty());
    }
}
