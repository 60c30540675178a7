/*
 * Practises bank 23 in order as user 1, then checks the pager, the answers recorded in
 * orderRecords and the answer card. page() reaches a page by index: it sets the pager's item and
 * settles before taking the fragment's view. done() lists the recorded question ids in store
 * order. The second test opens the ordered screen directly with again=1 and checks that the
 * recorded progress is reset first.
 */
package dfcx.elearning.practise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.Store;

import dfcx.elearning.R;
import dfcx.elearning.test.activity.practise_order.PractiseOrderActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PractiseOrderTest extends PractiseScreens {

    private static View page(Activity screen, int index) {
        ViewPager pager = screen.findViewById(R.id.vp_content);
        // The item is set and settled first, so the page's view exists when
        // getItem(index).getView() reads it.
        pager.setCurrentItem(index);
        settle();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    private static List<Integer> done() {
        List<Integer> ids = new ArrayList<>();
        // Only user 1's records for exam 23 are kept, in the order the store returns them.
        for (com.google.gson.JsonObject x : server.store.rows("orderRecords", x -> Store.i(x, "userId") == 1 && Store.i(x, "examId") == 23)) {
            ids.add(Store.i(x, "qstId"));
        }
        return ids;
    }

    /** The bank in order, ten a page; each answer is recorded; the answer card moves on. */
    @Test
    public void orderedPractiseRecordsEachAnswerAndLoadsOnFromTheCard() throws Exception {
        Activity screen = open(click(detail(1, 23), R.id.bt_test_buy));
        settle();
        // The guide dialog shows first and is closed before the pages are used.
        closeGuide();
        ViewPager pager = screen.findViewById(R.id.vp_content);
        assertEquals("12 questions and the card", 13, pager.getAdapter().getCount());

        // Page 3 is the fourth question, as its text begins with 4、.
        View third = page(screen, 3);
        assertShows("4、【单选题】顾客试用后说“还不错”，接下来应该？", texts(third));
        ((ViewGroup) third.findViewById(R.id.ll_options)).getChildAt(1).performClick();
        settle();
        assertEquals("正确答案：A", ((TextView) third.findViewById(R.id.tv_correct_answer)).getText().toString());
        // Page 0 holds a list of question rows; the second row's options sit in a nested list, and
        // its first option is tapped.
        RecyclerView parts = page(screen, 0).findViewById(R.id.rv_content);
        RecyclerView options = (RecyclerView) ((ViewGroup) row(parts, 1).findViewById(R.id.ll_options)).getChildAt(0);
        row(options, 0).performClick();
        settle();
        assertEquals(List.of(2302, 2303, 2304, 2301), done());

        // Submitting moves the pager to the card at item 12, which lists one number for each of
        // the 12 questions.
        screen.findViewById(R.id.tv_sheet_submit).performClick();
        settle();
        assertEquals(12, pager.getCurrentItem());
        RecyclerView card = page(screen, 12).findViewById(R.id.rv_content);
        assertEquals(12, card.getAdapter().getItemCount());
        // Tapping the card's last number goes to item 11, whose question comes from the second
        // page of the bank.
        row(card, 11).findViewById(R.id.tv_qst_number).performClick();
        settle();
        assertEquals("the second page was loaded", 11, pager.getCurrentItem());
        assertShows("新品知识只需店长掌握即可。", texts(page(screen, 11)));
    }

    /** Practising again (again=1, as the detail screen sends it) resets the done questions first. */
    @Test
    public void practisingAgainResetsTheProgress() throws Exception {
        // The screen is opened directly with the detail's extras, so the user is signed in
        // beforehand.
        signIn(1);
        Activity screen = open(new Intent(context(), PractiseOrderActivity.class)
                .putExtra("id", "23").putExtra("type", "Practise").putExtra("again", 1));
        settle();
        assertEquals("重置成功", lastToast());
        // No orderRecords remain for user 1 and exam 23, yet all 12 questions and the card are
        // still paged.
        assertTrue(done().isEmpty());
        assertEquals(13, ((ViewPager) screen.findViewById(R.id.vp_content)).getAdapter().getCount());
    }
}
