/*
 * Lets a vertical swipe that starts inside this list go back to the enclosing scrolling parent,
 * while other moves stay here. On down, the parent is told not to intercept. On each move, the
 * distance from the down point is measured. Once vertical travel passes the system touch slop and
 * exceeds horizontal travel, the parent may intercept again. Up and cancel always release the
 * parent. Every event then goes through the normal RecyclerView dispatch.
 */
package com.wellatro.news.ui.newslist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A sideways list inside a card of the vertical news list: while the finger moves more sideways
 * than up or down, the news list is kept from taking the touch.
 */
public class NestedTouchRecyclerView extends RecyclerView {
    private final int touchSlop;
    private float downX;
    private float downY;

    public NestedTouchRecyclerView(Context context) {
        this(context, null);
    }

    public NestedTouchRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedTouchRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Slop is in pixels for this device's density, so vertical moves at or below it never hand
        // the gesture back.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Blocks the parent from the first event, so it cannot take the gesture before the
                // direction is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // With a slop of 16, moving 20 down and 5 sideways releases the parent, while 20
                // down and 30 sideways keeps it blocked. Nothing here blocks the parent again
                // later in the same gesture.
                if (dy > touchSlop && dy > dx) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
