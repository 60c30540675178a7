/*
 * Drives the buy screens for a course package, an exam paper, a membership plan and a bargain
 * under Robolectric, then checks the rows the in-memory backend store holds afterwards. Each test
 * signs in, opens a detail or plan screen, taps through to the buy screen taken from started(),
 * and reads the orders, accounts, coupons, memberships or bargain rows the taps produced. Orders
 * paid through the payment SDK stay INIT here, and the Alipay and membership payments end in a
 * failure toast; OrderRoutes.payNotify is what turns a membership order into a membership. A
 * balance payment finishes at once with a SUCCESS order.
 */
package dfcx.elearning.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import backend.OrderRoutes;
import backend.Store;

import com.google.gson.JsonObject;

import dfcx.elearning.R;
import dfcx.elearning.activity.buynowtwo.CourseBuyActivity;
import dfcx.elearning.activity.buynowtwo.ExaminationBuyActivity;
import dfcx.elearning.activity.buynowtwo.MemberBuyActivity;
import dfcx.elearning.activity.coursedetails.UseCouponActivity;
import dfcx.elearning.activity.kpointdetails.KpointDetailsActivity;
import dfcx.elearning.activity.mepage.associator.AssociatorActivity;
import dfcx.elearning.test.entity.TestDetailsEntity;

import java.time.LocalDate;
import java.util.List;

import org.junit.Test;

public class BuyTest extends OrderScreens {

    /**
     * Tests read freshly created orders by position, so they count on new rows coming after the
     * ones already stored for that user and course.
     */
    private static List<JsonObject> orders(int userId, int courseId) {
        return rows("orders", o -> Store.i(o, "userId") == userId && Store.i(o, "courseId") == courseId);
    }

    /**
     * User 1 sees 50.0 in the account; WeChat pay records a 149.0 INIT order and toasts at once,
     * while Alipay records a second INIT order, answers later with a failure toast and leaves the
     * balance untouched.
     */
    @Test
    public void aPackageIsOrderedAndTheSdkLeavesItUnpaid() throws Exception {
        signIn(1);
        KpointDetailsActivity detail = screen(new Intent(context(), KpointDetailsActivity.class)
                .putExtra("key_zhibo", 0).putExtra("key_free", "110"));
        tap(detail, R.id.bt_course_buy);
        CourseBuyActivity buy = screen(started(detail));
        assertTrue(texts(buy), texts(buy).contains("服务规范套餐\n讲师：李明\n￥149.0\n"));
        assertEquals("￥ 50.0", text(buy, R.id.tv_account));
        // Taken before any tap so seeded orders of user 1 for course 110 are skipped: the WeChat
        // order is at index before and the Alipay one at before + 1.
        int before = orders(1, 110).size();

        // The payment layout tapped before bt_buy decides the payType stored on the order.
        tap(buy, R.id.wxpay_layout);
        tap(buy, R.id.bt_buy);
        assertEquals("订单已提交，请完成支付", lastToast());
        JsonObject order = orders(1, 110).get(before);
        assertEquals("INIT", Store.s(order, "states"));
        assertEquals("WEIXIN", Store.s(order, "payType"));
        assertEquals(149.0, order.get("sumMoney").getAsDouble(), 0);

        tap(buy, R.id.alipay_layout);
        tap(buy, R.id.bt_buy);
        // The payment answer arrives after settle() returns, so the toast is polled for instead of
        // read once.
        waitUntil("the payment's answer", () -> "支付失败".equals(lastToast()));
        order = orders(1, 110).get(before + 1);
        assertEquals("ALIPAY", Store.s(order, "payType"));
        assertEquals("INIT", Store.s(order, "states"));
        assertEquals(50.0, balance(1), 0);
    }

