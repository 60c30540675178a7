/*
 * Configures and shows a full-width countdown dialog for an answering or practice screen: chain
 * the setters, then call Countdown. Countdown inflates the layout into the supplied Dialog and
 * shows either one hand-in button or a cancel/confirm pair. It then sizes the window, shows it
 * only while the host activity is not finishing, and wires the buttons. The type string decides
 * whether the dialog is shown and which host method each button calls. context must be the host
 * Activity, since it is cast to Activity and to specific activity classes.
 */
package dfcx.elearning.test.extract;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import dfcx.elearning.R;
import dfcx.elearning.test.activity.answer.AnswerActivity;
import dfcx.elearning.test.activity.practise.PractiseActivity;

public class TestDialog {
    private Dialog dialog;
    private Context context;
    private ConstraintLayout llTwoBtn;
    /**
     * Matched against "practise", "answer" and "exit"; any other value, including null, leaves the
     * dialog unshown by Countdown.
     */
    private String type;
    private String title;
    /**
     * Defaults to the single hand-in button layout when setBtnStyle is never called.
     */
    private boolean isTwoBtn = false;
    private TextView tvDisplayTitle, tvJiaoJuan, tvCancel, tvConfirm;

    /**
     * Both dialog and context must be set before Countdown, which uses them without null checks.
     */
    public TestDialog setDialog(Dialog dialog) {
        this.dialog = dialog;
        return this;
    }

    public TestDialog setContext(Context context) {
        this.context = context;
        return this;
    }

    public TestDialog setType(String type) {
        this.type = type;
        return this;
    }

    public TestDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * 按钮样式
     *
     * @param isTwoBtn false是一个按钮的倒计时
     *                 true是两个按钮的倒计时
     * @return 当前对象
     */
    public TestDialog setBtnStyle(boolean isTwoBtn) {
        this.isTwoBtn = isTwoBtn;
        return this;
    }

    /**
     * Each call inflates a fresh layout, replaces the dialog content and rebinds the view fields
     * and listeners.
     */
    public void Countdown() {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.test_dialog_countdown, null);
        dialog.setContentView(layout);
        tvDisplayTitle = layout.findViewById(R.id.tv_display_title);
        tvJiaoJuan = layout.findViewById(R.id.tv_jiao_juan);
        tvCancel = layout.findViewById(R.id.tv_cancel);
        tvConfirm = layout.findViewById(R.id.tv_confirm);
        llTwoBtn = layout.findViewById(R.id.ll_two_btn);

        // An empty or null title keeps whatever text the layout supplies.
        if (!TextUtils.isEmpty(title)) {
            tvDisplayTitle.setText(title);
        }
        // The two button groups are mutually exclusive, so exactly one way to act is visible.
        if (isTwoBtn) {
            llTwoBtn.setVisibility(View.VISIBLE);
            tvJiaoJuan.setVisibility(View.GONE);
        } else {
            llTwoBtn.setVisibility(View.GONE);
            tvJiaoJuan.setVisibility(View.VISIBLE);
        }

        // Neither the back key nor an outside touch closes it, so it ends through its buttons
        // unless code elsewhere dismisses it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.select_anim);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Uses the full screen width in pixels, regardless of the layout's own width.
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        //宽高可设置具体大小
        layout.measure(0, 0);
        lp.height = layout.getMeasuredHeight();
        lp.alpha = 9f;      //透明度

        window.setAttributes(lp);
        // Each known type shows the dialog only if the activity is not finishing. In that
        // finishing case the method returns early, so no listeners get wired. For an unrecognized
        // type nothing is shown, but the listeners below are still attached.
        if (TextUtils.equals(type, "practise")) {
            if (((Activity) context).isFinishing()) {
                Log.e("TAG","practiseactivity有问题啊。。。。。。。。。。。testDialog页面。。。。。。。。");
                return;
            } else {
                dialog.show();
            }

        } else if (TextUtils.equals(type, "answer")) {
            if (((Activity) context).isFinishing()) {
                Log.e("TAG","answeractivity有问题啊。。。。。。。。testDialog页面。。。。。。。。。。。");
                return;
            } else {
                dialog.show();
            }

        } else if (TextUtils.equals(type, "exit")) {
            if (((Activity) context).isFinishing()) {
                Log.e("TAG","answeractivity有问题啊。。。。。。。。testDialog页面。。。。。。。。。。。");
                return;
            } else {
                dialog.show();
            }

        }
        // The listeners are attached after show; clicks are handled later on the main thread, so
        // they still arrive.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "exit" closes the host activity; every other type calls submit on the host as an
                // AnswerActivity. The dialog is then dismissed either way.
                if (TextUtils.equals(type, "exit")) {
                    ((Activity) context).finish();
                } else {
                    ((AnswerActivity) context).submit();
                }
                dialog.dismiss();
            }
        });
        // Cancel only closes the dialog and leaves the host untouched.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The hand-in button does not dismiss the dialog itself. It passes the countdown end to
        // the host activity that matches the type, and does nothing for "exit" or any unknown
        // type.
        tvJiaoJuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(type, "practise")) {
                    ((PractiseActivity) context).CountodownEnd();
                } else if (TextUtils.equals(type, "answer")) {
                    ((AnswerActivity) context).CountodownEnd();
                }

            }
        });
    }


}
