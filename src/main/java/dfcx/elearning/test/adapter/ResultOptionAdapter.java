/*
 * Colours the option badges of one answered question on a result screen. When convert binds a row,
 * it shows the option text. It then gives the option letter one of three badge backgrounds by
 * comparing it with the correct answer (getIsAsr) and the user's answer (getUserAnswer). Question
 * types 1 and 3 compare whole strings. Every other type tests whether the answer string contains
 * the letter, so several options can be marked at once. answerShowFlag decides whether correct
 * options are highlighted even when the user did not pick them.
 */
package dfcx.elearning.test.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.entity.TestResultBean;

/**
 * The option list given to the base adapter is read from questionBean, so questionBean must not be
 * null when the adapter is built.
 */
public class ResultOptionAdapter extends BaseQuickAdapter<TestResultBean.BaseQuestionBean.OptionListBean, BaseViewHolder> {
    private String userAnswer;
    private TestResultBean.BaseQuestionBean questionBean;
    private boolean answerShowFlag;

    public ResultOptionAdapter(int layoutResId, TestResultBean.BaseQuestionBean questionBean, String userAnswer, boolean answerShowFlag) {
        super(layoutResId, questionBean.getOptionList());
        this.userAnswer = userAnswer;
        this.questionBean = questionBean;
        this.answerShowFlag = answerShowFlag;
    }

    /**
     * 设置用户答案
     */
    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
        // notifyDataSetChanged makes the adapter rebind each visible row through convert.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, TestResultBean.BaseQuestionBean.OptionListBean item) {
        TextView wvOptionContent = helper.getView(R.id.wv_option_content);
        wvOptionContent.setText(item.getOptContent());
        String optionOrder = item.getOptOrder();

        if (null != optionOrder) {
            helper.setVisible(R.id.iv_option_image, true);
            // The type is read from the option item, not from questionBean. Types other than 1 and
            // 3 are matched with contains, so an answer such as "AC" marks both A and C.
            if (item.getQstType() != 1 && item.getQstType() != 3) {
                helper.setText(R.id.iv_option_image, optionOrder);
                // With the flag on, correctness wins. For correct "AC" and user answer "AB", A and
                // C get the done background, B the error one and D the undo one. The error branch
                // also needs getOptAnswer to be non-null.
                if (answerShowFlag) {
                    // 是多项式练习
                    if (null != questionBean && null != questionBean.getIsAsr() && questionBean.getIsAsr().contains(optionOrder)) {
                        helper.setBackgroundRes(R.id.iv_option_image, R.drawable.shape_qst_number_do);
                    } else if (null != questionBean && null != questionBean.getOptAnswer() && null != questionBean.getUserAnswer() && questionBean.getUserAnswer().contains(optionOrder)) {
                        helper.setBackgroundRes(R.id.iv_option_image, R.drawable.shape_qst_number_error);

                    } else {
                        helper.setBackgroundRes(R.id.iv_option_image, R.drawable.shape_qst_number_undo);

                    }
                } else {
                    // With the flag off, only options the user picked are coloured. The same
                    // "AC"/"AB" case gives A done, B error, and C and D undo.
                    if (null != questionBean.getUserAnswer() && questionBean.getUserAnswer().contains(optionOrder)) {
                        if (null != questionBean.getIsAsr() && questionBean.getIsAsr().contains(optionOrder)) {
                            helper.setBackgroundRes(R.id.iv_option_image, R.drawable.shape_qst_number_do);
                        } else {
                            helper.setBackgroundRes(R.id.iv_option_image, R.drawable.shape_qst_number_error);
                        }
                    } else {
                        helper.setBackgroundRes(R.id.iv_option_image, R.drawable.shape_qst_number_undo);

                    }
                }
            } else {
                helper.setText(R.id.iv_option_image, optionOrder);
                // Types 1 and 3 use equals, so a badge matches only when the whole answer string
                // equals this option's order. With correct "B" and user answer "C", B is done, C
                // is error and the rest are undo. optionOrder is non-null here, so equals cannot
                // throw.
                if (answerShowFlag) {
                    // 是单选类型
                    if (optionOrder.equals(questionBean.getIsAsr())) { //正确答案
                        helper.setBackgroundRes(R.id.iv_option_image, R.drawable.shape_qst_number_do);
                    } else {
                        if (optionOrder.equals(questionBean.getUserAnswer())) {  //用户回答错误的

                            helper.setBackgroundRes(R.id.iv_option_image, R.drawable.shape_qst_number_error);

                        } else {
                            helper.setBackgroundRes(R.id.iv_option_image, R.drawable.shape_qst_number_undo);
                        }
                    }
                } else {
                    // With the flag off, only the user's own choice is coloured: done if it equals
                    // the correct answer, error otherwise.
                    if (optionOrder.equals(questionBean.getUserAnswer())) {
                        if (optionOrder.equals(questionBean.getIsAsr())) {
                            helper.setBackgroundRes(R.id.iv_option_image, R.drawable.shape_qst_number_do);
                        } else {
                            helper.setBackgroundRes(R.id.iv_option_image, R.drawable.shape_qst_number_error);

                        }

                    } else {
                        helper.setBackgroundRes(R.id.iv_option_image, R.drawable.shape_qst_number_undo);

                    }
                }
            }

        } else {
            // Options without an order get no badge.
            helper.setVisible(R.id.iv_option_image, false);
        }
    }
}
