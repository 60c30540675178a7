/*
 * Covers point exchanges from the confirm screen through records and reviews, checking the screens
 * and the rows in server.store together. The shopInfo extra holds goods id, quantity and model id,
 * the same array the goods dialog builds in GoodsTest. The cases are an order paid in points, one
 * with cash that stays INIT until OrderRoutes.payNotify is called with its order number, a user
 * without an address, points that no longer cover the price, and record screens with parcel traces
 * and reviews, with and without photos.
 */
package dfcx.elearning.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import backend.OrderRoutes;

import com.google.gson.JsonObject;
import com.lzy.imagepicker.bean.ImageItem;

import dfcx.elearning.R;
import dfcx.elearning.activity.address.activity.ReceiptAddressActivity;
import dfcx.elearning.activity.address.entity.ReceiveAddreEntity;
import dfcx.elearning.activity.yingxiao.confirm_order.ConfirmOrderActivity;
import dfcx.elearning.activity.yingxiao.exchange_record.ExchangeRecordActivity;
import dfcx.elearning.activity.yingxiao.publish_comment.PublishGoodCommentActivity;
import dfcx.elearning.activity.yingxiao.wuliu_info.WuLiuInfoActivity;
import dfcx.elearning.clazz.activity.publish.PublishActivity;
import dfcx.elearning.entity.ExChangeRecordEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;

public class ExchangeTest extends MallTest {

    /**
     * The number field's EditText must be its first child, or the cast fails.
     */
    private static void type(View numberEditText, String text) {
        ((EditText) ((ViewGroup) numberEditText).getChildAt(0)).setText(text);
    }

    @Test
    public void confirmAnExchangeToAnotherAddressAndPayWithPoints() throws Exception {
        signIn(1);
        ConfirmOrderActivity confirm = open(new Intent(context(), ConfirmOrderActivity.class)
                .putExtra("shopInfo", new String[]{"1", "2", "101"}));
        settle();
        View line = row((RecyclerView) confirm.findViewById(R.id.recycler_view), 0);
        assertEquals("不锈钢保温杯", text(line, R.id.name_tv));
        assertEquals("x 2", text(line, R.id.number_tv));
        // Two cups at 300 points each make 600 points and no cash.
        assertEquals("600积分 + ￥0", text(confirm, R.id.price_real_tv));
        assertEquals("可用1280积分", text(confirm, R.id.tv_confirm_jifen));
        assertEquals("北京市 北京市 朝阳区 建国路88号", text(confirm, R.id.address_tv));

        click(confirm.findViewById(R.id.address_rl));
        // The address row starts the address list for a result. The result comes back with request
        // code 1001 and the entity under "address_extra", and it replaces the address shown.
        Intent pick = shadowOf(confirm).getNextStartedActivityForResult().intent;
        assertEquals(ReceiptAddressActivity.class.getName(), pick.getComponent().getClassName());
        ReceiveAddreEntity picked = bean(ReceiveAddreEntity.class, "id", 2, "name", "张三",
                "phone", "13800000001", "address", "广东省 广州市 天河区 体育西路100号");
        shadowOf(confirm).receiveResult(pick, 1001, new Intent().putExtra("address_extra", picked));
        assertEquals("广东省 广州市 天河区 体育西路100号", text(confirm, R.id.address_tv));

        click(confirm.findViewById(R.id.enter_buy_bt));
        settle();
        assertEquals("兑换成功", lastToast());
        started(confirm, ExchangeRecordActivity.class);
        assertTrue(confirm.isFinishing());
        // 1280 points less the 600 spent leaves 680.
        assertEquals(680, points(1));
        // Exchanges with ids above 8012 are the ones this test made.
        JsonObject made = rows("exchanges", x -> x.get("id").getAsInt() > 8012).get(0);
        assertEquals("SUCCESS", made.get("states").getAsString());
        assertEquals(2, made.get("addressId").getAsInt());
        assertEquals(2, made.get("count").getAsInt());
        // Model 0 of goods 1 now reads 23, which is the 25 in stock shown by the goods dialog less
        // the 2 bought.
        assertEquals(23, server.store.byId("commodities", 1).getAsJsonArray("models").get(0)
                .getAsJsonObject().get("sellAmount").getAsInt());
        assertEquals(1, rows("integralRecords", x -> x.get("type").getAsString().equals("COMMODITY")
                && x.get("integral").getAsInt() == 600).size());
    }

