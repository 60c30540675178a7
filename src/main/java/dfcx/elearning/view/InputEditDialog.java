/*
 * Single-line input dialog built on BaseDialog: it supplies the layout and centered gravity, wires
 * both buttons to its own onClick, and lets callers choose the input type. Enter passes the
 * trimmed text to enterListener and Cancel calls cancelListener, and each button dismisses the
 * dialog afterwards whether or not a listener is set.
 */
package dfcx.elearning.view;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import dfcx.elearning.R;

/**
 * 单行输入对话框：标题 dialog_input_edit_tv，输入框 dialog_input_edit_et，
 * 确定时把输入内容交给 OnDialogEnterListener。
 */
public class InputEditDialog extends BaseDialog {

    public InputEditDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_input_edit;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected void setInitView() {
        // Runs from the BaseDialog constructor: only look views up here, keep no fields.
        findViewById(R.id.dialog_input_edit_cancel).setOnClickListener(this);
        findViewById(R.id.dialog_input_edit_enter).setOnClickListener(this);
    }

    /**
     * 输入框的输入类型，type 为 InputType 的变体（如 32 = 邮箱）
     */
    public InputEditDialog setTextType(int type) {
        // The field is looked up on each call rather than held, and TYPE_CLASS_TEXT is always ORed
        // in, so type should be a text variation flag; returning this allows chained calls.
        EditText editText = findViewById(R.id.dialog_input_edit_et);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | type);
        return this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_input_edit_enter:
                EditText editText = findViewById(R.id.dialog_input_edit_et);
                if (enterListener != null) {
                    // Leading and trailing whitespace is trimmed, so input made only of spaces
                    // arrives as an empty string.
                    enterListener.onEnterListener(editText.getText().toString().trim());
                }
                // Dismiss comes after the callback, so the listener runs while the dialog is still
                // showing.
                dismiss();
                break;
            case R.id.dialog_input_edit_cancel:
                if (cancelListener != null) {
                    cancelListener.onCancelListener();
                }
                dismiss();
                break;
        }
    }
}
