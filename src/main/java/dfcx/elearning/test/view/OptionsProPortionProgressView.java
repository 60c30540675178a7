/*
 * setProgress clamps the value to 0–100 and invalidates the view. onDraw then fills the padded
 * area with a grey rounded track and lays an orange rounded bar over it, sized to that percentage
 * of the track width.
 */
package dfcx.elearning.test.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 选项占比条：灰色底条上按 0-100 的比例画出已选人数占比。
 */
public class OptionsProPortionProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;

    public OptionsProPortionProgressView(Context context) {
        super(context);
    }

    public OptionsProPortionProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 超出 0-100 的值按边界处理
     */
    public void setProgress(int progress) {
        // Out-of-range input is clamped: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // When padding leaves no room, nothing is drawn.
        if (right <= left || bottom <= top) {
            return;
        }
        // A corner radius of half the height gives both bars fully rounded ends.
        float radius = (bottom - top) / 2;
        paint.setColor(Color.parseColor("#EEEEEE"));
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (progress > 0) {
            paint.setColor(Color.parseColor("#FF7200"));
            // The division by 100f keeps the fraction: with a 200 px track, progress 30 draws a
            // bar 60 px wide.
            rect.set(left, top, left + (right - left) * progress / 100f, bottom);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}