    /** Goods for points and cash wait for their payment, which the notice of its order number completes. */
    @Test
    public void anExchangeWithCashIsPaidWhenItsPaymentIsNotified() throws Exception {
        signIn(1);
        ConfirmOrderActivity confirm = open(new Intent(context(), ConfirmOrderActivity.class)
                .putExtra("shopInfo", new String[]{"2", "1", "201"}));
        settle();
        assertEquals("800积分 + ￥19.9", text(confirm, R.id.price_real_tv));
        click(confirm.findViewById(R.id.enter_buy_bt));
        // The cash part is not paid here, so the screen waits for the failure toast while the
        // order already exists.
        waitUntil("the payment's answer", () -> "支付失败".equals(lastToast()));
        JsonObject made = rows("exchanges", x -> x.get("id").getAsInt() > 8012).get(0);
        assertEquals("INIT", made.get("states").getAsString());
        // The 800 points are taken when the order is made, before payment: 1280 − 800 = 480.
        assertEquals(480, points(1));

        assertTrue(OrderRoutes.payNotify(server.store, made.get("orderNo").getAsString()));
        // The same object read earlier now shows SUCCESS, so payNotify changes the stored row in
        // place.
        assertEquals("SUCCESS", made.get("states").getAsString());
    }

    /** Goods to be sent, bought by a user without an address: the address list opens first. */
    @Test
    public void anExchangeWithoutAnAddressAsksForOneFirst() throws Exception {
        signIn(3);
        // User 3 gets enough points, so the missing address is the only thing that stops the
        // order.
        server.store.byId("users", 3).addProperty("integral", 1000);
        ConfirmOrderActivity confirm = open(new Intent(context(), ConfirmOrderActivity.class)
                .putExtra("shopInfo", new String[]{"1", "1", "101"}));
        settle();
        click(confirm.findViewById(R.id.enter_buy_bt));
        Intent pick = shadowOf(confirm).getNextStartedActivityForResult().intent;
        assertEquals(ReceiptAddressActivity.class.getName(), pick.getComponent().getClassName());
        settle();
        // Asking for an address wrote no exchange for user 3.
        assertEquals(0, rows("exchanges", x -> x.get("userId").getAsInt() == 3).size());
    }

    @Test
    public void anExchangeThePointsNoLongerCoverTakesNothing() throws Exception {
        signIn(1);
        ConfirmOrderActivity confirm = open(new Intent(context(), ConfirmOrderActivity.class)
                .putExtra("shopInfo", new String[]{"3", "1", "301"}));
        // Goods 3 costs 1500 points and user 1 holds 1280, so the shortage is reported as soon as
        // the screen opens.
        settle();
        assertEquals("积分不足", lastToast());
        server.store.byId("users", 1).addProperty("integral", 1500);
        confirm = open(new Intent(context(), ConfirmOrderActivity.class).putExtra("shopInfo", new String[]{"3", "1", "301"}));
        settle();
        assertEquals("1500积分 + ￥0", text(confirm, R.id.price_real_tv));
        // spent elsewhere before the order is made
        server.store.byId("users", 1).addProperty("integral", 1400);
        click(confirm.findViewById(R.id.enter_buy_bt));
        settle();
        // The backend refuses the order at submit time. Points stay at 1400, and user 1 still has
        // the 11 exchanges seen in the records test.
        assertEquals("积分不足", lastToast());
        assertEquals(1400, points(1));
        assertEquals(11, rows("exchanges", x -> x.get("userId").getAsInt() == 1).size());
    }

