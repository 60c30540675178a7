/*
 * Tests the result screens reached from my exams and my questionnaires, and the ranking reached
 * from a result. resultOfMyExam builds my exams and follows the tap on one row, so the result
 * shown depends on who is signed in. A local text helper reads a TextView under any view, such as
 * decor views, rank headers and list rows. The first test checks the score, the pass band, the
 * analysis and an error report stored on the server. The second checks the store and national
 * boards of the ranking pager. The third checks a seeded questionnaire result and one answered
 * during the test.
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
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.Store;

import com.google.gson.JsonObject;

import dfcx.elearning.R;
import dfcx.elearning.activity.mepage.metest.MeTestActivity;
import dfcx.elearning.activity.mepage.questionnaire.QuestionnaireActivity;
import dfcx.elearning.test.activity.ranking.RankingActivity;
import dfcx.elearning.test.activity.result.QuestionnaireResultActivity;
import dfcx.elearning.test.fragment.rank.RankFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ExamResultTest extends ExamScreens {

    /** The result that my exams opens for the row of an exam the user handed in. */
    private static Activity resultOfMyExam(int row) throws Exception {
        MeTestActivity list = Robolectric.buildActivity(MeTestActivity.class).setup().get();
        settle();
        Activity result = open(tap(list, row));
        settle();
        return result;
    }

    /**
     * This version takes any view rather than an activity, so it can read inside a row or the rank
     * header.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void resultShowsScorePassBandAnalysisAndTakesErrorReports() throws Exception {
        signInAs(1, "张三");
        // Row 7 opens the ended exam's result, which has 11 analysis rows. The error filter below
        // leaves 2 of them.
        Activity result = resultOfMyExam(7);
        String shown = texts(result);
        assertTrue(shown, shown.contains("销售技巧结业考试") && shown.contains("得分数：") && shown.contains("88.0"));
        assertEquals("及格", text(result.getWindow().getDecorView(), R.id.tv_pass));
        // Progress, time used and ranking are compared as their exact label texts.
        assertEquals("9/10", text(result.getWindow().getDecorView(), R.id.progress_round));
        assertEquals("0:21:00", text(result.getWindow().getDecorView(), R.id.tv_answer_time));
        assertEquals("3/7", text(result.getWindow().getDecorView(), R.id.tv_ranking));
        assertEquals("an ended exam offers no retake", View.GONE, result.findViewById(R.id.ll_tv_retest).getVisibility());
        assertEquals(11, count(result));

        // Checking errors narrows the list to the wrong answers. Row 1 shows the user's answer
        // against the correct one.
        result.findViewById(R.id.tv_check_error).performClick();
        assertEquals(2, count(result));
        View wrong = row(result, 1);
        assertTrue(texts(wrong), texts(wrong).contains("您的答案：B") && texts(wrong).contains("正确答案：A"));
        // The correction icon opens a report dialog. On confirm the report is stored in
        // examErrorReports with its question and paper ids, here 201 and 2.
        wrong.findViewById(R.id.iv_correction).performClick();
        Dialog report = dialog();
        ((EditText) report.findViewById(R.id.et_dialog_content)).setText("选项B的描述不准确");
        report.findViewById(R.id.tv_dialog_confirm).performClick();
        settle();
        assertEquals("提交纠错成功", lastToast());
        JsonObject kept = server.store.first("examErrorReports", x -> true);
        assertEquals(201, Store.i(kept, "questionId"));
        assertEquals(2, Store.i(kept, "paperId"));

        // The result at row 2 shows its score as a band with a logo instead of a number. With no
        // retakes left, the button reads 重考 0/2 and is disabled.
        Activity banded = resultOfMyExam(2);
        assertEquals("得分分段：", text(banded.getWindow().getDecorView(), R.id.tv_score_title));
        assertEquals(View.VISIBLE, banded.findViewById(R.id.iv_score_logo).getVisibility());
        assertEquals(View.GONE, banded.findViewById(R.id.tv_score).getVisibility());
        assertEquals("重考 0/2", text(banded.getWindow().getDecorView(), R.id.tv_retest));
        assertFalse("retakes used up", banded.findViewById(R.id.tv_retest).isEnabled());
    }

    @Test
    public void rankShowsTheStoreAndTheNationalBoard() throws Exception {
        signInAs(1, "张三");
        Activity result = resultOfMyExam(7);
        result.findViewById(R.id.tv_rank).performClick();
        Activity rank = next(result);
        settle();
        assertEquals(RankingActivity.class, rank.getClass());
        // The header shows the user's name, rank and score. The rank number is coloured by a span
        // whose colour must differ from the header background, or the number would not show.
        View header = rank.findViewById(R.id.cl_rank);
        assertEquals("张三", text(header, R.id.tv_name));
        assertEquals("当前排名2名", text(header, R.id.tv_rank));
        Spanned rankText = (Spanned) ((TextView) header.findViewById(R.id.tv_rank)).getText();
        assertNotEquals("the number shows on the header", ((ColorDrawable) header.getBackground()).getColor(),
                rankText.getSpans(0, rankText.length(), ForegroundColorSpan.class)[0].getForegroundColor());
        assertEquals("88.0", text(header, R.id.tv_fraction));
        // The first fragment is the store board with 4 rows, headed by another user. Moving the
        // pager to page 1 changes the header rank, and the second fragment holds 7 rows.
        RankFragment store = (RankFragment) ((FragmentActivity) rank).getSupportFragmentManager().getFragments().get(0);
        RecyclerView rows = store.getView().findViewById(R.id.rv_rank);
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals("赵六", text(row(rows, 0), R.id.tv_name));

        ((ViewPager) rank.findViewById(R.id.vp_rank)).setCurrentItem(1);
        settle();
        assertEquals("当前排名3名", text(header, R.id.tv_rank));
        RankFragment national = (RankFragment) ((FragmentActivity) rank).getSupportFragmentManager().getFragments().get(1);
        assertEquals(7, ((RecyclerView) national.getView().findViewById(R.id.rv_rank)).getAdapter().getItemCount());
    }

    @Test
    public void questionnaireAnsweredShowsAnsweredOfAllAndTimeUsed() throws Exception {
        signInAs(1, "张三");
        QuestionnaireActivity list = Robolectric.buildActivity(QuestionnaireActivity.class).setup().get();
        settle();
        // Row 3 was answered in the seed data, and its result shows 4/4 answered and 0:04:00 used.
        Activity seeded = open(tap(list, 3));
        settle();
        assertEquals("培训需求调查问卷", text(seeded.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("4/4", text(seeded.getWindow().getDecorView(), R.id.tv_topic_num));
        assertEquals("0:04:00", text(seeded.getWindow().getDecorView(), R.id.tv_time_num));

        // Row 1 is answered here on two pages. The submit button is tapped twice, first to reach
        // the sheet and then to hand in, and the hand-in is confirmed in a dialog.
        Activity overview = open(tap(list, 1));
        settle();
        overview.findViewById(R.id.tv_confirm).performClick();
        settle();
        Activity answer = next(overview);
        settle();
        dialog().findViewById(R.id.iv_ok).performClick();
        choose(page(answer, 1), 0);
        choose(page(answer, 2), 1, 2);
        answer.findViewById(R.id.tv_sheet_submit).performClick();
        settle();
        answer.findViewById(R.id.tv_sheet_submit).performClick();
        dialog().findViewById(R.id.tv_confirm).performClick();
        settle();
        // The record for exam 1511 stores the multiple-choice answer as "BC" under question 402.
        JsonObject record = server.store.first("examRecords", x -> Store.i(x, "userId") == 1 && Store.i(x, "examId") == 1511);
        assertEquals("BC", Store.s(record.getAsJsonObject("answers"), "402"));
        Activity result = next(answer);
        settle();
        assertEquals(QuestionnaireResultActivity.class, result.getClass());
        assertEquals("课程质量评价问卷", text(result.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("2/4", text(result.getWindow().getDecorView(), R.id.tv_topic_num));

        // Tapping start again on the overview, which is still open, now leads to the result screen
        // instead of a new attempt.
        overview.findViewById(R.id.tv_confirm).performClick();
        settle();
        Intent again = shadowOf(overview).getNextStartedActivity();
        assertEquals("answered once: its result", QuestionnaireResultActivity.class.getName(), again.getComponent().getClassName());
    }
}
