/*
 * Covers itself with a solid color, then animates a transparent hole that grows from its center
 * until nothing is left, and then hides itself. The animator's radius drives onDraw, which clips
 * to everything outside a circle of that radius and fills that region. Call resetAndShow to
 * restore full coverage, then startAnimation; the end radius is set in onMeasure.
 */
package com.wellatro.news.ugcvideo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

public class CircularDisappearView extends View {

    public Paint mPaint;
    public float radius;
    public Path clipPath;
    public ValueAnimator animator;

    public CircularDisappearView(Context context) {
        super(context);
        init();
    }

    public CircularDisappearView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircularDisappearView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        animator = new ValueAnimator();
        // No duration is set, so the ValueAnimator default of 300 ms applies; acceleration makes
        // the hole open slowly and then quickly.
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                radius = (float) valueAnimator.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Also runs on cancel, because ValueAnimator calls onAnimationEnd after
                // onAnimationCancel, so cancelling hides the view as well.
                setVisibility(GONE);
            }
        });
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(ContextCompat.getColor(getContext(), 2131099829));

        clipPath = new Path();
        // The inverse fill makes the clip region everything outside the circle, so the color shows
        // only around the hole.
        clipPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
    }

    public void resetAndShow() {
        // A zero radius clips nothing away, so the view is fully covered again.
        radius = 0;
        invalidate();
        setVisibility(VISIBLE);
    }

    public void startAnimation() {
        if (animator != null) {
            animator.start();
        }
    }

    public void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The end radius is half the diagonal, which reaches the corners. Example: 200 by 100 px
        // gives sqrt(100² + 50²) ≈ 111.8.
        animator.setFloatValues(0f, (float) Math.sqrt(StrictMath.pow(getMeasuredWidth() / 2D, 2D)
                + StrictMath.pow(getMeasuredHeight() / 2D, 2D)));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rebuilt on every frame because the radius changes; reset keeps the inverse fill type set
        // in init.
        clipPath.reset();
        clipPath.addCircle(getMeasuredWidth() / 2F, getMeasuredHeight() / 2F, radius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), mPaint);
    }
}
