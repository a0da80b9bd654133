package com.wellatro.ad.ui.widget;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The round skip button of a splash ad: a ring that fills as the ad's time runs out (or as a
 * download goes, through setProgress), in the border colour the splash's UI data gives.
 */
public class AdSkipButton extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private ValueAnimator countdown;
    /** 0 to 100. */
    private float progress;

    public AdSkipButton(Context context) {
        this(context, null);
    }

    public AdSkipButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        ringPaint.setColor(0xffffffff);
    }

    public void setBorderColor(int color) {
        ringPaint.setColor(color);
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    /** Fills the ring over duration ms; the listener hears when it is full (or stopped). */
    public void startCountdown(long duration, AnimatorListenerAdapter listener) {
        stopCountdown();
        countdown = ValueAnimator.ofFloat(0f, 100f);
        countdown.setDuration(Math.max(0, duration));
        countdown.setInterpolator(new LinearInterpolator());
        countdown.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        if (listener != null) {
            countdown.addListener(listener);
        }
        countdown.start();
    }

    public void stopCountdown() {
        if (countdown != null) {
            countdown.removeAllListeners();
            countdown.cancel();
            countdown = null;
        }
    }

    public void reset() {
        stopCountdown();
        setProgress(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = ringPaint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, -90, 360 * progress / 100, false, ringPaint);
    }
}