    /**
     * Picking the first coupon sends its code and amount back to the buy screen, which lowers the
     * price by 15.0; ordering then stores the code and marks that coupon held with status 2.
     */
    @Test
    public void aCouponPickedForAnOrderComesBackWithItsCodeAndAmount() throws Exception {
        signIn(1);
        splash();
        KpointDetailsActivity detail = screen(new Intent(context(), KpointDetailsActivity.class)
                .putExtra("key_zhibo", 0).putExtra("key_free", "110"));
        tap(detail, R.id.bt_course_buy);
        CourseBuyActivity buy = screen(started(detail));
        assertEquals("您有12优惠券可用", text(buy, R.id.tv_yw_coupon));

        // The picker's intent is kept so its result can be handed back to the buy screen below.
        tap(buy, R.id.rl_favorable);
        Intent pick = started(buy);
        UseCouponActivity coupons = screen(pick);
        ListView list = coupons.findViewById(R.id.lv_course_coupons);
        assertEquals("15.0", ((TextView) list.getChildAt(0).findViewById(R.id.tv_record_money)).getText().toString());
        String code = ((TextView) list.getChildAt(0).findViewById(R.id.tv_number)).getText().toString();
        // Clicking the first row finishes the picker with couponCode and amount as string extras.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(coupons.isFinishing());
        Intent result = shadowOf(coupons).getResultIntent();
        assertEquals(code, result.getStringExtra("couponCode"));
        assertEquals("15.0", result.getStringExtra("amount"));

        // Robolectric does not route results between screens by itself; receiveResult delivers it
        // to the buy screen. Price 149.0 minus 15.0 gives the 134.0 checked next.
        shadowOf(buy).receiveResult(pick, shadowOf(coupons).getResultCode(), result);
        settle();
        assertEquals("134.0", text(buy, R.id.tv_actual));
        assertEquals("为您节省了15.0元", text(buy, R.id.tv_yw_coupon));
        tap(buy, R.id.bt_buy);
        JsonObject order = last("orders", o -> Store.i(o, "userId") == 1 && Store.i(o, "courseId") == 110);
        assertEquals(code, Store.s(order, "couponCode"));
        assertEquals(134.0, order.get("sumMoney").getAsDouble(), 0);
        // Status 2 is what ordering leaves on the used coupon; cancelling an order sets it back to
        // 1 (see OrderListTest).
        assertEquals(2, Store.i(last("userCoupons", u -> code.equals(Store.s(u, "couponCode"))), "status"));
    }

    /** The paper as its detail screen hands it to the buy screen. */
    private static Intent paper(int id) {
        // Name, subject and price come from the store row, so the screen's text matches what the
        // server serves for that paper.
        JsonObject row = server.store.byId("examPapers", id);
        TestDetailsEntity.EntityBean.QueryPaperBean paper = bean(TestDetailsEntity.EntityBean.QueryPaperBean.class,
                "id", id, "name", Store.s(row, "paperName"), "subjectName", Store.s(row, "subjectName"),
                "sellingPrice", row.get("sellingPrice").getAsDouble());
        Bundle extras = new Bundle();
        // With bargain and bargainSumMoney both zero, the test expects tv_actual to show the full
        // selling price.
        extras.putSerializable("buy_test_entity", paper);
        extras.putInt("bargain", 0);
        extras.putDouble("bargainSumMoney", 0);
        extras.putString("type_pay", "Test");
        return new Intent(context(), ExaminationBuyActivity.class).putExtras(extras);
    }

    /**
     * Before splash() the coupon row is hidden; buying asks for confirmation in a pop-up, pays
     * from the balance, stores a SUCCESS order and closes the screen. After splash() the coupon
     * row shows 6 coupons and a second purchase is refused by toast.
     */
    @Test
    public void anExamPaperIsBoughtWithTheBalanceAndCouponsOnlyWithTheServersSwitchOn() throws Exception {
        signIn(1);
        // Read from the store rather than written in, so the text and balance checks follow the
        // seeded price.
        double price = server.store.byId("examPapers", 2).get("sellingPrice").getAsDouble();
        ExaminationBuyActivity buy = screen(paper(2));
        assertEquals(View.GONE, buy.findViewById(R.id.rl_favorable).getVisibility());
        // Concatenating the double uses Double.toString, so a price of 80 would read "80.0".
        assertTrue(texts(buy), texts(buy).contains("销售技巧\n销售技巧试卷\n" + price + "\n"));
        assertEquals(String.valueOf(price), text(buy, R.id.tv_actual));

        tap(buy, R.id.bt_buy);
        assertEquals("确定购买", ((TextView) popup().findViewById(R.id.tv_tilte_papa)).getText().toString());
        // popup() returns the content of the latest pop-up window; this button confirms the
        // purchase.
        tap(popup().findViewById(R.id.bt_login_determine));
        assertEquals("购买成功，已从账户余额支付" + price + "元", lastToast());
        assertTrue(buy.isFinishing());
        JsonObject order = last("orders", o -> Store.i(o, "userId") == 1 && Store.i(o, "paperId") == 2);
        assertEquals("SUCCESS", Store.s(order, "states"));
        // The account started at 50, so the balance falls by exactly the paper's price.
        assertEquals(50 - price, balance(1), 0);

        splash();
        buy = screen(paper(2));
        assertEquals(View.VISIBLE, buy.findViewById(R.id.rl_favorable).getVisibility());
        assertEquals("您有6优惠券可用", text(buy, R.id.tv_yw_coupon));
        tap(buy, R.id.bt_buy);
        assertEquals("您已购买过，无需重复购买", lastToast());
    }

