/*
 * Draws a pulsing dot: a solid circle of radius 9 at the center and, while running, a new ring
 * every 700 ms. Each ring grows from radius 9 to 18 over 2 s while fading out, together with a
 * copy 1.6 times wider at half its alpha. start() adds a wave at once and reschedules itself.
 * onDraw draws every wave, drops the oldest beyond 10, and keeps redrawing every 10 ms while any
 * wave remains. prepare() stops the schedule and clears the waves.
 */
package com.wellatro.news.ui.widgets.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.Logger2;
import unnamed.ReportEvent;

public class WaveCircleView extends View {
    public static final String TAG = WaveCircleView.class.getSimpleName();
    public final float minRadius = 9f;
    public final float maxRadius = 18f;
    public final long waveDuration = 2000;
    public final int addInterval = 700;

    public final List<Wave> waves = new ArrayList<>();
    /**
     * waveIterator and currentWave are set in onDraw. drawOuterWave and drawInnerWave read
     * currentWave, so they work only inside that loop.
     */
    public Iterator<Wave> waveIterator;

    public boolean running;
    /**
     * The time of the last added wave; 0 lets the next addWave go through at once.
     */
    public long lastAddTime;

    public final Runnable repeatRunnable = new Runnable() {
        public void run() {
            if (running) {
                addWave();
                postDelayed(repeatRunnable, addInterval);
            }
        }
    };

    public WaveCircleView(Context context) {
        super(context);

    }

    public WaveCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int waveColor = Color.parseColor("#FF684F");

    public final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Wave currentWave;

    @Override
    public void onDraw(Canvas canvas) {
        waveIterator = waves.iterator();
        drawCenter(canvas);
        while (waveIterator.hasNext()) {
            currentWave = waveIterator.next();
            drawOuterWave(canvas);
            drawInnerWave(canvas);

            // Each pass while the list holds more than 10 waves removes the wave just drawn, so
            // the oldest go first. With 12 waves, the first two are drawn once more and removed,
            // leaving 10.
            if (waves.size() > 10) {//如果波纹数量大于10个，则移除当前波纹
                waveIterator.remove();
            }
        }
        //如果有正在执行的波纹，则重绘
        if (!waves.isEmpty()) {
            // Waves are not removed when they finish, so redrawing continues until prepare()
            // clears the list.
            postInvalidateDelayed(10);
        }
    }

    /**
     * 绘制外层波纹圆
     */
    public final void drawOuterWave(Canvas canvas) {
        outerPaint.setColor(Color.parseColor("#FF684F"));
        // Set after the color, since setColor also replaces the paint's alpha.
        outerPaint.setAlpha(currentWave.getOuterAlpha());
        canvas.drawCircle(getWidth() * 0.5f, getHeight() * 0.5f, currentWave.getOuterRadius(), outerPaint);
    }

    /**
     * 绘制小波纹圆
     */
    public final void drawInnerWave(Canvas canvas) {
        wavePaint.setColor(waveColor);
        wavePaint.setAlpha(currentWave.getAlpha());
        canvas.drawCircle(getWidth() * 0.5f, getHeight() * 0.5f, currentWave.getRadius(), wavePaint);
    }

    /**
     * 绘制中心圆
     */
    public final void drawCenter(Canvas canvas) {
        centerPaint.setAlpha(255);
        centerPaint.setColor(Color.parseColor("#FF684F"));
        centerPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(getWidth() * 0.5f, getHeight() * 0.5f, minRadius, centerPaint);
    }

    public Interpolator interpolator = new LinearInterpolator();

    public class Wave {
        public final long startTime = System.currentTimeMillis();

        public int getAlpha() {
            // E.g. with the linear interpolator 1000 ms in, radius is 13.5, v is 0.5, alpha is
            // (int) 127.5 = 127 and the outer alpha is 63. At radius 18, v is 1 and the wave is
            // fully transparent.
            float v = (getRadius() - minRadius) / minRadius;
            return (int) (255 - interpolator.getInterpolation(v) * 255);

        }

        public int getOuterAlpha() {
            return getAlpha() / 2;
        }

        public float getRadius() {
            // e.g. 1000 ms after start with the linear interpolator, v is 0.5 and the radius is 9
            // + 4.5 = 13.5; at 2000 ms it reaches 18, where v is capped.
            float v = Math.min(1f, (System.currentTimeMillis() - startTime) * 1.f / waveDuration);
            return minRadius + interpolator.getInterpolation(v) * minRadius;
        }

        public float getOuterRadius() {
            // E.g. a radius of 13.5 gives 21.6.
            return (float) (getRadius() * 1.6);
        }
    }


    /**
     * 改变波纹的绘制颜色不含透明度
     */
    public void setColor(int color) {
        // Only the inner waves use waveColor; the outer and center paints reset their own color on
        // each draw.
        waveColor = color;
        wavePaint.setColor(color);
    }

    /**
     * 设置波纹动画插值器
     */
    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        if (null == this.interpolator) {
            this.interpolator = new LinearInterpolator();
        }
    }

    /**
     * 设置画笔的样式为空心或者实心，Paint.Style.STROKE或Paint.Style.FILL
     */
    public void setStyle(Paint.Style style) {
        wavePaint.setStyle(style);
    }

    public final void addWave() {
        long now = System.currentTimeMillis();
        // Throttle: at most one wave per 700 ms, whether it comes from the repeat runnable or
        // another caller.
        if (now - lastAddTime < addInterval) {
            return;
        }
        Wave wave = new Wave();
        waves.add(wave);
        invalidate();
        lastAddTime = now;
    }

    public void reportExplode() {
        Logger2.d(TAG, "reportExplode");
        new ReportEvent.Builder(1909)
                .page(17)
                .card(129)
                .submit()
                ;
    }

    /** Clears old waves so that the view shows only its center until start() is called. */
    public void prepare() {
        running = false;
        removeCallbacks(repeatRunnable);
        waves.clear();
        // Reset so the first addWave after start() is not throttled.
        lastAddTime = 0;
        invalidate();
    }

    /**
     * 开始动画
     */
    public void start() {
        // The running check keeps a second start() from scheduling a second repeat chain.
        if (!running) {
            running = true;
            repeatRunnable.run();
        }
    }
}
