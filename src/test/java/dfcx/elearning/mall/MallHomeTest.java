/*
 * Walks the points mall from the sign-in centre to the home list, a category's goods list and the
 * goods' detail links, as user 1. The home list holds a header row with the points and the
 * exchange-record button, followed by two category rows that each carry a nested list of
 * recommended goods. Each launch is checked with started, which takes the next started intent from
 * the activity's queue, so every click must be followed by its check in the same order.
 */
package dfcx.elearning.mall;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import dfcx.elearning.R;
import dfcx.elearning.activity.yingxiao.exchange_record.ExchangeRecordActivity;
import dfcx.elearning.activity.yingxiao.intergral_mail.IntegralMallActivity;
import dfcx.elearning.activity.yingxiao.intergral_mail.IntegralMallListActivity;
import dfcx.elearning.activity.yingxiao.shop_detail.ShopDetialActivity;
import dfcx.elearning.activity.yingxiao.sign_center.SignCenterActivity;

import org.junit.Test;

public class MallHomeTest extends MallTest {

    @Test
    public void mallHomeAndTheGoodsOfEachCategory() throws Exception {
        SignCenterActivity centre = signCentre(1);
        click(centre.findViewById(R.id.ll_mall));
        IntegralMallActivity mall = open(started(centre, IntegralMallActivity.class));
        settle();
        RecyclerView home = mall.findViewById(R.id.recycler_view);
        // Three rows: the header at 0 and one row for each of two categories.
        assertEquals(3, count(home));
        assertEquals("1280", text(row(home, 0), R.id.integral_tv));
        View first = row(home, 1);
        assertEquals("精选好物", text(first, R.id.tv_item_name));
        RecyclerView goods = first.findViewById(R.id.rv_item_recommend);
        assertEquals(4, count(goods));
        assertEquals("不锈钢保温杯", text(row(goods, 0), R.id.recommendTitle));
        assertEquals("300", text(row(goods, 0), R.id.jifen_number));
        // Row 0 of the goods shows its points price and remaining stock, and row 1 a money price.
        assertEquals("25", text(row(goods, 0), R.id.remain_number));
        assertEquals("19.9", text(row(goods, 1), R.id.money_number));
        View second = row(home, 2);
        assertEquals("课程兑换", text(second, R.id.tv_item_name));
        assertEquals(4, count(second.findViewById(R.id.rv_item_recommend)));
        click(row(goods, 0));
        // The goods row passes its id as a string extra.
        assertEquals("1", started(mall, ShopDetialActivity.class).getStringExtra("shopId"));
        click(row(home, 0).findViewById(R.id.recode_btn));
        started(mall, ExchangeRecordActivity.class);

        // The home row is fetched again after the clicks above; row lays the list out afresh
        // before looking it up.
        click(row(home, 1).findViewById(R.id.tv_more));
        Intent more = started(mall, IntegralMallListActivity.class);
        // The more link passes the category id, which the list screen selects as tab 1 of its four
        // tabs.
        assertEquals("1", more.getStringExtra("id"));
        IntegralMallListActivity list = open(more);
        settle();
        RecyclerView tabs = list.findViewById(R.id.mall_title_recyclerView);
        assertEquals(4, count(tabs));
        assertEquals("精选好物", text(row(tabs, 1), R.id.mail_title_true_tv));
        RecyclerView grid = list.findViewById(R.id.recycler_view);
        assertEquals(5, count(grid));
        assertEquals("护眼台灯", text(row(grid, 4), R.id.recommendTitle));

        click(row(tabs, 0));
        settle();
        // Tab 0 shows a first page of 10 goods, and scrolling to the end adds 4 more, for 14 in
        // all.
        assertEquals(10, count(grid));
        loadMore(grid, 14);
        click(row(tabs, 3));
        settle();
        // Tab 3 swaps the grid for its own 5 goods, led by the one with id 9.
        assertEquals(5, count(grid));
        assertEquals("皮面笔记本", text(row(grid, 0), R.id.recommendTitle));
        click(row(grid, 0));
        assertEquals("9", started(list, ShopDetialActivity.class).getStringExtra("shopId"));
    }
}
