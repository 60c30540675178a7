/*
 * Shows a dialog with a text box and passes a non-empty reply to a listener, either as an answer
 * or as a comment depending on setType, then closes. The setters return the dialog so they can be
 * chained after newInstance. The listener must be set before the reply button is pressed.
 */
package dfcx.elearning.activity.coupon;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import dfcx.elearning.R;
import dfcx.elearning.base.dialog.BaseDialog;
import dfcx.elearning.base.dialog.ViewHolder;
import dfcx.elearning.course96k.ToastUtil;

public class QuestionReplyDialog extends BaseDialog {

    private OnReplyListener mOnReplyListener;
    @BindView(R.id.ev_question_reply)
    EditText ev_question_reply;
    /**
     * Defaults to false, so without setType the text goes to addComment.
     */
    private boolean isAnswer;

    public static QuestionReplyDialog newInstance() {
        // The arguments bundle is empty; all configuration comes from the chained setters.
        Bundle args = new Bundle();
        QuestionReplyDialog fragment = new QuestionReplyDialog();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getContentLayout() {
        return R.layout.dialog_question_dialog;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseDialog dialog) {


    }

    @Override
    protected void steupParams(BaseDialog dialog) {

    }

    @OnClick(R.id.tv_reply)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_reply) {
            // Empty text shows a toast and keeps the dialog open; whitespace-only text has a
            // nonzero length and is accepted.
            if (TextUtils.isEmpty(ev_question_reply.getText().toString())) {
                ToastUtil.showShort("回复内容不能为空");
            } else {
                if (isAnswer) {
                    mOnReplyListener.addAnswer(ev_question_reply.getText().toString());
                } else {
                    mOnReplyListener.addComment(ev_question_reply.getText().toString());
                }
                // The dialog closes only after the listener has received the text.
                dismiss();
            }
        }
    }

    public QuestionReplyDialog setOnReplyListener(OnReplyListener onReplyListener) {
        mOnReplyListener = onReplyListener;
        return this;
    }

    public QuestionReplyDialog setType(boolean isAnswer) {
        this.isAnswer = isAnswer;
        return this;
    }

    public interface OnReplyListener {
        void addComment(String commentCntent);

        void addAnswer(String answer);
    }


}
