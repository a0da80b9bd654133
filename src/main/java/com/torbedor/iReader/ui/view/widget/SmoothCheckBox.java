/*
 * A round check mark drawn by hand: onDraw always strokes a ring, then, once fraction is above
 * zero, fills a circle of radius r times fraction and strokes a white tick over it. Method a sets
 * checked at once and either jumps fraction straight to 0 or 1 or animates it there over 200 ms,
 * redrawing on each frame. The public fields are the state that a and onDraw share.
 */
package com.torbedor.iReader.ui.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round check mark of the list dialogs: a filled circle with a tick when checked, a ring
 * when not; changes can animate.
 */
public class SmoothCheckBox extends View {

    public boolean checked;
    /**
     * Fill progress from 0 (ring only) to 1 (fully filled).
     */
    public float fraction;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path tick = new Path();
    public int color = 0xFFE8554D;

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isChecked() {
        return checked;
    }

    /** Checks or unchecks the box, animated or at once. */
    public void a(boolean checked, boolean animate) {
        this.checked = checked;
        float target = checked ? 1f : 0f;
        if (!animate) {
            fraction = target;
            invalidate();
            return;
        }
        // The animation starts from the current fraction, not from 0 or 1, so unchecking a
        // half-filled box shrinks it from where it is.
        ValueAnimator animator = ValueAnimator.ofFloat(fraction, target);
        animator.setDuration(200L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                fraction = (Float) a.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius keeps 2 px inside the smaller side; for a 48 px view, r is 22 and the stroke
        // width is 4.
        float r = size / 2f - 2;
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(size / 12f);
        canvas.drawCircle(cx, cy, r, paint);
        // An unchecked box at rest stops here with only the ring drawn.
        if (fraction <= 0f) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx, cy, r * fraction, paint);
        // The tick uses the same stroke width as the ring, in white, so it shows on the filled
        // circle.
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.STROKE);
        tick.reset();
        tick.moveTo(cx - r * 0.45f, cy);
        tick.lineTo(cx - r * 0.1f, cy + r * 0.35f);
        tick.lineTo(cx + r * 0.45f, cy - r * 0.3f);
        canvas.drawPath(tick, paint);
    }
}
