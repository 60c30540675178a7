/*
 * Drawable that tiles a block of text lines across its bounds at an angle, in faint translucent
 * grey. Each tile stacks all the labels one line apart; tiles repeat every widest label plus three
 * lines across, and every label count plus three lines down, with odd rows shifted by half a step.
 * The grid covers a square as wide as the bounds' diagonal, so it still fills the area after
 * rotation.
 */
package dfcx.elearning.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * 水印背景：把 labels 按 degrees 旋转后平铺在整个区域，fontSize 单位 sp。
 */
public class WaterMarkBg extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> labels;
    private final int degrees;

    public WaterMarkBg(Context context, List<String> labels, int degrees, int fontSize) {
        this.labels = labels;
        this.degrees = degrees;
        // The color's alpha byte gives the translucency; a later setAlpha call replaces that
        // alpha.
        paint.setColor(0x33999999);
        paint.setTextSize(fontSize * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (labels == null || labels.isEmpty() || bounds.isEmpty()) {
            return;
        }
        float lineHeight = paint.getFontSpacing();
        float textWidth = 0;
        for (String label : labels) {
            textWidth = Math.max(textWidth, paint.measureText(label));
        }
        float stepX = textWidth + lineHeight * 3;
        // Example: with three labels, 40px lines and a widest label of 200px, the steps are 320
        // across and 240 down.
        float stepY = lineHeight * (labels.size() + 3);
        // 旋转后要覆盖整个区域，所以按对角线长度铺
        float diagonal = (float) Math.hypot(bounds.width(), bounds.height());
        canvas.save();
        canvas.clipRect(bounds);
        // The clip is set before rotating, so drawing stays inside the unrotated bounds; the
        // rotation turns around the bounds' center.
        canvas.rotate(degrees, bounds.exactCenterX(), bounds.exactCenterY());
        float startX = bounds.exactCenterX() - diagonal / 2;
        float startY = bounds.exactCenterY() - diagonal / 2;
        int row = 0;
        for (float y = startY; y < startY + diagonal; y += stepY, row++) {
            // 隔行错开半个间距
            float offset = row % 2 == 0 ? 0 : stepX / 2;
            for (float x = startX - offset; x < startX + diagonal; x += stepX) {
                for (int i = 0; i < labels.size(); i++) {
                    // Label i is drawn with its baseline (i+1) lines below y, so the first line
                    // sits one line below the tile's top.
                    canvas.drawText(labels.get(i), x, y + lineHeight * (i + 1), paint);
                }
            }
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reports translucent because the text never covers the whole area.
        return PixelFormat.TRANSLUCENT;
    }
}
