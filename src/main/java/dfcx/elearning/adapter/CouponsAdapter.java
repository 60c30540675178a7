/*
 * Shows coupon cards. When type is not 0, the user can tick usable coupons, and the adapter keeps
 * a running count and money total that it reports to a listener after each tick. The ticked state
 * for each adapter position is kept in a SparseBooleanArray, so recycled rows restore their
 * checkbox. The count and total are changed by plus or minus steps on each click, not recomputed
 * from the cache.
 */
package dfcx.elearning.adapter;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.entity.MeCouPonsEntity;
import dfcx.elearning.utils.SpanUtils;

import java.util.List;

public class CouponsAdapter extends BaseQuickAdapter<MeCouPonsEntity.EntityBean.CouponListBean, BaseViewHolder> {

    /**
     * Fixed at construction. A value of 0 hides the checkboxes.
     */
    private int type = 0;

    private OnCardSelectedChangeListener mChangeListener;

    private int mSelectedCount;
    private double mTotalMoney;

    /**
     * Maps an adapter position to whether that coupon is ticked. Positions never ticked read as
     * false.
     */
    private SparseBooleanArray mCacheSelected = new SparseBooleanArray();

    public CouponsAdapter(List<MeCouPonsEntity.EntityBean.CouponListBean> data, int type) {
        super(R.layout.new_item_record, data);
        this.type = type;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MeCouPonsEntity.EntityBean.CouponListBean item) {
        // The amount is drawn as a small currency sign followed by a large figure. For the
        // validity dates only the part before the first space is kept, so a start time of "D T"
        // shows as "D".
        helper.setText(R.id.tv_money, new SpanUtils().append("￥").setFontSize(15, true)
                .append(String.valueOf(item.getAmount())).setFontSize(38, true).create())
                .setText(R.id.tv_requirement, String.format("满%1$s可立即使用", item.getLimitAmount()))
                .setText(R.id.tv_number, "编号: " + item.getCouponCode())
                .setText(R.id.tv_desc, item.getTitle())
                .setText(R.id.tv_time, String.format("%1$s - %2$s", item.getStartTime().split(" ")[0], item.getEndTime().split(" ")[0]))
                .setImageResource(R.id.iv_card_bg, item.getStatus() == 1 ? R.drawable.ic_coupon_card_available : R.drawable.ic_coupon_card_used);

        final CheckBox cbCheck = helper.getView(R.id.cb_check);
        if (type == 0) {
            cbCheck.setVisibility(View.GONE);
        }
        // Only coupons with status 1 can be ticked; all others show a disabled checkbox.
        cbCheck.setEnabled(item.getStatus() == 1);
        cbCheck.setChecked(mCacheSelected.get(helper.getAdapterPosition()));

        cbCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox toggles before its click listener runs, so isChecked is the new
                // state. Ticking coupons of 10 and 5 gives a count of 2 and a total of 15, and
                // then unticking the 5 gives 1 and 10.
                final boolean isChecked = cbCheck.isChecked();
                mSelectedCount += isChecked ? 1 : -1;
                mTotalMoney += isChecked ? item.getAmount() : -item.getAmount();
                // The position is read when the click happens, so the cache entry matches the
                // row's current place in the list.
                mCacheSelected.put(helper.getAdapterPosition(), isChecked);
                if (mChangeListener != null) {
                    mChangeListener.onChanged(mSelectedCount, mTotalMoney);
                }
            }
        });
    }

    /**
     * Optional: when no listener is set, the totals are still updated but nobody is notified.
     */
    public void setCardSelectedChangeListener(OnCardSelectedChangeListener changeListener) {
        mChangeListener = changeListener;
    }

    public interface OnCardSelectedChangeListener {
        void onChanged(int selectedCount, double totalMoney);
    }
}
