/*
 * Exercises the My Orders tabs against seeded orders: cancelling, paying again, and opening the
 * course of a paid order. tab() picks a tab's fragment by its index in the fragment manager, and
 * states() reads an order's states straight from the store, so each tap is checked both in the
 * lists and in the backend.
 */
package dfcx.elearning.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.OrderRoutes;
import backend.Store;

import dfcx.elearning.R;
import dfcx.elearning.activity.buynowtwo.CourseBuyActivity;
import dfcx.elearning.activity.kpointdetails.KpointDetailsActivity;
import dfcx.elearning.activity.mepage.MyOrderActivity;

import org.junit.Test;

public class OrderListTest extends OrderScreens {

    /** The list of a tab: 0 all, 1 finished, 2 unpaid. */
    private static RecyclerView tab(MyOrderActivity orders, int index) {
        // The index works only while the fragments are added in tab order.
        Fragment page = orders.getSupportFragmentManager().getFragments().get(index);
        return page.getView().findViewById(R.id.rv_content);
    }

    private static String states(int orderId) {
        return Store.s(server.store.byId("orders", orderId), "states");
    }

    @Test
    public void unpaidOrdersAreCancelledOrPaidAgainAndOpenTheirCourse() throws Exception {
        signIn(1);
        // as the payment screen opens it once a payment is confirmed
        MyOrderActivity orders = screen(MyOrderActivity.class);
        assertEquals(9, tab(orders, 0).getAdapter().getItemCount());
        assertEquals(6, tab(orders, 1).getAdapter().getItemCount());
        RecyclerView unpaid = tab(orders, 2);
        assertEquals(2, unpaid.getAdapter().getItemCount());
        assertTrue(texts(row(unpaid, 0)), texts(row(unpaid, 0)).startsWith("DD202501061000000007\n待支付\n账户充值\n"));

        tap(row(unpaid, 0).findViewById(R.id.bt_order_cancel));
        assertEquals("订单已取消", lastToast());
        assertEquals("CANCEL", states(7));
        // The same adapter shrinks in place; the screen is not reopened.
        assertEquals(1, unpaid.getAdapter().getItemCount());

        tap(row(unpaid, 0).findViewById(R.id.bt_order_pay));
        CourseBuyActivity buy = screen(started(orders));
        assertEquals("服务规范套餐", text(buy, R.id.tv_course_name));
        assertEquals("149.0", text(buy, R.id.tv_actual));
        tap(buy, R.id.bt_buy);
        waitUntil("the payment's answer", () -> "支付失败".equals(lastToast()));
        assertEquals("INIT", states(6));

        // the payment service tells the replacement that the order is paid; paying again follows it
        assertTrue(OrderRoutes.payNotify(server.store, "DD202501051900000006"));
        // The same buy screen, tapped again after the notify, reports the order as paid and
        // closes.
        tap(buy, R.id.bt_buy);
        assertEquals("订单已支付", lastToast());
        assertTrue(buy.isFinishing());
        assertEquals(0, unpaid.getAdapter().getItemCount());
        // The empty-list view sits two parents above the RecyclerView.
        assertEquals(View.VISIBLE, ((View) unpaid.getParent().getParent()).findViewById(R.id.tv_no_order).getVisibility());

        RecyclerView all = tab(orders, 0);
        View paid = row(all, 1);
        assertTrue(texts(paid), texts(paid).startsWith("DD202501051900000006\n支付完成\n服务规范套餐\n"));
        ListView items = paid.findViewById(R.id.listView);
        tap(items.getChildAt(0));
        Intent course = started(orders);
        assertEquals(KpointDetailsActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("110", course.getStringExtra("key_free"));
    }

    @Test
    public void aCancelledOrderGivesItsCouponBackAndLeavesTheUnpaidTab() throws Exception {
        signIn(2);
        MyOrderActivity orders = screen(MyOrderActivity.class);
        RecyclerView unpaid = tab(orders, 2);
        assertTrue(texts(row(unpaid, 0)), texts(row(unpaid, 0)).contains("实际付款：84.0"));
        tap(row(unpaid, 0).findViewById(R.id.bt_order_cancel));
        assertEquals("CANCEL", states(11));
        assertEquals(1, Store.i(server.store.byId("userCoupons", 17), "status"));
        assertEquals(0, unpaid.getAdapter().getItemCount());
    }
}
