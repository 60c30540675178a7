/*
 * Draws the normal image-view content clipped to the largest circle centred in the padded area,
 * reusing one Path across draws. A FIT_CENTER scale type, which ImageView uses when none is given,
 * is switched to CENTER_CROP so the image fills the circle; other scale types set in XML are kept.
 */
package dfcx.elearning.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形头像：图片按中心裁剪并只在内切圆中绘制。
 */
public class CircleImageView extends AppCompatImageView {
    private final Path clipPath = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getScaleType() == ScaleType.FIT_CENTER) {
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // With no room inside the padding the image is not drawn at all.
        if (width <= 0 || height <= 0) {
            return;
        }
        clipPath.reset();
        // The radius is half the shorter side: for a 100x80 content area the circle is 80 across
        // and centred, so the wider sides are cut off.
        clipPath.addCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f,
                Math.min(width, height) / 2f, Path.Direction.CW);
        // save/restore limits the clip to this draw, so later drawing on the same canvas is not
        // clipped.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
