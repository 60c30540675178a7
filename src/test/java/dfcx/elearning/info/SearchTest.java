/*
 * Covers the search screen for each search kind it is opened with, which SearchTest names clazz,
 * course, test and infomation. Words are typed and sent with the keyboard's search key. The tests
 * then check the result lists, the intent extras of the detail screens the results open, and the
 * history kept in greenDAO. The history is read straight from the database and must match exactly,
 * so any extra entry fails the test.
 */
package dfcx.elearning.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dfcx.elearning.R;
import dfcx.elearning.activity.MainActivity;
import dfcx.elearning.activity.coursedetails.CourseDetailsActivity;
import dfcx.elearning.activity.infodetail.InfoDetailActivity;
import dfcx.elearning.activity.search.SearchActivity;
import dfcx.elearning.clazz.activity.classdetails.ClassDetailActivity;
import dfcx.elearning.data.greendao.GreenDaoManager;
import dfcx.elearning.data.greendaoentity.SearchEntity;
import dfcx.elearning.fragment.main.elearn.ELearningFragment;
import dfcx.elearning.test.activity.testdetails.TestDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SearchTest extends InfoAppTest {

    /** Types the word and presses the keyboard's search key, as a user searches. */
    private static void search(SearchActivity screen, String word) {
        // Setting the text and then firing IME_ACTION_SEARCH reaches the screen's editor listener
        // the way the keyboard key would.
        EditText box = screen.findViewById(R.id.et_search);
        box.setText(word);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    /** The search history in the app's greenDAO table, as type:word. */
    private static List<String> history() {
        // Entries come in the order loadAll returns them, and each is written as kind:word.
        List<String> out = new ArrayList<>();
        for (SearchEntity e : GreenDaoManager.getInstance().getSession().getSearchEntityDao().loadAll()) {
            out.add(e.getType() + ":" + e.getSearchName());
        }
        return out;
    }

    private static Intent started(SearchActivity screen, Class<?> type) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void coursewareSearchListsResultsAndKeepsItsHistory() throws Exception {
        MainActivity main = mainScreen(1);
        // The search reached from the course tab is the class search, so its history entries carry
        // the kind "clazz".
        main.findViewById(R.id.rb_course).performClick();
        settle();
        fragment(main, ELearningFragment.class).getView().findViewById(R.id.iv_search).performClick();
        SearchActivity screen = next(main);
        settle();

        search(screen, "新品");
        RecyclerView results = screen.findViewById(R.id.rv_content);
        assertEquals(4, results.getAdapter().getItemCount());
        assertTrue(texts(screen), texts(screen).contains("新品上市知识讲解\n"));
        tapRow(results, 0);
        Intent detail = started(screen, CourseDetailsActivity.class);
        // The first result opens the course detail with key_free "1" and key_zhibo 2.
        assertEquals("1", detail.getStringExtra("key_free"));
        assertEquals(2, detail.getIntExtra("key_zhibo", 0));

        // The emptied box shows the history, newest first; a word fills the box again.
        search(screen, "参数");
        EditText box = screen.findViewById(R.id.et_search);
        box.setText("");
        settle();
        // Emptying the box switches to the history, newest first: the second word comes above the
        // first.
        assertTrue(texts(screen), texts(screen).contains("搜索历史\n参数\n新品\n"));
        RecyclerView words = screen.findViewById(R.id.lv_search);
        // Row 1 holds the older word, and tapping it puts that word back in the box.
        tapRow(words, 1);
        assertEquals("新品", box.getText().toString());

        box.setText("");
        settle();
        // Row 0 is the newer word. It is checked without settle, so the delete reaches the
        // database during the click and leaves only clazz:新品.
        words.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delet_singular).performClick();
        assertEquals(List.of("clazz:新品"), history());
        screen.findViewById(R.id.iv_all_delet).performClick();
        settle();
        assertEquals(List.of(), history());
    }

    @Test
    public void anEmptyClassSearchListsAllClassesUnkept() throws Exception {
        // The empty word lists every class in pages of 10: 10, then 20, then the whole table.
        SearchActivity screen = open(new Intent(context(), SearchActivity.class).putExtra("search", "clazz"));
        settle();
        search(screen, "");
        RecyclerView results = screen.findViewById(R.id.rv_content);
        assertEquals(10, results.getAdapter().getItemCount());
        loadMore(results, 20);
        loadMore(results, server.store.table("classes").size());
        // A search with an empty word is not kept in the history.
        assertEquals(List.of(), history());

        tapRow(results, 13);
        // Row 13 was scrolled into view by tapRow, and its title must match the courseName of the
        // class whose classId the detail intent carries.
        String name = ((TextView) results.findViewHolderForAdapterPosition(13).itemView
                .findViewById(R.id.tv_class_list_title)).getText().toString();
        assertEquals(name, server.store.byId("classes",
                started(screen, ClassDetailActivity.class).getIntExtra("classId", 0)).get("courseName").getAsString());

        search(screen, "没有这个班");
        assertTrue(texts(screen), texts(screen).contains("没有相关搜索"));
    }

    @Test
    public void coursePaperAndArticleSearchesOpenWhatTheyFind() throws Exception {
        signIn(1);
        // Before any search, the course kind shows hot recommendations.
        SearchActivity courses = open(new Intent(context(), SearchActivity.class).putExtra("search", "course"));
        settle();
        assertTrue(texts(courses), texts(courses).contains("热门推荐\n客户需求挖掘技巧\n异议处理与成交\n"));
        search(courses, "新品");
        assertTrue(texts(courses), texts(courses).contains("新品知识系统课\n新品发布会直播\n"));
        // After a search, lv_search holds the results instead of the history.
        tapRow(courses.findViewById(R.id.lv_search), 0);
        assertEquals("101", started(courses, CourseDetailsActivity.class).getStringExtra("key_free"));
        tapRow(courses.findViewById(R.id.lv_search), 1);
        assertEquals(1, started(courses, CourseDetailsActivity.class).getIntExtra("key_zhibo", 0));
        tapRow(courses.findViewById(R.id.lv_search), 0);
        // Tapping the recorded course again after the live one gives 0, so the live flag is not
        // carried from one tap to the next.
        assertEquals("a recorded course after a live one", 0,
                started(courses, CourseDetailsActivity.class).getIntExtra("key_zhibo", 0));

        SearchActivity papers = open(new Intent(context(), SearchActivity.class).putExtra("search", "test"));
        settle();
        assertTrue(texts(papers), texts(papers).contains("热门推荐\n新品知识季度考试\n新品知识月度考试\n"));
        search(papers, "考试");
        tapRow(papers.findViewById(R.id.lv_search), 1);
        // memberPaperId is the id of a stored exam whose name contains the searched word.
        int paper = started(papers, TestDetailsActivity.class).getIntExtra("memberPaperId", 0);
        assertTrue(server.store.byId("exams", paper).get("name").getAsString().contains("考试"));

        SearchActivity articles = open(new Intent(context(), SearchActivity.class).putExtra("search", "infomation"));
        settle();
        search(articles, "门店");
        assertTrue(texts(articles), texts(articles).contains("提升门店转化率的方法\n门店陈列的五个小技巧\n"));
        tapRow(articles.findViewById(R.id.lv_search), 0);
        assertEquals(8, started(articles, InfoDetailActivity.class).getIntExtra("id", 0));

        // Each search adds one entry, and tapping an article result also keeps its title under
        // infomation; tapping a course or paper adds nothing.
        assertEquals(List.of("course:新品", "test:考试", "infomation:门店", "infomation:提升门店转化率的方法"), history());
    }
}
