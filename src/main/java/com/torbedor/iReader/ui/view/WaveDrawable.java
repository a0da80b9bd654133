/*
 * Draws two filled wave bands along the bottom of its bounds, a quarter cycle apart, with the
 * second at about half the first's alpha. startWave runs an endless linear animator that moves the
 * shared phase from 0 to 2π every three seconds and calls invalidateSelf each frame, so draw
 * rebuilds both paths at the new phase. The stored alpha is applied again for each wave.
 */
package com.torbedor.iReader.ui.view;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * A header background of two sine waves of one colour along its bottom; startWave makes them
 * flow.
 */
public class WaveDrawable extends Drawable {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public float phase;
    public ValueAnimator animator;
    private int alpha = 255;

    public WaveDrawable(int color) {
        paint.setColor(color);
    }

    public void startWave() {
        // A running animator is kept, so repeated calls do not stack a second one.
        if (animator != null && animator.isRunning()) {
            return;
        }
        // One full sine cycle per loop: sin(0) equals sin(2π), so the restart shows no jump.
        animator = ValueAnimator.ofFloat(0f, (float) (2 * Math.PI));
        animator.setDuration(3000L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                phase = (Float) a.getAnimatedValue();
                invalidateSelf();
            }
        });
        animator.start();
    }

    public void stopWave() {
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // The wave's y is bottom - amplitude * (2 + sin), so it stays between amplitude and three
        // amplitudes above the bottom. For example, a height of 160 gives an amplitude of 10, so
        // the crest sits 30 px up and the trough 10 px up.
        float amplitude = b.height() / 16f;
        for (int wave = 0; wave < 2; wave++) {
            path.reset();
            path.moveTo(b.left, b.bottom);
            // The second wave is shifted by π/2, so its crests lag the first's by a quarter width.
            float shift = phase + wave * (float) Math.PI / 2;
            for (int x = b.left; x <= b.right; x += 8) {
                // Math.max keeps a zero-width bound from dividing by zero.
                double angle = 2 * Math.PI * (x - b.left) / Math.max(1, b.width()) + shift;
                path.lineTo(x, (float) (b.bottom - amplitude * (2 + Math.sin(angle))));
            }
            path.lineTo(b.right, b.bottom);
            path.close();
            // Integer maths, so 255 gives 128 and 100 gives 50.
            paint.setAlpha(wave == 0 ? alpha : alpha * 128 / 255);
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Kept in a field because draw overwrites the paint's alpha for each wave.
        this.alpha = alpha;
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
