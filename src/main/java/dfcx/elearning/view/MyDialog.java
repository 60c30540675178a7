/*
 * Confirmation dialog with a title, a message and two buttons, all inflated from one layout in the
 * constructor with a custom dialog style. Callers set the message and give each button a label and
 * a listener; onClick routes a tap to the matching listener. A button that has a listener never
 * dismisses the dialog itself, while a button without one just closes it.
 */
package dfcx.elearning.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import dfcx.elearning.R;

/**
 * 确认对话框：标题、提示内容、取消和确定两个按钮。按钮只回调监听，由调用方 dismiss。
 */
public class MyDialog extends Dialog implements View.OnClickListener {
    private final TextView tvTitle;
    private final TextView tvContent;
    private final TextView tvCancel;
    private final TextView tvEnter;
    private OnDialogEnterListener enterListener;
    private OnDialogCancelListener cancelListener;

    public MyDialog(Context context) {
        super(context, R.style.DefindDialog);
        setContentView(R.layout.dialog_my);
        tvTitle = (TextView) findViewById(R.id.tv_my_dialog_title);
        tvContent = (TextView) findViewById(R.id.tv_my_dialog_content);
        tvCancel = (TextView) findViewById(R.id.tv_my_dialog_cancel);
        tvEnter = (TextView) findViewById(R.id.tv_my_dialog_enter);
        tvCancel.setOnClickListener(this);
        tvEnter.setOnClickListener(this);
    }

    public void setTitleVisisble(boolean visible) {
        tvTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setContend(String content) {
        tvContent.setText(content);
    }

    /**
     * Setting a listener also replaces the button's label; passing a null listener makes that
     * button fall back to plain dismissal.
     */
    public void setEnterListener(String text, OnDialogEnterListener listener) {
        tvEnter.setText(text);
        enterListener = listener;
    }

    public void setCancelListener(String text, OnDialogCancelListener listener) {
        tvCancel.setText(text);
        cancelListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by identity against the stored views, not by id.
        if (v == tvEnter) {
            if (enterListener != null) {
                enterListener.onEnterListener();
            } else {
                dismiss();
            }
        } else if (v == tvCancel) {
            if (cancelListener != null) {
                cancelListener.onCancelListener();
            } else {
                dismiss();
            }
        }
    }

    public interface OnDialogEnterListener {
        void onEnterListener();
    }

    public interface OnDialogCancelListener {
        void onCancelListener();
    }
}
