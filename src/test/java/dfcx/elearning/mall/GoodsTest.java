/*
 * Covers the goods detail screen, its order dialog and the full review list. The dialog's model
 * and quantity choice becomes the shopInfo array, holding goods id, quantity and model id, that
 * ConfirmOrderActivity receives. The check before ordering refuses a user short of points and
 * goods that are sold out. Goods without models send an empty model id.
 */
package dfcx.elearning.mall;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import dfcx.elearning.R;
import dfcx.elearning.activity.yingxiao.comment_list.CommentListActivity;
import dfcx.elearning.activity.yingxiao.confirm_order.ConfirmOrderActivity;
import dfcx.elearning.activity.yingxiao.shop_detail.ShopDetialActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class GoodsTest extends MallTest {

    /** The goods detail as the mall's grids open it. */
    private static ShopDetialActivity detail(int goodsId) throws Exception {
        // The grids pass the goods id as the string extra "shopId".
        ShopDetialActivity detail = open(new Intent(context(), ShopDetialActivity.class)
                .putExtra("shopId", String.valueOf(goodsId)));
        settle();
        return detail;
    }

    /** The model and quantity dialog that 立即兑换 opens. */
    private static View orderDialog(ShopDetialActivity detail) {
        // The dialog opened by this tap must be the latest one, because that is the one whose
        // decor view is returned.
        click(detail.findViewById(R.id.tv_exchange));
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.getWindow().getDecorView();
    }

    @Test
    public void goodsDetailWithItsReviewsThenModelAndQuantity() throws Exception {
        signIn(1);
        ShopDetialActivity detail = detail(1);
        assertEquals("不锈钢保温杯", text(detail, R.id.tv_shop_name));
        assertEquals("300积分", text(detail, R.id.tv_shop_price));
        assertEquals("不锈钢保温杯，积分兑换专享。", text(detail, R.id.tv_shop_content).trim());
        RecyclerView reviews = detail.findViewById(R.id.rv_comment);
        // The detail shows 3 reviews; CommentListActivity pages through all 12.
        assertEquals(3, count(reviews));
        assertEquals("张三", text(row(reviews, 0), R.id.item_user_name));
        assertEquals("杯子保温效果很好，一上午水还是热的", text(row(reviews, 0), R.id.item_user_comment));
        assertEquals("2025-03-20", text(row(reviews, 0), R.id.item_user_time));

        View dialog = orderDialog(detail);
        assertEquals("300积分", text(dialog, R.id.tv_money));
        assertEquals("库存25个", text(dialog, R.id.tv_number));
        assertEquals("1", text(dialog, R.id.good_buy_number));
        click(dialog.findViewById(R.id.img_add));
        assertEquals("2", text(dialog, R.id.good_buy_number));
        ViewGroup models = dialog.findViewById(R.id.xinghao_type_recyclerview);
        // Model 1 has no stock, so the quantity drops to 0 and confirming only shows a toast.
        click(models.getChildAt(1));
        assertEquals("库存0个", text(dialog, R.id.tv_number));
        assertEquals("0", text(dialog, R.id.good_buy_number));
        click(dialog.findViewById(R.id.tv_confirm));
        assertEquals("购买数量不能为0", lastToast());
        // Picking model 0 again sets the quantity back to 1, and one tap on add makes it 2, which
        // gives {"1","2","101"}.
        click(models.getChildAt(0));
        click(dialog.findViewById(R.id.img_add));
        click(dialog.findViewById(R.id.tv_confirm));
        settle();
        Intent confirm = started(detail, ConfirmOrderActivity.class);
        assertArrayEquals(new String[]{"1", "2", "101"}, confirm.getStringArrayExtra("shopInfo"));
    }

    @Test
    public void theCheckBeforeTheOrderRefusesWhatCannotBeHad() throws Exception {
        // User 3 has fewer than the 300 points the cup costs, so nothing is started.
        signIn(3);
        ShopDetialActivity detail = detail(1);
        click(orderDialog(detail).findViewById(R.id.tv_confirm));
        settle();
        assertEquals("积分不足", lastToast());
        assertNull(shadowOf(detail).getNextStartedActivity());

        signIn(1);
        detail = detail(7);
        View dialog = orderDialog(detail);
        // Goods 7 has no models, so the model list is hidden, and it is reported sold out before
        // any settle.
        assertEquals(View.GONE, dialog.findViewById(R.id.xinghao_type_recyclerview).getVisibility());
        click(dialog.findViewById(R.id.tv_confirm));
        assertEquals("商品已售空", lastToast());
        detail = detail(5);
        click(orderDialog(detail).findViewById(R.id.tv_confirm));
        settle();
        // Goods 5 has no model, so the third slot of shopInfo is empty.
        assertArrayEquals(new String[]{"5", "1", ""},
                started(detail, ConfirmOrderActivity.class).getStringArrayExtra("shopInfo"));
    }

    @Test
    public void allReviewsOfTheGoodsPaged() throws Exception {
        signIn(2);
        ShopDetialActivity detail = detail(1);
        click(detail.findViewById(R.id.tv_comment_more));
        Intent intent = started(detail, CommentListActivity.class);
        // The review list gets the goods id under "orderId" and type 14, the type reviews are
        // stored with.
        assertEquals(1, intent.getIntExtra("orderId", 0));
        assertEquals(14, intent.getIntExtra("type", 0));
        CommentListActivity list = open(intent);
        settle();
        RecyclerView reviews = list.findViewById(R.id.recycler_view);
        assertEquals(10, count(reviews));
        View first = row(reviews, 0);
        assertEquals("张三", text(first, R.id.user_name_tv));
        assertEquals("2025-03-20 09:00:00", text(first, R.id.user_time_tv));
        // The first review carries 2 images.
        assertEquals(2, count(first.findViewById(R.id.item_recycler_view)));
        loadMore(reviews, 12);
        reviews.scrollToPosition(11);
        // At the end, a further scroll only brings the toast, and the count stays at 12.
        waitUntil("the end of the reviews", () -> "无法加载更多".equals(lastToast()));
        assertEquals(12, count(reviews));
    }
}
