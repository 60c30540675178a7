package dfcx.elearning.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import dfcx.elearning.R;
import dfcx.elearning.test.Interface.Callback;

/**
 * App dialogs: the one shared loading dialog, the version-update dialogs and the note/correction
 * input dialog.
 */
public class DialogUtil {

    /** The loading dialog currently shown, if any. Touched on the main thread only. */
    private static Dialog loadingDialog;

    private DialogUtil() {
    }

    /**
     * Shows the loading dialog on the given activity, replacing one that is still showing.
     * Nothing is shown for a context that is not a live activity.
     */
    public static void showLoadingDialog(Context context) {
        cancelLoadingDialog();
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.setCanceledOnTouchOutside(false);
        try {
            dialog.show();
            loadingDialog = dialog;
        } catch (WindowManager.BadTokenException e) {
            loadingDialog = null;
        }
    }

    public static void cancelLoadingDialog() {
        Dialog dialog = loadingDialog;
        loadingDialog = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // Its window went away with the activity.
            }
        }
    }

    /**
     * Builds (does not show) the update dialog handed to the version checker. Its buttons carry
     * the ids the checker wires by name: versionchecklib_version_dialog_commit starts (or, for a
     * failed download, retries) the download, versionchecklib_version_dialog_cancel closes it.
     *
     * @param isRetry true for the download-failed dialog: the confirm button reads "重试"
     */
    public static Dialog showDoubleButtonDialog(Context context, String message, boolean isRetry) {
        Dialog dialog = new Dialog(context, R.style.my_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_double_button);
        dialog.setCanceledOnTouchOutside(false);
        TextView tvMessage = dialog.findViewById(R.id.tv_dialog_message);
        Button btCommit = dialog.findViewById(R.id.versionchecklib_version_dialog_commit);
        tvMessage.setText(message);
        btCommit.setText(isRetry ? "重试" : "更新");
        return dialog;
    }

    /**
     * Input dialog with a title and an empty text box; see the four-argument form.
     */
    public static void correctDialog(Context context, String title, Callback callback) {
        correctDialog(context, title, "", callback);
    }

    /**
     * Shows an input dialog with the title and the given text. Confirm hands the dialog and the
     * current text to callback.back, which decides whether to dismiss; cancel dismisses.
     */
    public static void correctDialog(Context context, String title, String content, final Callback callback) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.my_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_correct);
        TextView tvTitle = dialog.findViewById(R.id.tv_dialog_title);
        final EditText etContent = dialog.findViewById(R.id.et_dialog_content);
        TextView tvCancel = dialog.findViewById(R.id.tv_dialog_cancel);
        TextView tvConfirm = dialog.findViewById(R.id.tv_dialog_confirm);
        tvTitle.setText(title);
        if (content != null) {
            etContent.setText(content);
            etContent.setSelection(etContent.getText().length());
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.back(dialog, etContent.getText().toString().trim());
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Tells the user that the course card was activated.
     */
    public static void courseCardDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("课程卡激活成功")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
