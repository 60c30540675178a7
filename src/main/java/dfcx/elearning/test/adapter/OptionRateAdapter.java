/*
 * Shows answer statistics for each option of a question. Each row gets an option image named from
 * the option's order, the number of people who chose it, and a progress bar set to its share of
 * all counts in the list. qstType picks between two families of image names.
 */
package dfcx.elearning.test.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.entity.TestResultBean;
import dfcx.elearning.test.view.OptionsProPortionProgressView;

import java.util.List;

public class OptionRateAdapter extends BaseQuickAdapter<TestResultBean.BaseQuestionBean.OptionListBean, BaseViewHolder> {

    private int qstType;

    public OptionRateAdapter(int layoutResId, List<TestResultBean.BaseQuestionBean.OptionListBean> data, int qstType) {
        super(layoutResId, data);
        this.qstType = qstType;
    }

    @Override
    protected void convert(BaseViewHolder holder, TestResultBean.BaseQuestionBean.OptionListBean item) {
        Log.e("TAG", "convert: ====" + qstType + "位置是：===" + holder.getAdapterPosition());
        int res = 0;
        // Types 5 and 2 use the "multi_option_" prefix and all other types use "option_", so order
        // "B" on a type-1 question looks up "option_b".
        if (qstType != 5 && qstType != 2) { //单选or判断
            try {
                res = mContext.getResources().getIdentifier("option_" + item.getOptOrder().toLowerCase(), "drawable", mContext.getPackageName());
            } catch (NullPointerException e) {
                Log.e("TAG", "convert: =======" + e.getMessage());
            }
        }
        else { // 多选
            try {
                res = mContext.getResources().getIdentifier("multi_option_" + item.getOptOrder().toLowerCase(), "drawable", mContext.getPackageName());
            } catch (NullPointerException e) {
                Log.e("TAG", "convert: =======" + e.getMessage());
            }

        }
        holder.setText(R.id.tv_option_order_num, item.getOptOrderNum() + "人").setImageResource(R.id.iv_option_order, res);
        OptionsProPortionProgressView rateView = holder.getView(R.id.option_rate);
        // The total is summed over the whole list again on every bind.
        int sum = 0;
        for (int i = 0; i < getData().size(); i++) {
            sum += getData().get(i).getOptOrderNum();
        }
        // The zero check avoids dividing by zero, and a zero total leaves the bar at its previous
        // progress. Integer division truncates, so counts of 1 and 2 give 33 and 66.
        if (sum > 0) {
            rateView.setProgress(item.getOptOrderNum() * 100 / sum);
        }
    }
}