    /**
     * The first plan not yet held opens MemberBuyActivity for 12 months at 398.0; payment fails,
     * the order stays INIT and no membership of type 2 exists until payNotify grants one ending at
     * today plus 12 months.
     */
    @Test
    public void aMembershipIsOrderedFromThePlansAndGivenWhenItsPaymentIsNotified() throws Exception {
        signIn(1);
        AssociatorActivity plans = screen(AssociatorActivity.class);
        ListView others = plans.findViewById(R.id.lv_no_asociator);
        assertEquals("铂金会员\n未开通\n开通\n", texts(others.getChildAt(0)));
        tap(others.getChildAt(0).findViewById(R.id.tv_associator_open));
        MemberBuyActivity buy = screen(started(plans));
        // Computed from the run's date; LocalDate.toString gives the yyyy-MM-dd form the screen
        // shows.
        String until = LocalDate.now().plusMonths(12).toString();
        // The membership the user already holds, from the seed data, as distinct from the plan
        // being bought.
        assertEquals("黄金会员有效期至2030-12-31", text(buy, R.id.tv_states_vip));
        assertEquals("12个月VIP", text(buy, R.id.tv_vip_time));
        assertEquals("￥398.0", text(buy, R.id.tv_monewy_vip));
        assertEquals(until, text(buy, R.id.tv_date_vip));

        tap(buy, R.id.bt_buy);
        waitUntil("the payment's answer", () -> "支付失败".equals(lastToast()));
        JsonObject order = last("orders", o -> Store.i(o, "userId") == 1 && "MEMBER".equals(Store.s(o, "orderType")));
        assertEquals("INIT", Store.s(order, "states"));
        // A failed payment must not create the membership.
        assertTrue(rows("memberships", m -> Store.i(m, "userId") == 1 && Store.i(m, "memberTypeId") == 2).isEmpty());

        // payNotify returns true when it handles the order number; it is what creates the
        // membership row checked next.
        assertTrue(OrderRoutes.payNotify(server.store, Store.s(order, "orderNo")));
        assertEquals(until, Store.s(last("memberships", m -> Store.i(m, "userId") == 1 && Store.i(m, "memberTypeId") == 2), "endTime"));
    }

    /**
     * The first tap starts a bargain of 10.0 for course 102 and relabels the button; the second
     * shows its progress dialog, whose buy button leads through a second dialog to
     * CourseBuyActivity and an INIT order linked to the bargain.
     */
    @Test
    public void aBargainIsStartedShowsItsTimeAndAmountAndBuysAtTheBargainedPrice() throws Exception {
        signIn(1);
        Intent intent = new Intent(context(), KpointDetailsActivity.class).putExtra("key_zhibo", 0).putExtra("key_free", "102");
        KpointDetailsActivity detail = screen(intent);
        tap(detail, R.id.bt_course_buy);
        JsonObject bargain = last("bargainPublishes", b -> Store.i(b, "userId") == 1 && Store.i(b, "courseId") == 102);
        assertEquals(10.0, bargain.get("bargainSumMoney").getAsDouble(), 0);
        assertEquals("查看我的砍价", text(detail, R.id.bt_course_buy));

        tap(detail, R.id.bt_course_buy);
        View progress = dialog();
        assertEquals("189.0", ((TextView) progress.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("99.0", ((TextView) progress.findViewById(R.id.tv_low_price)).getText().toString());
        assertEquals("23", ((TextView) progress.findViewById(R.id.tv_hour)).getText().toString());
        tap(progress.findViewById(R.id.iv_buy));
        View alone = dialog();
        assertEquals("189.0", ((TextView) alone.findViewById(R.id.tv_price_continu)).getText().toString());
        tap(alone.findViewById(R.id.iv_buy));

        Intent next = started(detail);
        // The dialogs may start other screens first; each started() call takes the next queued
        // intent and asserts one exists, so the loop fails instead of spinning once the queue is
        // empty. Intents without a component are skipped too.
        while (!CourseBuyActivity.class.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName())) {
            next = started(detail);
        }
        CourseBuyActivity buy = screen(next);
        assertEquals("189.0", text(buy, R.id.tv_actual));
        tap(buy, R.id.bt_buy);
        // Index 0 holds because user 1 has no earlier orders for course 102.
        JsonObject order = orders(1, 102).get(0);
        assertEquals(Store.i(bargain, "id"), Store.i(order, "bargainPublishId"));
        assertEquals(189.0, order.get("sumMoney").getAsDouble(), 0);
        assertEquals("INIT", Store.s(order, "states"));
    }
}
