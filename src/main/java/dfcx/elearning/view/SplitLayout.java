/*
 * Vertical LinearLayout that, when it holds exactly two children, sizes them by weight from one
 * ratio and draws a divider bar between them. applyRatio turns the ratio into weights and sets a
 * top margin on the lower child, which leaves room for the divider; dispatchDraw paints the bar in
 * that gap. A down event near the divider is intercepted, and the dragging flag then sends later
 * moves to onTouchEvent, which recomputes the ratio from the finger's y and applies it again.
 */
package dfcx.elearning.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 上下分屏：第一个子视图（题干）在上，第二个（小题）在下，按比例分高度；
 * 拖动两者之间的分隔条可调整比例。只有一个子视图时按普通竖直 LinearLayout 排列。
 */
public class SplitLayout extends LinearLayout {
    private static final float MIN_RATIO = 0.15f;
    private static final float MAX_RATIO = 0.85f;

    private final Paint dividerPaint = new Paint();
    private final int dividerHeight;
    private final int touchRange;
    // 上半部分所占比例
    private float ratio = 0.4f;
    private boolean dragging;

    public SplitLayout(Context context) {
        this(context, null);
    }

    public SplitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        dividerHeight = Math.max(1, (int) (4 * density));
        touchRange = (int) (16 * density);
        dividerPaint.setColor(Color.parseColor("#DDDDDD"));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The ratio is applied here because inflation has added the children by this point.
        applyRatio();
    }

    private void applyRatio() {
        if (getChildCount() != 2) {
            return;
        }
        LayoutParams top = (LayoutParams) getChildAt(0).getLayoutParams();
        // Zero heights plus weights make LinearLayout share the space left after the divider
        // margin by the ratio: at 0.4, the top gets 40% and the bottom 60%.
        top.height = 0;
        top.weight = ratio;
        LayoutParams bottom = (LayoutParams) getChildAt(1).getLayoutParams();
        bottom.height = 0;
        bottom.weight = 1 - ratio;
        bottom.topMargin = dividerHeight;
        requestLayout();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (getChildCount() == 2) {
            int y = getChildAt(0).getBottom();
            canvas.drawRect(0, y, getWidth(), y + dividerHeight, dividerPaint);
        }
    }

    private boolean onDivider(float y) {
        if (getChildCount() != 2) {
            return false;
        }
        // The grab zone reaches touchRange above and below the divider's center, so at density 3 a
        // 12px bar has a 96px band.
        float center = getChildAt(0).getBottom() + dividerHeight / 2f;
        return Math.abs(y - center) <= touchRange;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && onDivider(ev.getY())) {
            dragging = true;
            // Returning true takes the gesture away from the children, so the events that follow
            // reach onTouchEvent.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int height = getHeight() - getPaddingTop() - getPaddingBottom() - dividerHeight;
                if (height > 0) {
                    // Example: with an inner height of 1000, a finger 300px below the top padding
                    // gives 0.3, while 50px gives 0.05, which is clamped to 0.15.
                    float r = (event.getY() - getPaddingTop()) / height;
                    ratio = Math.max(MIN_RATIO, Math.min(MAX_RATIO, r));
                    applyRatio();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the flag hands later gestures back to the normal LinearLayout handling.
                dragging = false;
                break;
        }
        return true;
    }
}
