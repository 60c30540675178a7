/*
 * Tests membership plans, the account balance with a recharge, and course card activation against
 * the test server's store, using the screen, tap, text, row and started helpers it inherits. In
 * the recharge test the order stays INIT until OrderRoutes.payNotify reports the payment. A payzf
 * event posted on the EventBus then makes the open account screen reload. The course card test
 * works through each refusal before a valid number and password give the card's course.
 */
package dfcx.elearning.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import backend.OrderRoutes;
import backend.Store;

import com.google.gson.JsonObject;

import dfcx.elearning.R;
import dfcx.elearning.activity.buynowtwo.AccountRechargeActivity;
import dfcx.elearning.activity.mepage.associator.AssociatorActivity;
import dfcx.elearning.activity.mepage.meaccount.MeAccountActivity;
import dfcx.elearning.activity.mepage.mycoursecard.MyCourseCardActivity;
import dfcx.elearning.activity.mepage.record.RecordActivity;
import dfcx.elearning.utils.EventBus.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

public class AccountTest extends OrderScreens {

    @Test
    public void membershipPlansAndPurchaseRecordsAreShown() throws Exception {
        signIn(1);
        AssociatorActivity plans = screen(AssociatorActivity.class);
        // User 1 holds the gold plan, so its row offers renewal and the platinum row offers
        // opening.
        assertEquals("黄金会员有效期至2030-12-31", text(plans, R.id.tv_time_name));
        assertTrue(texts(plans), texts(plans).contains("黄金会员\n已开通\n续费\n"));
        assertTrue(texts(plans), texts(plans).contains("铂金会员\n未开通\n开通\n"));
        tap(plans, R.id.tv_right);
        RecordActivity records = screen(started(plans));
        RecyclerView list = records.findViewById(R.id.rv_content);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("黄金会员\nDD202412311000000005\n2024-12-31 10:00:00\n2024-12-31-2025-12-31\n198.0\n", texts(row(list, 0)));

        // User 3 holds no plan, so every plan shows as not opened.
        signIn(3);
        plans = screen(AssociatorActivity.class);
        assertTrue("every plan shows", texts(plans).contains("黄金会员\n未开通\n开通\n铂金会员\n未开通\n开通\n"));
    }

    @Test
    public void theAccountShowsBalanceAndHistoryAndARechargeWaitsForItsPayment() throws Exception {
        signIn(1);
        // as the me tab opens it
        MeAccountActivity account = screen(MeAccountActivity.class);
        assertEquals("50.0", text(account, R.id.tv_money));
        RecyclerView history = account.findViewById(R.id.rv_content);
        // The history's first page has ten rows. Scrolling to the tenth loads a second page of
        // one, 11 in all.
        assertEquals(10, history.getAdapter().getItemCount());
        assertEquals("账户充值\n2024-09-01 08:30:00\n+30.0\n", texts(row(history, 0)));
        history.scrollToPosition(9);
        waitUntil("the second page", () -> history.getAdapter().getItemCount() == 11);

        tap(account, R.id.tv_right);
        AccountRechargeActivity recharge = screen(started(account));
        tap(recharge, R.id.bt_buy);
        // An empty amount is refused before any request is sent.
        assertEquals("请输入充值金额", lastToast());
        ((EditText) recharge.findViewById(R.id.et_money)).setText("100");
        tap(recharge, R.id.bt_buy);
        // The payment step answers with a failure toast, yet the 100.0 order stays INIT and the
        // balance stays 50.0, so nothing is credited before the payment notice.
        waitUntil("the payment's answer", () -> "支付失败".equals(lastToast()));
        JsonObject order = last("orders", o -> Store.i(o, "userId") == 1 && "ACCOUNT".equals(Store.s(o, "orderType")));
        assertEquals("INIT", Store.s(order, "states"));
        assertEquals(100.0, order.get("sumMoney").getAsDouble(), 0);
        assertEquals(50.0, balance(1), 0);

        // Notifying the server of the payment credits the order: 50.0 + 100.0 = 150.0.
        assertTrue(OrderRoutes.payNotify(server.store, Store.s(order, "orderNo")));
        // the open account, at its second page, shows the first page again once a payment is done
        EventBus.getDefault().post(new MessageEvent("", "payzf"));
        // paid is an effectively final copy for the lambda, because account is reassigned further
        // down.
        MeAccountActivity paid = account;
        waitUntil("the reloaded balance", () -> "150.0".equals(text(paid, R.id.tv_money)));
        // The reload resets the history to its first page of ten rows, dropping the second page
        // loaded earlier.
        assertEquals(10, history.getAdapter().getItemCount());
        account = screen(MeAccountActivity.class);
        assertEquals("150.0", text(account, R.id.tv_money));
        // A fresh account screen shows the new balance, with a recharge as its first row.
        assertEquals("账户充值\n", texts(row((RecyclerView) account.findViewById(R.id.rv_content), 0)).substring(0, 5));
    }

    @Test
    public void aCourseCardIsCheckedByNumberAndPasswordAndGivesItsCourse() throws Exception {
        signIn(1);
        MyCourseCardActivity card = screen(MyCourseCardActivity.class);
        tap(card, R.id.bt_course_card);
        // Each refusal has its own message: an empty field, a known card with a wrong password,
        // then card 103, which has already been used.
        assertEquals("课程卡或密码不能为空", lastToast());
        ((EditText) card.findViewById(R.id.et_course_card)).setText("KC2025000101");
        ((EditText) card.findViewById(R.id.et_pwd_course)).setText("000000");
        tap(card, R.id.bt_course_card);
        assertEquals("课程卡密码错误", lastToast());
        ((EditText) card.findViewById(R.id.et_course_card)).setText("KC2025000103");
        ((EditText) card.findViewById(R.id.et_pwd_course)).setText("551906");
        tap(card, R.id.bt_course_card);
        assertEquals("该课程卡已被使用", lastToast());

        ((EditText) card.findViewById(R.id.et_course_card)).setText("KC2025000101");
        ((EditText) card.findViewById(R.id.et_pwd_course)).setText("836521");
        tap(card, R.id.bt_course_card);
        // Valid card 101 activates its package. The toast names it, the dialog's second line
        // confirms it, the card row now belongs to user 1 and an order for course 110 is SUCCESS.
        assertEquals("激活成功，已开通《服务规范套餐》", lastToast());
        assertEquals("课程卡激活成功", texts(dialog()).split("\n")[1]);
        assertEquals(1, Store.i(server.store.byId("courseCards", 1), "userId"));
        assertEquals("SUCCESS", Store.s(last("orders", o -> Store.i(o, "userId") == 1 && Store.i(o, "courseId") == 110), "states"));
    }
}
