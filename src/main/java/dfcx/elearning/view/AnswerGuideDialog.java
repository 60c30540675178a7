/*
 * Shows a full-screen guide dialog whose single button closes it and tells EventBus subscribers to
 * start answering.
 */
package dfcx.elearning.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import dfcx.elearning.R;
import dfcx.elearning.utils.EventBus.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class AnswerGuideDialog extends Dialog implements View.OnClickListener {

    private TextView iv_ok;

    public AnswerGuideDialog(Context context) {
        super(context, R.style.LocatonDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去掉标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The title feature is removed just above, and requestWindowFeature must come before
        // setContentView or the framework throws.
        setContentView(R.layout.dialog_answer_guide);
        setCanceledOnTouchOutside(false);// 点击外部不可取消
        iv_ok = (TextView) findViewById(R.id.iv_ok);
        iv_ok.setOnClickListener(this);
        // Runs after the content is set; it makes the window fill the screen both ways, centered
        // and fully opaque.
        initLayoutParams();
    }


    private void initLayoutParams() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = WindowManager.LayoutParams.MATCH_PARENT;// 高度可设置
        params.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽度可设置
        params.gravity = Gravity.CENTER;
        params.alpha = 1.0f;// 设置透明度
        window.setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        // Dismisses first, then posts the start_to_answer event; closing with the back key posts
        // nothing, since only this click sends it.
        dismiss();
        EventBus.getDefault().post(new MessageEvent("start_to_answer", ""));
    }
}
