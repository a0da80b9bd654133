/*
 * Draws a red circular stroke whose sweep is a fraction of a full turn, and animates that fraction
 * from its current value toward a target. startProgress replaces any running animation. Every
 * animation frame goes through the non-animated setProgress, which clamps the value to 0..1 and
 * redraws. When an animation ends with the ring full, the registered listener is told.
 */
package com.torbedor.iReader.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A progress ring that moves smoothly to the progress it is given (0..1); the listener hears when
 * it has reached a full ring.
 */
public class SmoothProgressArc extends View {

    public interface OnProgressEndListener {
        void onProgressEnd();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;
    private ValueAnimator animator;
    private OnProgressEndListener listener;

    public SmoothProgressArc(Context context) {
        this(context, null);
    }

    public SmoothProgressArc(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setColor(Color.parseColor("#e8554d"));
    }

    public void setOnProgressEndListener(OnProgressEndListener listener) {
        this.listener = listener;
    }

    public float getProgress() {
        return progress;
    }

    /** Moves to the progress over a short time. */
    public void startProgress(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(progress, target);
        // Reaching the full ring takes 300 ms, and any lower target takes 2000 ms. For example,
        // going from 0.4 to 1 is quick, while going from 0.4 to 0.9 is slow.
        animator.setDuration(target >= 1f ? 300 : 2000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                // Passing false here keeps each frame from starting another animation. The clamp
                // in setProgress means a target above 1 still stops the drawn ring at full.
                setProgress((Float) a.getAnimatedValue(), false);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                // Checks the clamped field rather than the target, so the listener fires only when
                // the ring has actually been drawn full.
                if (progress >= 1f && listener != null) {
                    listener.onProgressEnd();
                }
            }
        });
        animator.start();
    }

    public void setProgress(float value, boolean animate) {
        if (animate) {
            startProgress(value);
            return;
        }
        // Clamping keeps the sweep between 0 and 360 degrees; for example, 1.3 becomes 1 and -0.2
        // becomes 0.
        progress = Math.max(0f, Math.min(1f, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so insetting the oval by the full 6 px width keeps the
        // whole stroke inside the view's edges.
        float inset = paint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Starts at -90 degrees, which is twelve o'clock, and sweeps clockwise. Progress 0.25
        // gives a 90-degree sweep that ends at three o'clock.
        canvas.drawArc(bounds, -90, 360 * progress, false, paint);
    }
}
