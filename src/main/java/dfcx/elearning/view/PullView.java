/*
 * Styled TextView that treats a tap or a long vertical drag as one action and reports it through
 * OnPullListener.pullEnd. It records the y position at ACTION_DOWN; at ACTION_UP it compares the
 * distance moved with the system touch slop to decide whether to call performClick, which then
 * notifies the listener. Gravity, text size and color are always set, while the background and the
 * label are filled in only when the layout gave none.
 */
package dfcx.elearning.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

/**
 * 题目底部的"查看解析"拉条：竖向拖动超过一段距离或点击时回调 pullEnd()。
 */
public class PullView extends TextView {
    private final int touchSlop;
    private float downY;
    private OnPullListener onPullListener;

    public PullView(Context context) {
        this(context, null);
    }

    public PullView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The touch slop is scaled for this display, so the thresholds below follow screen
        // density.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setTextColor(Color.parseColor("#666666"));
        if (getBackground() == null) {
            setBackgroundColor(Color.parseColor("#F5F5F5"));
        }
        if (getText().length() == 0) {
            setText("查看解析");
        }
        setClickable(true);
    }

    public void setOnPullListener(OnPullListener onPullListener) {
        this.onPullListener = onPullListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float distance = Math.abs(event.getY() - downY);
                // 点一下或拉动超过 3 倍 touchSlop 都算拉开；轻微抖动不算
                if (distance < touchSlop || distance > touchSlop * 3) {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL:
                // Consuming MOVE and CANCEL keeps the default TextView touch handling, including
                // its own click detection, out of this gesture.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        // The base click runs first so any OnClickListener set on the view also fires; when a pull
        // listener exists, the call reports the click as handled.
        boolean handled = super.performClick();
        if (onPullListener != null) {
            onPullListener.pullEnd();
            return true;
        }
        return handled;
    }

    public interface OnPullListener {
        void pullEnd();
    }
}
