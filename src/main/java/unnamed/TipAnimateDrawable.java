/*
 * Paints a filled rounded rectangle centred in the bounds given by setSize, whose width is eased
 * from zero up to a target each time reset clears the start time. The first draw after a reset
 * stamps the start, and every later draw works out its progress from the uptime since then. Until
 * progress reaches 1, each draw asks the host for another frame, so the animation moves on only
 * while the host keeps drawing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;

/**
 * The rounded background of the refresh tip. After reset() it grows from the middle to its full
 * width (300 ms), redrawing its host view until done.
 */
public class TipAnimateDrawable extends Drawable {
    private static final long DURATION_MS = 300;

    private final View host;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int width;
    private int height;
    private float contentWidth;
    private float radius;
    /**
     * Below zero means no frame of the current animation has been drawn yet; draw replaces it with
     * the uptime of its first frame.
     */
    private long startTime = -1;

    public TipAnimateDrawable(Context context, View host) {
        this.host = host;
        paint.setStyle(Paint.Style.FILL);
        radius = DensityUtils.dp2px(17.0F);
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setWidth(float width) {
        contentWidth = width;
    }

    /** Sets the fill colour; with animate the grow animation runs again. */
    public void setColor(int color, boolean animate) {
        paint.setColor(color);
        if (animate) {
            reset();
        }
        host.invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        host.invalidate();
    }

    public void reset() {
        startTime = -1;
    }

    @Override
    public void draw(Canvas canvas) {
        // Without a size nothing is drawn and the start time stays unset, so the animation starts
        // from the first frame that is really painted.
        if (width <= 0 || height <= 0) {
            return;
        }
        if (startTime < 0) {
            startTime = SystemClock.uptimeMillis();
        }
        float progress = Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (float) DURATION_MS);
        // Example: width 400, contentWidth 200, 150 ms after the start gives progress 0.5, full
        // 200, half 50 and a rect from 150 to 250; a contentWidth of 0 or less uses the whole
        // width.
        float full = contentWidth > 0 ? Math.min(contentWidth, width) : width;
        float half = full * progress / 2f;
        float center = width / 2f;
        rect.set(center - half, 0, center + half, height);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (progress < 1f) {
            host.postInvalidateOnAnimation();
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
