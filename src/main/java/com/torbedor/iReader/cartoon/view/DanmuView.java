/*
 * Draws a list of strings that scroll from right to left across a rectangle on a host view's
 * canvas. Timing uses SystemClock uptime. The first draw sets the start time, pause freezes the
 * clock, resume shifts the start by the paused span, and stop resets it so the next draw restarts.
 * Unless paused, each draw asks the host to draw again on the next animation frame.
 */
package com.torbedor.iReader.cartoon.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The bullet comments of a cartoon page, drawn by the page's image view over the picture: each
 * comment runs from right to left across the area, in rows. Comments come from the server with
 * the page (none arrive without it).
 */
public class DanmuView {
    /**
     * Milliseconds one string takes to cross the area.
     */
    private static final long RUN_TIME = 8000;
    private final List<String> mTexts = new ArrayList<String>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View mHost;
    private int mLeft, mTop, mRight, mBottom;
    private boolean mOpened = true;
    private boolean mPaused;
    private long mStart = -1;
    private long mPausedAt;

    public DanmuView() {
        mPaint.setColor(Color.WHITE);
        mPaint.setTextSize(36);
    }

    public synchronized void add(String text) {
        mTexts.add(text);
    }

    public synchronized int getCount() {
        return mTexts.size();
    }

    public void setOpened(boolean opened) {
        mOpened = opened;
    }

    /** The view that draws the comments. */
    public void attach(View host) {
        mHost = host;
    }

    public void setArea(int left, int top, int right, int bottom) {
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
    }

    public int getAreaWidth() {
        return mRight - mLeft;
    }

    public int getAreaTop() {
        return mTop;
    }

    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    public void pause() {
        if (!mPaused) {
            mPaused = true;
            mPausedAt = SystemClock.uptimeMillis();
        }
    }

    public void resume() {
        if (mPaused) {
            mPaused = false;
            if (mStart >= 0) {
                mStart += SystemClock.uptimeMillis() - mPausedAt;
            }
        }
    }

    public void stop() {
        mStart = -1;
        mPaused = false;
    }

    public synchronized void draw(Canvas canvas) {
        if (!mOpened || mTexts.isEmpty() || getAreaWidth() <= 0) {
            return;
        }
        long now = mPaused ? mPausedAt : SystemClock.uptimeMillis();
        if (mStart < 0) {
            mStart = now;
        }
        float rowHeight = mPaint.getTextSize() * 1.5f;
        int rows = Math.max(1, (int) ((mBottom - mTop) / rowHeight));
        for (int i = 0; i < mTexts.size(); i++) {
            // Each string starts 600 ms after the one before it, and the modulo restarts its run
            // every RUN_TIME + 1 ms. For example, 1000 ms in, string 2 has t = 1000 - 1200 = -200
            // and is skipped.
            long t = (now - mStart - i * 600L) % (RUN_TIME + 1);
            if (t < 0) {
                continue;
            }
            float textWidth = mPaint.measureText(mTexts.get(i));
            // x goes from mRight at t = 0 to mRight - width - textWidth at t = RUN_TIME. The text
            // therefore enters at the right edge and has just left past the left edge when its run
            // ends.
            float x = mRight - (getAreaWidth() + textWidth) * t / RUN_TIME;
            // Strings cycle through the rows by index, and y is the text baseline of row i % rows.
            float y = mTop + rowHeight * (i % rows + 1);
            canvas.drawText(mTexts.get(i), x, y, mPaint);
        }
        if (!mPaused && mHost != null) {
            mHost.postInvalidateOnAnimation();
        }
    }
}
