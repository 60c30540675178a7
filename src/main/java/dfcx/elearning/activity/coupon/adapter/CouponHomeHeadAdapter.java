/*
 * Binds the header coupon cards, showing each coupon's amount and minimum spend. Each card
 * registers its receive icon so that taps reach the adapter's child-click listener.
 */
package dfcx.elearning.activity.coupon.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.entity.CouponEntity;

public class CouponHomeHeadAdapter extends BaseQuickAdapter<CouponEntity, BaseViewHolder> {
    public CouponHomeHeadAdapter() {
        super(R.layout.item_coupon_head);
    }

    @Override
    protected void convert(BaseViewHolder holder, CouponEntity couponEntity) {
        Log.e("TAG", "convert: "+couponEntity.getMoney() );
        // The amount is turned into a string first, so the text overload of setText is used,
        // whatever numeric type getAmount returns.
        holder.setText(R.id.tv_money, String.valueOf(couponEntity.getAmount()))
                .setText(R.id.tv_requirement,String.format("满%1$s元可用",couponEntity.getLimitAmount()))
                .addOnClickListener(R.id.iv_receive);

    }
}
