/*
 * Fills each exam card with a fixed background, the paper's name, its exam start and end times,
 * and its full score with a unit suffix. Null entries are skipped without touching the row.
 */
package dfcx.elearning.test.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.entity.TestListBean;

import java.util.List;

public class MyTestAdapter extends BaseQuickAdapter<TestListBean.PaperListBean, BaseViewHolder> {

    private boolean isBargain;

    public MyTestAdapter(int layoutResId, List<TestListBean.PaperListBean> data) {
        super(layoutResId, data);
    }

    public void setBargain(boolean bargain) {
        isBargain = bargain;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, TestListBean.PaperListBean item) {
        if (item == null) {
            return;
        }
        // The background is set on every bind, and the score is shown with "分" after it, so 100
        // reads as "满分：100分".
        holder.setBackgroundRes(R.id.rl_relativelayout, R.drawable.examination_bg)
                .setText(R.id.tv_title_test, item.getName())
                .setText(R.id.tv_do_time_start,"开始时间："+ item.getStartExamTime())
                .setText(R.id.tv_do_time_end,"结束时间："+ item.getEndExamTime())
                .setText(R.id.tv_full,"满分："+ item.getScore()+"分");
    }
}
