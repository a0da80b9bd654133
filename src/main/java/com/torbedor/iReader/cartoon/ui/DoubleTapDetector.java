/*
 * Tracks one touch stream at a time. DOWN records the start point, and MOVE flags a drag beyond
 * the touch slop. UP either cancels (after a drag or out of bounds), completes a double tap with
 * the previous up, or becomes the new previous up. Only the last up's time and point are kept
 * between taps.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.MotionEvent;

import com.torbedor.iReader.cartoon.view.ZoomCenterListener;

/**
 * Finds double taps in a view's touches: two short taps close in time (the double-tap timeout)
 * and place (the double-tap slop), without a move beyond the touch slop. The listener gets the
 * point.
 */
public class DoubleTapDetector {
    private final int mTouchSlop;
    private final int mDoubleTapTimeout;
    private final int mDoubleTapSlop;
    private ZoomCenterListener mListener;
    private int mWidth, mHeight;
    private float mDownX, mDownY;
    /**
     * -1 marks no pending first tap; the pairing check requires a value of at least 0.
     */
    private long mLastUpTime = -1;
    private float mLastUpX, mLastUpY;
    private boolean mMoved;

    public DoubleTapDetector(int touchSlop, int doubleTapTimeout, int doubleTapSlop) {
        mTouchSlop = touchSlop;
        mDoubleTapTimeout = doubleTapTimeout;
        mDoubleTapSlop = doubleTapSlop;
    }

    public void setZoomCenterListener(ZoomCenterListener listener) {
        mListener = listener;
    }

    /**
     * Sets the same listener field as setZoomCenterListener.
     */
    public void setListener(ZoomCenterListener listener) {
        mListener = listener;
    }

    /** The view's size (taps outside it are not counted). */
    public void setSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public void cancel() {
        mLastUpTime = -1;
        mMoved = false;
    }

    /** True when the event completed a double tap (the listener was told). */
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mMoved = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop || Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    mMoved = true;
                }
                return false;
            case MotionEvent.ACTION_UP:
                // The bounds check runs only once setSize has given a positive width; before that
                // any position counts.
                if (mMoved || (mWidth > 0 && (ev.getX() > mWidth || ev.getY() > mHeight))) {
                    cancel();
                    return false;
                }
                long now = ev.getEventTime();
                // Timing runs from first up to second up. Example: timeout 300, slop 100, first up
                // at time 1000 at (200, 300), second up at 1250 at (250, 320). Then 250 ≤ 300, 50
                // ≤ 100 and 20 ≤ 100, so it is a double tap.
                boolean second = mLastUpTime >= 0 && now - mLastUpTime <= mDoubleTapTimeout
                        && Math.abs(ev.getX() - mLastUpX) <= mDoubleTapSlop && Math.abs(ev.getY() - mLastUpY) <= mDoubleTapSlop;
                if (second) {
                    // Reset before notifying, so the second tap cannot pair with a third.
                    cancel();
                    if (mListener != null) {
                        // The listener gets the point truncated to ints, zoom centre first, then
                        // the double tap.
                        mListener.onZoomCenter((int) ev.getX(), (int) ev.getY());
                        mListener.onDoubleTap((int) ev.getX(), (int) ev.getY());
                    }
                    return true;
                }
                mLastUpTime = now;
                mLastUpX = ev.getX();
                mLastUpY = ev.getY();
                return false;
            case MotionEvent.ACTION_CANCEL:
                cancel();
                return false;
            default:
                return false;
        }
    }
}
