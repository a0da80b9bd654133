/*
 * Paints an animated globe badge onto a host view's canvas. The constructor gives all three paints
 * one colour and builds a linear animator that repeats endlessly. On each frame the animator
 * writes its 0–1 value into phase and invalidates the view. Draw then paints a ring, an ellipse
 * whose width follows phase, and a centred hint line below it. The animator keeps running until
 * stopAnimation is called.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Draws the "panorama" badge of a VR ad on its view: a ring, a globe line that turns round once per
 * rotateDuration seconds, and the hint text under it.
 */
public class PanoramaRenderer {
    private final View view;
    private final String hintText;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final ValueAnimator animator;
    private float phase;

    public PanoramaRenderer(Context context, View view, String hintText, int hintTextSize, int borderLineWidth,
                            int innerLineWidth, int iconColor, float rotateDuration) {
        this.view = view;
        this.hintText = hintText;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(borderLineWidth);
        ringPaint.setColor(iconColor);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(innerLineWidth);
        linePaint.setColor(iconColor);
        textPaint.setTextSize(hintTextSize);
        textPaint.setColor(iconColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        animator = ValueAnimator.ofFloat(0f, 1f);
        // rotateDuration is in seconds; 1.5 becomes 1500 ms for one cycle.
        animator.setDuration((long) (rotateDuration * 1000));
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            phase = (float) animation.getAnimatedValue();
            PanoramaRenderer.this.view.invalidate();
        });
    }

    public void startAnimation() {
        // The guard keeps a second call from restarting a running cycle from zero.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void stopAnimation() {
        animator.cancel();
    }

    public void draw(Canvas canvas) {
        float textHeight = textPaint.getTextSize();
        // Room for one text line is taken from the height first; a 200x240 view with 30px text
        // gives min(200, 210) = 200.
        float size = Math.min(view.getWidth(), view.getHeight() - textHeight);
        float cx = view.getWidth() / 2f;
        // Shrinking by the stroke width keeps the ring inside the square, and cy puts the ring's
        // top at y equal to the stroke width; size 200 with stroke 4 gives radius 96 and cy 100.
        float radius = size / 2f - ringPaint.getStrokeWidth();
        float cy = radius + ringPaint.getStrokeWidth();
        canvas.drawCircle(cx, cy, radius, ringPaint);
        // the globe's meridian: an ellipse whose width swings with the rotation
        float half = Math.abs((float) Math.cos(phase * Math.PI)) * radius;
        oval.set(cx - half, cy - radius, cx + half, cy + radius);
        canvas.drawOval(oval, linePaint);
        // The baseline lies one text size below the ring's bottom.
        canvas.drawText(hintText, cx, cy + radius + textHeight, textPaint);
    }
}
