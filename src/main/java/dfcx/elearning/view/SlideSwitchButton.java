/*
 * On/off toggle drawn as a rounded track, orange or grey, with a white knob at the matching end. A
 * click flips isOpen, redraws, and reports the new state together with the view to SlideListener;
 * changeOpenState sets the state without any callback. The default size is 48 by 28dp plus
 * padding.
 */
package dfcx.elearning.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮：点击切换开/关并回调 SlideListener；changeOpenState 只改显示，不回调。
 */
public class SlideSwitchButton extends View {
    private static final int COLOR_OPEN = Color.parseColor("#FF7200");
    private static final int COLOR_CLOSE = Color.parseColor("#DDDDDD");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;
    private boolean isOpen;
    private SlideListener slideListener;

    public SlideSwitchButton(Context context) {
        this(context, null);
    }

    public SlideSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        setClickable(true);
    }

    public void changeOpenState(boolean open) {
        isOpen = open;
        invalidate();
    }

    public void setSlideListener(SlideListener slideListener) {
        this.slideListener = slideListener;
    }

    @Override
    public boolean performClick() {
        // The state flips before the listener runs, so openState receives the new value; the base
        // performClick then runs any OnClickListener after that callback.
        isOpen = !isOpen;
        invalidate();
        if (slideListener != null) {
            slideListener.openState(isOpen, this);
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (48 * density) + getPaddingLeft() + getPaddingRight();
        int height = (int) (28 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        // Drawing needs a track wider than it is tall; otherwise nothing is drawn.
        if (right - left <= height || height <= 0) {
            return;
        }
        // 轨道
        paint.setColor(isOpen ? COLOR_OPEN : COLOR_CLOSE);
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, height / 2, height / 2, paint);
        // 滑块
        float radius = height / 2 - 2 * density;
        float cx = isOpen ? right - height / 2 : left + height / 2;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + height / 2, radius, paint);
    }

    public interface SlideListener {
        void openState(boolean isOpen, View view);
    }
}
