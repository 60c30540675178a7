/*
 * Tests three lists against the seeded backend while signed in as user 1: my exams, my
 * questionnaires and the exam history. Each list is built straight from its activity, settled and
 * counted. Reaching row 9 loads the next page. Tapping a row returns the started intent, and the
 * test checks which screen it targets and with which extras. The filter popup narrows the list.
 * Taps that open nothing return null and leave a toast, and the tests read that toast as the
 * reason.
 */
package dfcx.elearning.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import dfcx.elearning.R;
import dfcx.elearning.activity.mepage.metest.MeTestActivity;
import dfcx.elearning.activity.mepage.metestrecord.MeTestRecordActivity;
import dfcx.elearning.activity.mepage.questionnaire.QuestionnaireActivity;
import dfcx.elearning.test.activity.problem.ProblemDetailActivity;
import dfcx.elearning.test.activity.result.QuestionnaireResultActivity;
import dfcx.elearning.test.activity.result.ResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ExamListTest extends ExamScreens {

    /** Picks a filter of the my-exams / my-questionnaires menu. */
    private static void filter(Activity list, int menuItem) {
        // The menu is a popup window outside the activity's views, so it is fetched as the
        // application's latest popup after the icon is tapped. Settling afterwards lets the
        // filtered list load before it is counted.
        list.findViewById(R.id.iv_me_error_editor).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(menuItem).performClick();
        settle();
    }

    @Test
    public void myExamsPageFilterAndOpenOverviewOrResult() throws Exception {
        signInAs(1, "张三");
        MeTestActivity list = Robolectric.buildActivity(MeTestActivity.class).setup().get();
        settle();
        assertTrue(texts(list), texts(list).contains("新品知识月度考试"));
        assertEquals(10, count(list));
        // Reaching row 9, the last of the first page of 10, loads the next page, which adds one
        // entry for 11 in all.
        row(list, 9);
        settle();
        assertEquals("the second page follows", 11, count(list));

        // The overview takes the exam id and the type as int extras, while the result at row 2
        // takes the exam id as the string "1502". The two screens expect different extra types.
        Intent overview = tap(list, 0);
        assertEquals(ProblemDetailActivity.class.getName(), overview.getComponent().getClassName());
        assertEquals(1, overview.getIntExtra("examId", 0));
        assertEquals(1, overview.getIntExtra("type", 0));
        Intent result = tap(list, 2);
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("1502", result.getStringExtra("examId"));
        // The cancelled exam at row 3 starts no screen and explains itself in a toast.
        assertNull(tap(list, 3));
        assertEquals("该考试已被取消！", lastToast());

        // The finished filter keeps 7 entries and sets the title on the right. Its row 6 was never
        // attended, so it also opens nothing and shows a toast instead.
        filter(list, R.id.id_finish_menu);
        assertEquals(7, count(list));
        assertEquals("已结束", ((android.widget.TextView) list.findViewById(R.id.tv_right)).getText().toString());
        assertNull(tap(list, 6));
        assertEquals("未参加该考试！", lastToast());
        filter(list, R.id.id_ing_menu);
        assertEquals(4, count(list));
        // This filter matches nothing, and the empty list shows its placeholder text.
        filter(list, R.id.id_no_menu);
        assertEquals(0, count(list));
        assertTrue(texts(list), texts(list).contains("还没有任何考试信息哦~"));
    }

    @Test
    public void myQuestionnairesFilterAndOpenOverviewOrResult() throws Exception {
        signInAs(1, "张三");
        QuestionnaireActivity list = Robolectric.buildActivity(QuestionnaireActivity.class).setup().get();
        settle();
        // Questionnaires reuse the exam overview but pass type 2 where exams pass type 1. Row 3
        // opens the questionnaire result with the id as the string "5".
        assertEquals(4, count(list));
        Intent overview = tap(list, 0);
        assertEquals(ProblemDetailActivity.class.getName(), overview.getComponent().getClassName());
        assertEquals(2, overview.getIntExtra("type", 0));
        assertEquals(4, overview.getIntExtra("examId", 0));
        Intent result = tap(list, 3);
        assertEquals(QuestionnaireResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("5", result.getStringExtra("examId"));

        // The finished filter leaves 2 questionnaires, one shown by title and one checked to be
        // gone.
        filter(list, R.id.id_finish_menu);
        assertEquals(2, count(list));
        assertTrue(texts(list), texts(list).contains("店长培训意见征集"));
        assertFalse(texts(list).contains("课程质量评价问卷"));
    }

    @Test
    public void historyPagesAndOpensTheResultOfARecord() throws Exception {
        signInAs(1, "张三");
        MeTestRecordActivity history = Robolectric.buildActivity(MeTestRecordActivity.class).setup().get();
        settle();
        // History pages the same way as my exams: 10 rows at first, and 11 once row 9 is reached.
        assertEquals(10, count(history));
        assertTrue(texts(history), texts(history).contains("客户沟通能力测评"));
        row(history, 9);
        settle();
        assertEquals(11, count(history));

        // It is the jump button inside row 7, not a tap on the row, that opens the record's
        // result. The paper id travels as the string "1".
        row(history, 7).findViewById(R.id.btn_jump).performClick();
        Intent intent = shadowOf(history).getNextStartedActivity();
        assertEquals("1", intent.getStringExtra("paperId"));
        Activity result = open(intent);
        settle();
        assertTrue(texts(result), texts(result).contains("销售技巧结业考试"));
        assertTrue(texts(result), texts(result).contains("88.0"));
        // The retest row is hidden on this record's result.
        assertEquals(View.GONE, result.findViewById(R.id.ll_tv_retest).getVisibility());
    }
}
