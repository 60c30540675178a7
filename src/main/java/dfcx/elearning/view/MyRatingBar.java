/*
 * Five-star rating view that draws each star as a path, grey underneath with gold clipped over it,
 * all from one float value. setStar clamps and stores that value; touches turn the finger's x
 * position into a whole star count through the same setter, so a touch always yields 1 to 5, while
 * values set in code can be fractional or 0. Star size follows the view's inner height, and
 * measuring makes the width five stars plus four gaps.
 */
package dfcx.elearning.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五星评分条：setStar 显示分数（支持半星），点击或滑动按整星选择，getSelectStarValue 取当前星数。
 */
public class MyRatingBar extends View {
    private static final int STAR_COUNT = 5;
    private static final int COLOR_FILLED = Color.parseColor("#FFB400");
    private static final int COLOR_EMPTY = Color.parseColor("#DDDDDD");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final float density;
    private float star;

    public MyRatingBar(Context context) {
        this(context, null);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        setClickable(true);
    }

    /**
     * 显示星数，范围 0-5，可带小数（按半星显示）
     */
    public void setStar(float star) {
        // Example: 7 becomes 5, -1 becomes 0, and 3.7 is kept and later drawn as three and a half
        // stars.
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    public float getSelectStarValue() {
        return star;
    }

    private float gap() {
        return 4 * density;
    }

    private float starSize() {
        float byHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Falls back to 20dp when the inner height is zero or negative, for example before layout
        // or when padding uses up the height.
        return byHeight > 0 ? byHeight : 20 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Only an exact height sets the star size; otherwise stars are 20dp. Example at density 3
        // with no padding and an exact height of 60: size 60, width ceil(60*5 + 12*4) = 348,
        // height 60.
        float size = heightMode == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom()
                : 20 * density;
        int width = (int) Math.ceil(size * STAR_COUNT + gap() * (STAR_COUNT - 1)) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(size) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        float top = getPaddingTop();
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + gap());
            buildStar(left, top, size);
            paint.setColor(COLOR_EMPTY);
            canvas.drawPath(starPath, paint);
            // Fill fraction for star i: with star 3.7, index 3 gets 0.7, which the next step
            // rounds down to 0.5; indexes 0 to 2 get 1 and index 4 gets 0.
            float fill = Math.max(0, Math.min(1, star - i));
            // 不足一星的部分按半星显示
            fill = fill >= 1 ? 1 : (fill >= 0.5f ? 0.5f : 0);
            if (fill > 0) {
                // Clipping to the left fraction of the cell paints gold only over that part; save
                // and restore drop the clip before the next star.
                canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                paint.setColor(COLOR_FILLED);
                canvas.drawPath(starPath, paint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top, float size) {
        starPath.reset();
        float cx = left + size / 2;
        float cy = top + size / 2;
        float outer = size / 2;
        // The ten points alternate between the outer radius and 40% of it, starting straight up at
        // -90 degrees and stepping 36 degrees, which gives a five-pointed star.
        float inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (k == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                selectAt(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
                selectAt(event.getX());
                // Only the up event counts as a click, so click listeners fire once per gesture.
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void selectAt(float x) {
        float cell = starSize() + gap();
        // Each star plus the gap after it forms one cell, and integer truncation picks the cell
        // under x. With 60px stars and 12px gaps, x 150 gives 150/72 = 2, which is the third star;
        // points left of the first star or past the last clamp to 1 and 5.
        int selected = (int) ((x - getPaddingLeft()) / cell) + 1;
        setStar(Math.max(1, Math.min(STAR_COUNT, selected)));
    }
}
