/*
 * Shows each offline class to choose from as a single text: the class name on one line, then its
 * start and end dates in parentheses on the next. Null entries leave the row untouched.
 */
package dfcx.elearning.test.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.entity.OfflineApplyClassListBean;

import java.util.List;

public class OfflineApplyChooseClassAdapter extends BaseQuickAdapter<OfflineApplyClassListBean, BaseViewHolder> {

    private boolean isBargain;

    public OfflineApplyChooseClassAdapter(int layoutResId, List<OfflineApplyClassListBean> data) {
        super(layoutResId, data);
    }

    public void setBargain(boolean bargain) {
        isBargain = bargain;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, OfflineApplyClassListBean item) {
        if (item == null) {
            return;
        }
        // The newline splits the text into the name and the date range, so a name N with range S
        // to E reads "N", then "(S至E)".
        holder.setText(R.id.tv_offline_apply_class_name, item.getOfflineClassName()
        +"\n(" + item.getStartTimeStr() + "至" + item.getEndTimeStr()+")");
    }
}
