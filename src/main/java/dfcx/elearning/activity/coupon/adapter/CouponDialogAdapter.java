/*
 * Fills each row of the coupon dialog list from a CouponEntity, showing the money value and a yuan
 * label with the minimum spend.
 */
package dfcx.elearning.activity.coupon.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.entity.CouponEntity;

public class CouponDialogAdapter extends BaseQuickAdapter<CouponEntity, BaseViewHolder> {
    public CouponDialogAdapter() {
        super(R.layout.item_dialog_coupon);
    }

    @Override
    protected void convert(BaseViewHolder holder, CouponEntity couponEntity) {
        Log.e("TAG", "convert: "+couponEntity.toString() );
        // With money 10 and requirement 100, the rows read "10/" and "元" followed by "[满100可用]" on
        // a new line.
        holder.setText(R.id.tv_money, couponEntity.getMoney()+"/")
                .setText(R.id.tv_desc,"元\n[满"+couponEntity.getRequirement()+ "可用]" );

    }
}