    @Test
    public void exchangeRecordsWithTheirParcelAndAReview() throws Exception {
        signIn(1);
        ExchangeRecordActivity records = open(new Intent(context(), ExchangeRecordActivity.class));
        settle();
        RecyclerView list = records.findViewById(R.id.recycler_view);
        // 10 records on the first page and 11 in all; order 8001 comes first.
        assertEquals(10, count(list));
        assertEquals("订单号：8001", text(row(list, 0), R.id.tv_order_no));
        loadMore(list, 11);

        click(row(list, 0).findViewById(R.id.watch_btn));
        // Opens the parcel screen with the intent the records screen started.
        WuLiuInfoActivity parcel = open(started(records, WuLiuInfoActivity.class));
        settle();
        assertEquals("订单编号：8001", text(parcel, R.id.tv_order_no));
        RecyclerView steps = parcel.findViewById(R.id.rv_trace);
        assertEquals(3, count(steps));
        assertEquals("已签收，签收人：张三", text(row(steps, 0), R.id.tvAcceptStation));
        click(row(list, 1).findViewById(R.id.watch_btn));
        parcel = open(started(records, WuLiuInfoActivity.class));
        settle();
        // The second order has no trace, so the empty view is shown.
        assertEquals(View.VISIBLE, parcel.findViewById(R.id.tv_empty).getVisibility());

        click(row(list, 0).findViewById(R.id.pingjia_btn));
        Intent review = started(records, PublishActivity.class);
        // The review screen gets the goods id as classId and type 14, and the comment is stored
        // with the same type and the goods id as otherId.
        assertEquals(1, review.getIntExtra("classId", 0));
        assertEquals(14, review.getIntExtra("type", 0));
        PublishActivity publish = open(review);
        type(publish.findViewById(R.id.afet_publish), "杯子很好用，保温时间长");
        click(publish.findViewById(R.id.publish_shop_btn));
        settle();
        assertEquals("发表：评价成功", lastToast());
        assertEquals(1, rows("comments", c -> c.get("type").getAsInt() == 14 && c.get("otherId").getAsInt() == 1
                && c.get("content").getAsString().equals("杯子很好用，保温时间长")).size());

        signIn(3);
        records = open(new Intent(context(), ExchangeRecordActivity.class));
        settle();
        // User 3 has no exchanges, so the empty placeholder is shown.
        assertEquals(View.VISIBLE, records.findViewById(R.id.record_default).getVisibility());
    }

    @Test
    public void reviewAnExchangedItemWithPhotos() throws Exception {
        signIn(1);
        ExChangeRecordEntity.EntityBean.RecordBean record = bean(ExChangeRecordEntity.EntityBean.RecordBean.class,
                "orderId", 8001, "courseId", 1);
        PublishGoodCommentActivity screen = open(new Intent(context(), PublishGoodCommentActivity.class)
                .putExtra("recordPublishGoodComment", record));
        int before = rows("comments", c -> true).size();
        click(screen.findViewById(R.id.publish_btn));
        settle();
        // Publishing with no text writes no comment.
        assertEquals(before, rows("comments", c -> true).size());

        // Row 0 of the image grid is the tile that opens the picker.
        click(row((RecyclerView) screen.findViewById(R.id.rv_publish_img), 0));
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        ArrayList<ImageItem> photos = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            File file = new File(context().getCacheDir(), "goods-" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Writes a real 8×8 PNG so the upload has file bytes to read.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ImageItem item = new ImageItem();
            item.path = file.getPath();
            photos.add(item);
        }
        // The picker result comes back with request code 1004 and the items under
        // "extra_result_items". The grid then holds 3 tiles: the 2 photos and the add tile.
        shadowOf(screen).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", photos));
        assertEquals(3, count(screen.findViewById(R.id.rv_publish_img)));
        type(screen.findViewById(R.id.publish_editext), "包装很用心，实物和图片一致");
        click(screen.findViewById(R.id.publish_btn));
        // The screen closes only after the review is posted, so finishing is the signal to wait
        // for.
        waitUntil("the review", screen::isFinishing);
        assertEquals("评价成功", lastToast());
        JsonObject review = rows("comments", c -> c.get("content").getAsString().equals("包装很用心，实物和图片一致")).get(0);
        assertEquals(14, review.get("type").getAsInt());
        assertEquals(2, review.getAsJsonArray("images").size());
        // The stored image name maps to an uploaded file with bytes in it.
        assertTrue(server.store.upload(review.getAsJsonArray("images").get(0).getAsString()).length > 0);
    }
}
