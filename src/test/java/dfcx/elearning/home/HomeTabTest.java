/*
 * Checks the three pages of MainActivity's home tab against the stub backend. The learning-tasks
 * dashboard is checked for user 1, a handed-in questionnaire for user 2, then the signed-out
 * state, and finally the paged pre-sale class list. Each tap is followed by started(), which pops
 * the intent the main screen last started, so every check reads only the intent of its own tap.
 * Records added to server.store after loading appear only after a pull, which makes the page ask
 * the backend again.
 */
package dfcx.elearning.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import dfcx.elearning.R;
import dfcx.elearning.activity.MainActivity;
import dfcx.elearning.activity.coursedetails.CourseDetailsActivity;
import dfcx.elearning.activity.mepage.loginpage.SSOLoginPageActivity;
import dfcx.elearning.activity.mepage.noticedetail.NoticeDetailActivity;
import dfcx.elearning.clazz.activity.classdetails.ClassDetailActivity;
import dfcx.elearning.test.activity.problem.ProblemDetailActivity;
import dfcx.elearning.test.activity.result.QuestionnaireResultActivity;

import java.time.Duration;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

public class HomeTabTest extends HomeTest {

    /** The learning tasks of the user, each opening its screen; a pull shows what is new. */
    @Test
    public void dashboardShowsTheUsersTasksAndOpensThem() throws Exception {
        MainActivity main = main(1);
        View page = homePage(main, 0);
        String shown = texts(page);
        for (String text : new String[] {"新品销售训练营", "金牌导购养成计划", "新品上市知识讲解", "产品参数对比解读",
                "新品知识月度考试", "满分:100分", "门店服务满意度问卷", "关于开展新品知识月度考试的通知", "售后服务顾问认证班开始报名"}) {
            // The failure message carries the whole page text, which shows at once what is there
            // instead.
            assertTrue(text + " in\n" + shown, shown.contains(text));
        }
        // The dashboard lists a limited number of notices, so this later notice must not be on the
        // page.
        assertFalse("three notices only", shown.contains("培训平台系统升级公告"));

        // A sorted set makes the result independent of the banner pages' order and folds any page
        // that appears twice into one entry.
        Set<String> banners = new TreeSet<>();
        // The banner's first child is its pager, whose children are the clickable banner pages.
        ViewGroup bannerPages = (ViewGroup) ((ViewGroup) page.findViewById(R.id.banner)).getChildAt(0);
        for (int i = 0; i < bannerPages.getChildCount(); i++) {
            bannerPages.getChildAt(i).performClick();
            Intent banner = started(main);
            // A course banner has no classId (read as 0), and a class banner has no key_free,
            // which prints as null.
            banners.add(banner.getComponent().getShortClassName() + " " + banner.getExtras().get("key_free")
                    + " " + banner.getIntExtra("classId", 0));
        }
        // Sorted order: ".activity" comes before ".clazz", and "1 0" before "10 0" because a space
        // sorts before '0'.
        assertEquals("[.activity.coursedetails.CourseDetailsActivity 1 0, .activity.coursedetails.CourseDetailsActivity 10 0, "
                + ".clazz.activity.classdetails.ClassDetailActivity null 1]", banners.toString());

        // tapRow scrolls to the row and clicks it without settling, so the started intent is read
        // at once.
        tapRow(page.findViewById(R.id.rv_study), 0);
        Intent classDetail = started(main);
        assertEquals(ClassDetailActivity.class.getName(), classDetail.getComponent().getClassName());
        assertEquals(1, classDetail.getIntExtra("classId", 0));
        tapRow(page.findViewById(R.id.rv_course), 1);
        Intent course = started(main);
        assertEquals(CourseDetailsActivity.class.getName(), course.getComponent().getClassName());
        // The course row carries key_free as a string, here "4", and key_zhibo as an int, here 2.
        assertEquals("4", course.getStringExtra("key_free"));
        assertEquals(2, course.getIntExtra("key_zhibo", 0));
        page.findViewById(R.id.ll_exam).performClick();
        Intent exam = started(main);
        assertEquals(ProblemDetailActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals(1, exam.getIntExtra("examId", 0));
        assertEquals(1, exam.getIntExtra("type", 0));
        page.findViewById(R.id.ll_problem).performClick();
        Intent questionnaire = started(main);
        // Only the extras are checked here; the screen this questionnaire opens is checked for
        // user 2 in the next test.
        assertEquals(4, questionnaire.getIntExtra("memberPaperId", 0));
        assertEquals(2, questionnaire.getIntExtra("type", 0));
        tapRow(page.findViewById(R.id.rv_notice), 0);
        Intent notice = started(main);
        assertEquals(NoticeDetailActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals(1, notice.getIntExtra("noticeId", 0));

        // A notice added to the store after the first load is shown only after the pull, which
        // proves that the pull asks the backend again.
        JsonObject news = new JsonObject();
        news.addProperty("title", "新品培训直播预告");
        news.addProperty("createTime", "2025-02-01 09:00:00");
        server.store.insert("notices", news);
        pull(page.findViewById(R.id.easylayout));
        assertTrue(texts(page), texts(page).contains("新品培训直播预告"));
    }

    /** A handed-in questionnaire opens its result; without a user, taps ask for sign-in. */
    @Test
    public void handedInQuestionnaireShowsItsResultAndTapsNeedAUser() throws Exception {
        MainActivity main = main(2);
        homePage(main, 0).findViewById(R.id.ll_problem).performClick();
        Intent result = started(main);
        assertEquals(QuestionnaireResultActivity.class.getName(), result.getComponent().getClassName());
        // For user 2's handed-in questionnaire, the same panel passes examId as the string "4",
        // not as an int.
        assertEquals("4", result.getStringExtra("examId"));

        // main(0) signs nobody in itself, so signIn(0) is what replaces user 2, who was stored
        // above.
        signIn(0);
        MainActivity signedOut = main(0);
        View page = homePage(signedOut, 0);
        assertEquals(View.GONE, page.findViewById(R.id.ll_exam_content).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_study_default).getVisibility());
        // Without a user, a course tap opens sign-in instead of the course.
        tapRow(page.findViewById(R.id.rv_course), 0);
        assertEquals(SSOLoginPageActivity.class.getName(), started(signedOut).getComponent().getClassName());
    }

    /** The pre-sale classes come page by page until the last; a pull starts again. */
    @Test
    public void classPagesLoadPageByPageAndOpenTheClass() throws Exception {
        MainActivity main = main(1);
        View preSale = homePage(main, 1);
        RecyclerView list = preSale.findViewById(R.id.rv_free_view);
        // The adapter holds one item more than the classes loaded: 20 on the first page, so the
        // count is 21.
        assertEquals(20 + 1, list.getAdapter().getItemCount());
        scrollToEnd(list);
        // Reaching the end loads the next page: 22 classes in all, so the count is 23.
        assertEquals(22 + 1, list.getAdapter().getItemCount());
        scrollToEnd(list);
        // A second scroll to the end after the last page adds nothing, so the count stays at 23.
        assertEquals("no page after the last", 22 + 1, list.getAdapter().getItemCount());
        assertTrue(texts(preSale), texts(preSale).contains("节日促销接待班"));
        assertFalse("classes have no price", texts(preSale).contains("免费"));

        // The after-sale page has its own class list, without the dashboard's course titles.
        String afterSale = texts(homePage(main, 2));
        assertTrue(afterSale, afterSale.contains("售后维修技能班"));
        assertFalse(afterSale, afterSale.contains("新品销售训练营"));

        // The list goes back to its first row and is given time to scroll, so the pull begins at
        // the top of the list.
        list.scrollToPosition(0);
        advance(Duration.ofMillis(50));
        pull(preSale.findViewById(R.id.easylayout));
        // A refresh starts again from the first page, so the count drops back from 23 to 21.
        assertEquals(20 + 1, list.getAdapter().getItemCount());
        tapRow(list, 0);
        Intent detail = started(main);
        assertEquals(ClassDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("classId", 0));
    }
}
