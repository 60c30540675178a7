/*
 * Renders each coupon on the coupon home list. Each row shows the amount in an enlarged font, the
 * minimum spend, a description and a claim-state label. Taps on that label reach the adapter's
 * child-click listener.
 */
package dfcx.elearning.activity.coupon.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.entity.CouponEntity;
import dfcx.elearning.utils.SpanUtils;

public class CouponHomeAdapter extends BaseQuickAdapter<CouponEntity, BaseViewHolder> {
    public CouponHomeAdapter() {
        super(R.layout.item_coupon_all);
    }

    @Override
    protected void convert(BaseViewHolder holder, CouponEntity couponEntity) {
        // The %1$s slot takes getLimitAmount, so a limit of 50 reads "满50元可用".
        holder.setText(R.id.tv_money,new SpanUtils().append(String.valueOf(couponEntity.getAmount())).setFontSize(35, true).create())
                .setText(R.id.tv_requirement,String.format("满%1$s元可用",couponEntity.getLimitAmount()))
                .setText(R.id.tv_desc,couponEntity.getInfo())
                .addOnClickListener(R.id.tv_state);

        TextView tvState=(TextView)holder.getView(R.id.tv_state);
        // Only status 0 shows the claim prompt "立即领取". Any other value, including unexpected ones,
        // shows "已领取".
        if (couponEntity.getStatus()==0){
            tvState.setText("立即领取");
        }else {
            tvState.setText("已领取");
        }
    }
}
