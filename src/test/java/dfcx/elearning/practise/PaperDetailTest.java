/*
 * Opens paper details as different users and checks how each paper's price, terms and main button
 * follow from its kind and the user's rights, then which screen each button starts. The free test
 * covers a one-off paper, a retake limited to three attempts, a practice bank with random and
 * ordered modes, and a pass-through paper. The paid test covers buying, bargaining, ownership
 * through an order inserted into the store, membership and the last result. Each screen is built
 * fresh with detail(), so a store change such as the inserted order only shows in details opened
 * after it.
 */
package dfcx.elearning.practise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import backend.Store;

import com.google.gson.JsonObject;

import dfcx.elearning.R;
import dfcx.elearning.activity.buynowtwo.ExaminationBuyActivity;
import dfcx.elearning.test.activity.answer.AnswerActivity;
import dfcx.elearning.test.activity.passthrough.PassThroughActivity;
import dfcx.elearning.test.activity.practise.PractiseActivity;
import dfcx.elearning.test.activity.practise_order.PractiseOrderActivity;
import dfcx.elearning.test.activity.result.ResultActivity;
import dfcx.elearning.test.activity.testdetails.TestDetailsActivity;
import dfcx.elearning.test.entity.TestDetailsEntity;

import org.junit.Test;

public class PaperDetailTest extends PractiseScreens {

    private static String text(Activity screen, int id) {
        // Reads the text of a TextView by its id on an activity; the cast fails if the id names
        // another kind of view.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A free paper's terms and favourite; each sell type starts its own screen. */
    @Test
    public void freePaperShowsItsTermsAndEachKindStartsItsScreen() throws Exception {
        TestDetailsActivity paper = detail(1, 21);
        assertEquals("免费", text(paper, R.id.tv_test_price));
        assertEquals("3次", text(paper, R.id.tv_examination_number));
        assertEquals("5题", text(paper, R.id.tv_examination_timushu));

        paper.findViewById(R.id.iv_collection).performClick();
        settle();
        assertEquals("收藏成功", lastToast());
        // The favourite is checked in the store: index 1, the second of user 1's paperFavorites
        // rows, holds exam 21.
        assertEquals(21, Store.i(rows("paperFavorites", 1).get(1), "examId"));

        Intent exam = click(paper, R.id.bt_test_buy);
        assertEquals(AnswerActivity.class.getName(), exam.getComponent().getClassName());
        Activity answer = open(exam);
        settle();
        assertEquals("cover, 5 questions, sheet", 7, ((ViewPager) answer.findViewById(R.id.vp_content)).getAdapter().getCount());
        // each paper counts its own attempts: two of this one's three are done
        TestDetailsActivity retake = detail(1, 2);
        // With two of three attempts done, the first click still starts the answer screen, and the
        // next click, made without settle(), already finds the limit reached.
        assertEquals(AnswerActivity.class.getName(), click(retake, R.id.bt_test_buy).getComponent().getClassName());
        assertTrue(retake.findViewById(R.id.bt_test_buy).isEnabled());
        retake.findViewById(R.id.bt_test_buy).performClick();
        assertEquals("可做次数已满", text(retake, R.id.bt_test_buy));

        TestDetailsActivity bank = detail(1, 23);
        assertEquals("顺序做题", text(bank, R.id.bt_test_buy));
        Intent random = click(bank, R.id.bt_test_random);
        // Random practice sends questionsNum 30 as an int, while ordered practice sends the paper
        // id as the string "23".
        assertEquals(PractiseActivity.class.getName(), random.getComponent().getClassName());
        assertEquals(30, random.getIntExtra("questionsNum", 0));
        Intent ordered = click(bank, R.id.bt_test_buy);
        assertEquals(PractiseOrderActivity.class.getName(), ordered.getComponent().getClassName());
        assertEquals("23", ordered.getStringExtra("id"));

        TestDetailsActivity levels = detail(1, 24);
        assertEquals("立即闯关", text(levels, R.id.bt_test_buy));
        assertEquals(PassThroughActivity.class.getName(), click(levels, R.id.bt_test_buy).getComponent().getClassName());
    }

    /** Paid papers are bought or bargained; members have them free; a paid order owns one; the last result. */
    @Test
    public void paidPapersAreBoughtOrBargainedAndMembersHaveThemFree() throws Exception {
        TestDetailsActivity paid = detail(1, 28);
        // The unowned price has a space after ¥, unlike the owned price checked further down.
        assertEquals("¥ 19.0", text(paid, R.id.tv_test_price));
        Intent buy = click(paid, R.id.bt_test_buy);
        assertEquals(ExaminationBuyActivity.class.getName(), buy.getComponent().getClassName());
        // The buy screen gets the whole paper entity as a Serializable extra, so its id is read
        // from the cast bean.
        assertEquals(28, ((TestDetailsEntity.EntityBean.QueryPaperBean) buy.getSerializableExtra("buy_test_entity")).getId());

        TestDetailsActivity bargain = detail(1, 22);
        assertEquals(View.VISIBLE, bargain.findViewById(R.id.ll_bargaining).getVisibility());
        assertEquals("我要砍价", text(bargain, R.id.bt_test_buy));
        assertEquals("9", text(bargain, R.id.tv_floor_price));

        // An order of type COURSE for paper 28 in state SUCCESS, inserted before the detail is
        // rebuilt, makes user 1 own paper 28, so the price loses its space and the button turns to
        // ordered practice.
        JsonObject order = new JsonObject();
        order.addProperty("userId", 1);
        order.addProperty("orderType", "COURSE");
        order.addProperty("paperId", 28);
        order.addProperty("states", "SUCCESS");
        server.store.insert("orders", order);
        TestDetailsActivity bought = detail(1, 28);
        assertEquals("¥19.0", text(bought, R.id.tv_test_price));
        assertEquals("顺序做题", text(bought, R.id.bt_test_buy));

        // User 2 is the member: paper 25 shows VIP free with three contents, and its button starts
        // an answer screen for exam 21.
        TestDetailsActivity member = detail(2, 25);
        assertEquals("VIP免费", text(member, R.id.tv_test_price));
        ListView contents = member.findViewById(R.id.lv_content_test);
        assertEquals(3, contents.getAdapter().getCount());
        Intent first = click(member, R.id.bt_test_buy);
        assertEquals(AnswerActivity.class.getName(), first.getComponent().getClassName());
        assertEquals(21, first.getIntExtra("examId", 0));

        TestDetailsActivity taken = detail(2, 21);
        // For user 2, paper 21 shows bt_test_last, which starts the result screen that shows 60.
        assertEquals(View.VISIBLE, taken.findViewById(R.id.bt_test_last).getVisibility());
        Intent last = click(taken, R.id.bt_test_last);
        assertEquals(ResultActivity.class.getName(), last.getComponent().getClassName());
        Activity result = open(last);
        settle();
        assertTrue(texts(result), texts(result).contains("60"));
    }
}
