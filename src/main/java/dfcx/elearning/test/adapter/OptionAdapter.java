/*
 * Draws the options of one question, each with its content text and an order badge. The badge
 * background marks the option as the answer from getIsAsr, the user's wrong pick, or neutral. The
 * rows come from the QuestionBean's option list at construction, and setUserAnswer replaces the
 * answer string and rebinds every row. The first pass compares each option's order with the
 * question's stored values. The second pass applies the same styling to options whose order
 * appears as a character in userAnswer.
 */
package dfcx.elearning.test.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.test.entity.bean.OptionBean;
import dfcx.elearning.test.entity.bean.QuestionBean;

public class OptionAdapter extends BaseQuickAdapter<OptionBean, BaseViewHolder> {

    /**
     * Read one character at a time, so "AC" matches the options ordered "A" and "C".
     */
    private String userAnswer;
    private QuestionBean questionBean;

    public OptionAdapter(int layoutResId, QuestionBean questionBean, String userAnswer) {
        super(layoutResId, questionBean.getOptions());
        this.userAnswer = userAnswer;
        this.questionBean = questionBean;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, OptionBean item) {
        TextView view = holder.getView(R.id.wv_option_content);
        Log.e("", "convert: " + item.getOptContent());
        view.setText(item.getOptContent());
        String optOrder = item.getOptOrder();
        // Options with no order hide the badge and are also skipped by the second pass.
        if (optOrder != null) {
            holder.setVisible(R.id.iv_option_image, true);
            holder.setText(R.id.iv_option_image, optOrder);
            // A match with getIsAsr wins over the user-answer check below it.
            if (optOrder.equals(questionBean.getIsAsr())) {
                holder.setBackgroundRes(R.id.iv_option_image, R.drawable.shape_qst_number_do);
            }
            else {
                //选中
                if (optOrder.equals(questionBean.getUserAnswer())) {
                    holder.setBackgroundRes(R.id.iv_option_image, R.drawable.shape_qst_number_error);
                }
                else {
                    holder.setBackgroundRes(R.id.iv_option_image, R.drawable.shape_qst_number_undo);
                }
            }
        }
        else {
            holder.setVisible(R.id.iv_option_image, false);
        }
        // A null or empty userAnswer skips the second pass and keeps the first pass's styling.
        if (!TextUtils.isEmpty(userAnswer)) {
            if (optOrder != null) {
                // Each character is tested alone: for userAnswer "AC" and option "C", the second
                // character matches.
                for (char c : userAnswer.toCharArray()) {
                    if (optOrder.equals(String.valueOf(c))) {
                        holder.setText(R.id.iv_option_image, optOrder);
                        if (questionBean.getIsAsr().equals(optOrder)) {
                            holder.setBackgroundRes(R.id.iv_option_image, R.drawable.shape_qst_number_do);
                        }
                        else {
                            if (questionBean.getUserAnswer().equals(optOrder)) {
                                holder.setBackgroundRes(R.id.iv_option_image, R.drawable.shape_qst_number_error);
                            }
                            else {
                                holder.setBackgroundRes(R.id.iv_option_image, R.drawable.shape_qst_number_undo);
                            }
                        }
                    }
                }
            }
        }
    }
}
