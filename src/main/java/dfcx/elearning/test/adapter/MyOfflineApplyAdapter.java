/*
 * Fills each offline-application row with the class name and the start and end times, with the
 * last three characters cut from each time string. A null entry returns early, so that row keeps
 * the text it was last bound with.
 */
package dfcx.elearning.test.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.entity.OfflineApplyListBean;

import java.util.List;

public class MyOfflineApplyAdapter extends BaseQuickAdapter<OfflineApplyListBean.OfflineApplyBean, BaseViewHolder> {

    private boolean isBargain;

    public MyOfflineApplyAdapter(int layoutResId, List<OfflineApplyListBean.OfflineApplyBean> data) {
        super(layoutResId, data);
    }

    public void setBargain(boolean bargain) {
        isBargain = bargain;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, OfflineApplyListBean.OfflineApplyBean item) {
        if (item == null) {
            return;
        }
        holder.setText(R.id.tv_problem_title, item.getClassName())
                .setText(R.id.tv_problem_start_time,"开始时间："+ item.getStartTime().substring(0,item.getStartTime().length()-3));
        holder
                .setText(R.id.tv_problem_end_time,"结束时间："+ item.getEndTime().substring(0,item.getEndTime().length()-3));
        LinearLayout view = holder.getView(R.id.ll_problem);
    }
}
