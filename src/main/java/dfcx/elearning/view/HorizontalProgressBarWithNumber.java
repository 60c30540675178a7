/*
 * Draws a horizontal bar with a rounded grey track, an orange filled segment proportional to
 * progress, and an amount label placed just past the filled end. The two setters store a value and
 * invalidate; onDraw reads both and measures the label first, so the bar gets whatever width the
 * view has left after the label and a gap. Height is measured from the text's font metrics plus
 * padding, and the default width is 200dp.
 */
package dfcx.elearning.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.text.DecimalFormat;

/**
 * 砍价进度条：灰色底条上画出已完成比例（0-100），并在进度处标出已砍金额。
 */
public class HorizontalProgressBarWithNumber extends View {
    private static final int MAX = 100;
    /**
     * One paint serves text measuring in onMeasure and onDraw and all three drawing passes; its
     * text size is set once in the constructor, and only its color changes between passes.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;
    private int progress;
    private double sumMoney;

    public HorizontalProgressBarWithNumber(Context context) {
        this(context, null);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * 超出 0-100 的值按边界处理
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    /**
     * 已砍金额
     */
    public void SetSumMoney(double sumMoney) {
        this.sumMoney = sumMoney;
        invalidate();
    }

    private String getNumberText() {
        // The pattern "0.##" keeps at most two decimals and drops trailing zeros, so 12.5 prints
        // as 12.5 and 3.0 as 3.
        return "已砍" + new DecimalFormat("0.##").format(sumMoney) + "元";
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        int wanted = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize((int) (200 * density), widthMeasureSpec), resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = getNumberText();
        float textWidth = paint.measureText(text);
        float gap = 4 * density;
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        // The label's width is taken out of the bar, so a longer amount shortens the track; if
        // nothing is left, the view draws nothing at all.
        float barWidth = right - left - textWidth - gap;
        if (barWidth <= 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        float barHeight = 6 * density;
        // Example: with barWidth 300 and progress 40 the fill ends 120px right of left; at
        // progress 100 the label starts after the gap, in the space reserved for it at the right
        // edge.
        float reachedEnd = left + barWidth * progress / MAX;
        // 底条
        paint.setColor(Color.parseColor("#E5E5E5"));
        rect.set(left, centerY - barHeight / 2, left + barWidth, centerY + barHeight / 2);
        canvas.drawRoundRect(rect, barHeight / 2, barHeight / 2, paint);
        // 已完成部分
        if (progress > 0) {
            paint.setColor(Color.parseColor("#FF7200"));
            rect.set(left, centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2);
            canvas.drawRoundRect(rect, barHeight / 2, barHeight / 2, paint);
        }
        // 金额文字跟在进度后面
        paint.setColor(Color.parseColor("#FF7200"));
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Subtracting half of ascent plus descent centers the glyphs vertically on the bar's
        // center line, instead of putting the baseline there.
        canvas.drawText(text, reachedEnd + gap, centerY - (fm.ascent + fm.descent) / 2, paint);
    }
}
