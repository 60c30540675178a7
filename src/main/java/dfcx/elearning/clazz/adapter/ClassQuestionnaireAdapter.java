/*
 * Lists a class's questionnaires by name and, on tap, opens one of two screens chosen by the
 * item's isOver value. The class id given at construction goes into every launched intent. Each
 * intent also carries the type and origin markers that the target screens read.
 */
package dfcx.elearning.clazz.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.entity.ClassAllContentBean;
import dfcx.elearning.test.activity.problem.ProblemDetailActivity;
import dfcx.elearning.test.activity.result.QuestionnaireResultActivity;

import java.util.List;

public class ClassQuestionnaireAdapter extends BaseQuickAdapter<ClassAllContentBean.QstnaireListBean, BaseViewHolder> {
    /**
     * Sent as an int extra to the detail screen and as a string extra to the result screen.
     */
    private int classId;
    public ClassQuestionnaireAdapter(int layoutResId, List<ClassAllContentBean.QstnaireListBean> data, int classId) {
        super(layoutResId, data);
        this.classId = classId;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassAllContentBean.QstnaireListBean item) {
        helper.setText(R.id.tv_questionnaire_name,item.getName());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                    // For example, isOver 1 opens the answer screen with the questionnaire id as
                    // memberPaperId, while 0 or 3 opens the result screen.
                    if (item.getIsOver() != 0 && item.getIsOver() != 3){
                        intent.setClass(mContext, ProblemDetailActivity.class);
                        intent.putExtra("memberPaperId",item.getId());
                        intent.putExtra("classId",classId);
                        intent.putExtra("type",2);
                        intent.putExtra("fromActivity",2);
                    }else {
                        intent.setClass(mContext, QuestionnaireResultActivity.class);
                        // The result screen receives its ids as strings, including a fixed exam id
                        // of "0", while the detail screen receives ints.
                        intent.putExtra("paperId",String.valueOf(item.getId()));
                        intent.putExtra("examId","0");
                        intent.putExtra("classId",String.valueOf(classId));
                        intent.putExtra("fromActivity",2);
                    }
                mContext.startActivity(intent);
            }
        });
    }
}
