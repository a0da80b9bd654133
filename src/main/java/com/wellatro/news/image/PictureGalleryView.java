/*
 * Takes a vertical drag away from its children once the finger has moved more than the touch slop
 * vertically and more than twice as far vertically as horizontally, and then scrolls its content
 * with the finger. When the finger is lifted, the content scrolls back and the listener hears
 * onSwipeOff if the drag went past a quarter of the height, otherwise onSwipeRestore; a cancel
 * always restores. downX and downY, recorded in onInterceptTouchEvent, are read again by
 * onTouchEvent. Without a listener nothing is intercepted and touches fall back to FrameLayout.
 */
package com.wellatro.news.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds a picture gallery that the user can drag up or down to close: let go past a quarter of
 * the height, OnSwipeOffListener.onSwipeOff is called; otherwise the pictures slide back and
 * onSwipeRestore is called.
 */
public class PictureGalleryView extends FrameLayout {

    public interface OnSwipeOffListener {
        void onSwipeOff();

        void onSwipeRestore();
    }

    private OnSwipeOffListener onSwipeOffListener;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;

    public PictureGalleryView(Context context) {
        this(context, null);
    }

    public PictureGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The system distance, in pixels, that a finger must move before the movement counts as a
        // drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSwipeOffListener(OnSwipeOffListener listener) {
        onSwipeOffListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (onSwipeOffListener == null) {
            return false;
        }
        // The down point is recorded here because an intercepted gesture never sends its
        // ACTION_DOWN to onTouchEvent.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = Math.abs(ev.getY() - downY);
            // Re-evaluated on each move until it returns true. Example with a slop of 8: dy 30 and
            // dx 10 gives 30 > 8 and 30 > 20, so the gesture is intercepted; dy 30 and dx 20 fails
            // 30 > 40, so the gesture stays with the children.
            dragging = dy > touchSlop && dy > 2 * Math.abs(ev.getX() - downX);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (onSwipeOffListener == null) {
            return super.onTouchEvent(ev);
        }
        // Signed distance from the recorded down point; it is positive when the finger moves down.
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // A negative scroll moves the content with the finger: dragging 100 px down gives
                // scrollY -100, so the pictures appear 100 px lower.
                scrollTo(0, (int) -dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                scrollTo(0, 0);
                // Both directions count. With a height of 800 the threshold is 200: letting go at
                // dy -250 calls onSwipeOff, and letting go at dy 150 calls onSwipeRestore.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) > getHeight() / 4f) {
                    onSwipeOffListener.onSwipeOff();
                } else {
                    onSwipeOffListener.onSwipeRestore();
                }
                return true;
            // Other actions are consumed so that the rest of the gesture keeps coming to this
            // view.
            default:
                return true;
        }
    }
}
