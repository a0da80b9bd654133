/*
 * Draws a moving light band over the children. startShimmerAnimation runs a ValueAnimator from 0
 * to 1, and each update stores the value in progress and invalidates. dispatchDraw then paints the
 * children into an offscreen layer and draws a tilted gradient rectangle over them, placed by
 * progress. A negative progress means no sweep, so dispatchDraw draws only the children;
 * stopShimmerAnimation sets progress back to -1. Duration, repeat count and tilt are read only
 * when a sweep starts, so a change takes effect at the next startShimmerAnimation, and detaching
 * from the window stops the sweep.
 */
package com.wellatro.customwidgets.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout that sweeps a band of light across its children from left to right: one sweep
 * takes the duration (ms) and is repeated repeatCount more times (-1: for ever); the band is
 * slanted by the tilt (degrees).
 */
public class ShimmerFrameLayout extends FrameLayout {

    private static final int DEFAULT_DURATION = 1000;
    private static final float DEFAULT_TILT = 20f;

    private int duration = DEFAULT_DURATION;
    private int repeatCount = ValueAnimator.INFINITE;
    private float tilt = DEFAULT_TILT;
    /**
     * -1 means no sweep is running; while a sweep runs this holds the animator's current value,
     * from 0 to 1.
     */
    private float progress = -1f;
    private ValueAnimator animator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();

    public ShimmerFrameLayout(Context context) {
        this(context, null);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clears the skip-drawing flag that a FrameLayout without a background has by default.
        setWillNotDraw(false);
        // SRC_ATOP keeps the gradient only where the children already drew, so the band lights the
        // content and not the empty background.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
    }

    /** Back to the default duration, repeat count and tilt. */
    public void useDefaults() {
        duration = DEFAULT_DURATION;
        repeatCount = ValueAnimator.INFINITE;
        tilt = DEFAULT_TILT;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setTilt(float tilt) {
        this.tilt = tilt;
    }

    public void startShimmerAnimation() {
        // Cancels any running animator first, so two animators never drive progress at once.
        stopShimmerAnimation();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        // Passed straight to ValueAnimator, where ValueAnimator.INFINITE (-1) repeats without end.
        animator.setRepeatCount(repeatCount);
        animator.addUpdateListener(a -> {
            progress = (Float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopShimmerAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Resetting progress and invalidating makes the next draw skip the band at once.
        progress = -1f;
        invalidate();
    }

    public void startShimmer() {
        startShimmerAnimation();
    }

    public void stopShimmer() {
        stopShimmerAnimation();
    }

    /** Stops any sweep and goes back to the defaults. */
    public void resetShimmer() {
        stopShimmerAnimation();
        useDefaults();
    }

    // The older top bar calls these three by their short names.
    public void a() {
        useDefaults();
    }

    public void b() {
        startShimmerAnimation();
    }

    public void c() {
        stopShimmerAnimation();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // There is nothing to draw the band over while no sweep runs or the view has no area.
        if (progress < 0f || getWidth() == 0 || getHeight() == 0) {
            super.dispatchDraw(canvas);
            return;
        }
        // The offscreen layer gives SRC_ATOP only the children's pixels to blend against, not
        // whatever lies under the view.
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        // The band is a third of the width, for example 100 px in a 300 px view.
        float band = getWidth() / 3f;
        LinearGradient gradient = new LinearGradient(0, 0, band, 0,
                new int[]{0x00ffffff, 0x99ffffff, 0x00ffffff}, null, Shader.TileMode.CLAMP);
        matrix.reset();
        // Tilts the gradient around the middle of the band, halfway down the view.
        matrix.setRotate(tilt, band / 2, getHeight() / 2f);
        // Moves the band from just off the left edge to just off the right edge. With width 300
        // and band 100, progress 0 puts its left side at -100, 0.5 at 100 and 1 at 300.
        matrix.postTranslate(-band + progress * (getWidth() + band), 0);
        gradient.setLocalMatrix(matrix);
        paint.setShader(gradient);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        canvas.restoreToCount(save);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopShimmerAnimation();
        super.onDetachedFromWindow();
    }
}
