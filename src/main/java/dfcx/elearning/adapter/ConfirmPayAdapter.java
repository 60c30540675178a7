/*
 * Lists the goods in a points-payment confirmation, showing each item's name, its price in points,
 * the quantity, and an image loaded with Glide from a fixed base URL.
 */
package dfcx.elearning.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.activity.yingxiao.shop_detail.entity.ShopOrderInfoEntity;

import java.util.List;

public class ConfirmPayAdapter extends BaseQuickAdapter<ShopOrderInfoEntity.EntityBean.CommodityDtoBean, BaseViewHolder> {
    public ConfirmPayAdapter(List<ShopOrderInfoEntity.EntityBean.CommodityDtoBean> data) {
        super(R.layout.item_confirm_pay, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopOrderInfoEntity.EntityBean.CommodityDtoBean item) {
        ImageView imageView = helper.getView(R.id.goods_img);
        helper.setText(R.id.name_tv, item.getCourseName());
        // The price gets a points suffix and the quantity an "x " prefix, so a price of 100 with
        // an amount of 2 shows "100积分" and "x 2".
        helper.setText(R.id.price_tv, item.getIntegralPrice() + "积分");
        helper.setText(R.id.number_tv, "x " + item.getAmount());

        // The placeholder image shows both while the image loads and when the load fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder);

        // The logo is a path relative to the base URL, joined by plain string concatenation.
        Glide.with(mContext).load("https://elearning.example/edu/" + item.getLogo()).apply(options).into(imageView);
    }
}
