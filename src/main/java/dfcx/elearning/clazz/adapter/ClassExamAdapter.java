/*
 * Lists a class's exam papers by name; tapping a row routes by the paper's isOver value. A value
 * of 3 shows a toast and stops, 0 opens ResultActivity, and any other value opens
 * ProblemDetailActivity. Both launches carry the class id and fromActivity 2.
 */
package dfcx.elearning.clazz.adapter;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.ClassAllContentBean;
import dfcx.elearning.test.activity.problem.ProblemDetailActivity;
import dfcx.elearning.test.activity.result.ResultActivity;

import java.util.List;

public class ClassExamAdapter extends BaseQuickAdapter<ClassAllContentBean.ExampaperListBean, BaseViewHolder> {
    private int classId;
    public ClassExamAdapter(int layoutResId, @Nullable List<ClassAllContentBean.ExampaperListBean> data, int classId) {
        super(layoutResId, data);
        this.classId = classId;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassAllContentBean.ExampaperListBean item) {
        helper.setText(R.id.tv_exam_name, item.getName());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Checked before the intent is given a target, and the return skips startActivity,
                // so nothing is launched.
                if (item.getIsOver()==3){
                    ToastUtil.showShort("未参加该考试！");
                    return;
                }
                if (item.getIsOver() == 0) {
                    intent.setClass(mContext, ResultActivity.class);
                    // ResultActivity receives every id as a string, with examId fixed to "0". The
                    // other branch puts the id and classId unconverted, so each receiver must read
                    // the matching extra type.
                    intent.putExtra("paperId", String.valueOf(item.getId()));
                    intent.putExtra("examId",  String.valueOf(0));
                    intent.putExtra("classId",  String.valueOf(classId));
                    intent.putExtra("fromActivity",  2);
                } else {
                    intent.setClass(mContext, ProblemDetailActivity.class);
                    intent.putExtra("memberPaperId", item.getId());
                    intent.putExtra("classId", classId);
                    intent.putExtra("type", 1);
                    intent.putExtra("fromActivity",  2);
                }
                // One startActivity call serves both branches, using whichever target was set
                // above.
                mContext.startActivity(intent);
            }
        });
    }
}
