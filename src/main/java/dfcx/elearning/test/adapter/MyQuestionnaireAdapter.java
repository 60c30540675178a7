/*
 * Fills each questionnaire row with its name and its exam start and end times. The times are shown
 * exactly as received, with a fixed prefix. A null entry returns early, so that row keeps its
 * previous text.
 */
package dfcx.elearning.test.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.entity.QuestionnaireListBean;

import java.util.List;

public class MyQuestionnaireAdapter extends BaseQuickAdapter<QuestionnaireListBean.PaperListBean, BaseViewHolder> {

    private boolean isBargain;

    public MyQuestionnaireAdapter(int layoutResId, List<QuestionnaireListBean.PaperListBean> data) {
        super(layoutResId, data);
    }

    public void setBargain(boolean bargain) {
        isBargain = bargain;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, QuestionnaireListBean.PaperListBean item) {
        // Null entries are skipped, and the recycled row's earlier values stay visible.
        if (item == null) {
            return;
        }
        holder.setText(R.id.tv_problem_title, item.getName())
                .setText(R.id.tv_problem_start_time,"开始时间："+ item.getStartExamTime());
        holder
                .setText(R.id.tv_problem_end_time,"结束时间："+ item.getEndExamTime());
        LinearLayout view = holder.getView(R.id.ll_problem);
    }
}
