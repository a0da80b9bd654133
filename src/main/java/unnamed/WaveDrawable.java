/*
 * Animates three bars whose heights follow sine waves a third of a cycle apart, all driven by a
 * progress in [0, 1). start records the start time, and draw turns the elapsed time into progress,
 * wrapping every PERIOD; when not looping, it stops after one cycle. While running, each draw asks
 * the host view for another frame.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;

/**
 * The "playing" sound-wave icon: three bars that rise and fall while it runs (looping or once),
 * drawn in the view it belongs to.
 */
public class WaveDrawable extends Drawable {

    /**
     * Length of one wave cycle in milliseconds.
     */
    public static final long PERIOD = 900L;

    public final View view;
    public float progress;
    public boolean looping;
    public boolean running;
    public long startTime;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaveDrawable(View view, float progress) {
        this.view = view;
        this.progress = progress;
        paint.setColor(0xFFFFFFFF);
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void start() {
        running = true;
        startTime = SystemClock.uptimeMillis();
        invalidateSelf();
    }

    public void stop() {
        running = false;
        progress = 0f;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (running) {
            // Elapsed time in cycles: 450 ms after start gives t = 0.5.
            float t = (SystemClock.uptimeMillis() - startTime) / (float) PERIOD;
            if (!looping && t >= 1f) {
                running = false;
                t = 1f;
            }
            // Keeps only the fraction, so t = 2.25 gives 0.25; a finished one-shot run is clamped
            // to 1 and so ends at progress 0.
            progress = t - (float) Math.floor(t);
        }
        Rect b = getBounds();
        // Bars sit at fifths 0, 2 and 4 of the width, each one fifth wide.
        float barWidth = b.width() / 5f;
        for (int i = 0; i < 3; i++) {
            double angle = 2 * Math.PI * (progress + i / 3f);
            // Height ranges from 35% to 100% of the bounds; at progress 0 the first bar is 67.5%
            // tall.
            float height = b.height() * (0.35f + 0.65f * (float) (0.5 + 0.5 * Math.sin(angle)));
            float left = b.left + barWidth * (2 * i);
            canvas.drawRect(left, b.bottom - height, left + barWidth, b.bottom, paint);
        }
        if (running && view != null) {
            // A stopped drawable draws once more and then rests.
            view.postInvalidateOnAnimation();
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
