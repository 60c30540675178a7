/*
 * Drives the practice screen end to end and checks both what it shows and the rows that land in
 * server.store. The first test opens bank 23 for user 1 from its detail screen. It answers a
 * comprehensive question and two single ones, favourites a question, goes to the answer card and
 * jumps back, then hands in and reads back orderRecords, examFavorites, practiceRecords and
 * errorQuestions. The second test opens bank 28 straight from an intent and expects no pages.
 * page() is also used by WrongQuestionsTest.
 */
package dfcx.elearning.practise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.Store;

import com.google.gson.JsonObject;

import dfcx.elearning.R;
import dfcx.elearning.test.activity.practise.PractiseActivity;

import org.junit.Test;

public class PractiseTest extends PractiseScreens {

    /** A page of the practice screen, turned to. */
    static View page(Activity screen, int index) {
        // The pager is turned to index and settled before the page's view is read, so the page
        // just turned to has been laid out.
        ViewPager pager = screen.findViewById(R.id.vp_content);
        pager.setCurrentItem(index);
        settle();
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** Random practice of a bank: comprehensive and single questions, favourite, answer card, hand in. */
    @Test
    public void randomPractiseAnswersFavouritesAndHandsIn() throws Exception {
        // User 1 and exam 23: the detail screen's random-practice button gives the intent that is
        // opened here.
        PractiseActivity screen = open(click(detail(1, 23), R.id.bt_test_random));
        settle();
        closeGuide();
        ViewPager pager = screen.findViewById(R.id.vp_content);
        // The answer card is the last page, so it sits at index 12, as asserted later.
        assertEquals("12 questions and the answer card", 13, pager.getAdapter().getCount());

        // Page 0 holds a comprehensive question whose list has two parts.
        RecyclerView parts = page(screen, 0).findViewById(R.id.rv_content);
        assertEquals(2, parts.getAdapter().getItemCount());
        // The options of the first part are a RecyclerView held as the first child of ll_options.
        RecyclerView options = (RecyclerView) ((ViewGroup) row(parts, 0).findViewById(R.id.ll_options)).getChildAt(0);
        row(options, 0).performClick();
        settle();
        choose(page(screen, 1), 0);
        choose(page(screen, 2), 1);
        // The answer to question 2313 is already in orderRecords before hand-in.
        assertTrue("each answer is recorded", server.store.first("orderRecords",
                x -> Store.i(x, "userId") == 1 && Store.i(x, "examId") == 23 && Store.i(x, "qstId") == 2313) != null);

        // The favourite button toggles the question on show; the label is expected to change and
        // the store to hold a favourite for question 2303.
        screen.findViewById(R.id.tv_collection).performClick();
        settle();
        assertEquals("已收藏", ((TextView) screen.findViewById(R.id.tv_collection)).getText().toString());
        assertTrue(server.store.first("examFavorites", f -> Store.i(f, "userId") == 1 && Store.i(f, "qstId") == 2303) != null);

        // Submitting from a question page only moves to the answer card at index 12; it does not
        // hand in.
        screen.findViewById(R.id.tv_sheet_submit).performClick();
        settle();
        assertEquals(12, pager.getCurrentItem());
        RecyclerView card = page(screen, 12).findViewById(R.id.rv_qst_number);
        // The 12 pages give 13 cells because the two parts of page 0 each get one: 11 plain pages
        // plus 2 parts.
        assertEquals("a cell for each part of the comprehensive question", 13, card.getAdapter().getItemCount());
        row(card, 1).findViewById(R.id.tv_qst_number).performClick();
        assertEquals(1, pager.getCurrentItem());
        // Turning back to the card matters because only a submit from the card hands in and
        // finishes the screen.
        page(screen, 12);
        screen.findViewById(R.id.tv_sheet_submit).performClick();
        settle();
        assertTrue(screen.isFinishing());
        JsonObject handedIn = server.store.first("practiceRecords", x -> Store.i(x, "userId") == 1 && Store.i(x, "examId") == 23);
        assertEquals("the comprehensive part and one single choice", 20, Store.i(handedIn, "score"));
        assertTrue(server.store.first("errorQuestions", e -> Store.i(e, "userId") == 1 && Store.i(e, "qstId") == 2303) != null);
    }

    /** A paid bank the user hasn't bought gives no questions, with the backend's word for it. */
    @Test
    public void anUnboughtBankIsRefused() throws Exception {
        // Bank 28 is opened directly with its id and type extras rather than through a detail
        // screen.
        signIn(1);
        PractiseActivity screen = open(new android.content.Intent(context(), PractiseActivity.class)
                .putExtra("id", 28).putExtra("type", "Practise"));
        settle();
        assertEquals("请先购买该试卷", lastToast());
        // No adapter is ever set, so not even the answer card is built.
        assertEquals(null, ((ViewPager) screen.findViewById(R.id.vp_content)).getAdapter());
    }
}
