/*
 * Counts down and writes the remaining whole seconds into a TextView on each tick. The caller
 * constructs it with the total time and tick interval, then calls start() from CountDownTimer.
 * onFinish does nothing, so the last tick's value stays displayed.
 */
package dfcx.elearning.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 倒计时计算
 */

public class RollCallTimeCountUtil extends CountDownTimer {

    private TextView textView;
    private Context context;

    public RollCallTimeCountUtil(Context context, long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.context = context;
        this.textView = textView;
    }

    //计时过程显示
    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 4999 ms left shows "4".
        textView.setText((millisUntilFinished / 1000) + "");
    }

    //计时完成触发
    @Override
    public void onFinish() {
    }
}
