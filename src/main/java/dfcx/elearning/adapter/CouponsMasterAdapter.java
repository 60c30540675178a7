/*
 * Renders coupon rows with a layout the caller passes in. Each row is filled with the amount, the
 * spend limit, the code and the end time, and the status code switches how the row is shown. Codes
 * 1 and 5 show the usable section on the normal background. Codes 2, 3, 4 and 6 hide that section
 * and show a status label on a used or expired background. A tap on the ll view reaches the owning
 * screen as a child click.
 */
package dfcx.elearning.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.entity.MeCouPonsEntity;

import java.util.List;

public class CouponsMasterAdapter extends BaseQuickAdapter<MeCouPonsEntity.EntityBean.CouponListBean, BaseViewHolder> {
    public CouponsMasterAdapter(int layoutResId, List<MeCouPonsEntity.EntityBean.CouponListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeCouPonsEntity.EntityBean.CouponListBean item) {
        // Joining the numbers with an empty string turns them into text, so setText's CharSequence
        // overload is used and not one that takes an int resource id.
        helper.setText(R.id.tv_record_money, item.getAmount() + "")
                .setText(R.id.tv_money, item.getLimitAmount() + "")
                .setText(R.id.tv_number, item.getCouponCode())
                .setText(R.id.tv_data, item.getEndTime());

        helper.addOnClickListener(R.id.ll);

        // Each handled case sets both the usable section and the status label, so a recycled row
        // does not mix the two.
        switch (item.getStatus()) {
            case 1:
                /*可使用*/
                helper.setVisible(R.id.ll_coupons, true)
                        .setVisible(R.id.tv_states, false)
                        .setBackgroundRes(R.id.rl_coupons, R.drawable.coupons);
                break;
            case 2:
                /*已使用*/
                helper.setVisible(R.id.ll_coupons, false)
                        .setVisible(R.id.tv_states, true)
                        .setText(R.id.tv_states, "已使用")
                        .setBackgroundRes(R.id.rl_coupons, R.drawable.coupons_used);

                break;
            case 3:
                /*已过期*/
                helper.setVisible(R.id.ll_coupons, false)
                        .setVisible(R.id.tv_states, true)
                        .setText(R.id.tv_states, "已过期")
                        .setBackgroundRes(R.id.rl_coupons, R.drawable.coupons_expired);

                break;
            // Cancelled coupons share the expired background with code 3 and differ only in their
            // label text.
            case 4:
                /*作废*/
                helper.setVisible(R.id.ll_coupons, false)
                        .setVisible(R.id.tv_states, true)
                        .setText(R.id.tv_states, "已作废")
                        .setBackgroundRes(R.id.rl_coupons, R.drawable.coupons_expired);
                break;
            // Code 5 is shown exactly like code 1, with the usable section and the normal
            // background.
            case 5:
                helper.setVisible(R.id.ll_coupons, true)
                        .setVisible(R.id.tv_states, false)
                        .setBackgroundRes(R.id.rl_coupons, R.drawable.coupons);
                break;
            // Frozen coupons also use the expired background, with their own label.
            case 6:
                /*冻结*/
                helper.setVisible(R.id.ll_coupons, false)
                        .setVisible(R.id.tv_states, true)
                        .setText(R.id.tv_states, "已冻结")
                        .setBackgroundRes(R.id.rl_coupons, R.drawable.coupons_expired);
                break;
        }
    }
}
