/*
 * A web view that takes part in nested scrolling as a child, so a parent can take part of each
 * vertical drag before or after the page scrolls itself. Every NestedScrollingChild call is
 * delegated to one NestedScrollingChildHelper. onTouchEvent feeds the helper: a down starts a
 * vertical nested scroll, each move offers its distance to the parent first and reports the
 * remainder afterwards, and any other action stops the nested scroll. lastMotionY, nestedYOffset
 * and the two reused int arrays carry state from one touch event to the next within a gesture.
 */
package com.torbedor.iReader.online.ui;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.torbedor.iReader.ui.view.AbsDownloadWebView;

public class NestedWebView extends AbsDownloadWebView implements
        NestedScrollingChild {

    public NestedScrollingChildHelper nestedHelper;
    public int lastMotionY;
    /**
     * Total amount the view has been shifted in the window by the parent during the current
     * gesture; added to each event copy so the page sees steady coordinates.
     */
    public int nestedYOffset;
    /**
     * Reused output arrays for the helper's dispatch calls; index 1 holds the vertical value.
     */
    public final int[] scrollOffset = new int[2];
    public final int[] scrollConsumed = new int[2];
    /**
     * 首次按下时起点上移5像素
     */
    public boolean firstTouch = true;

    public NestedWebView(Context context) {
        // Chained constructors fall back to the platform webViewStyle attribute, and nested
        // scrolling is turned on as soon as the view is built.
        this(context, null);
    }

    public NestedWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public NestedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        nestedHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed,
                                        int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return nestedHelper.dispatchNestedScroll(dxConsumed, dyConsumed,
                dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed,
                                           int[] offsetInWindow) {
        return nestedHelper.dispatchNestedPreScroll(dx, dy, consumed,
                offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY,
                                       boolean consumed) {
        return nestedHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean returnValue = false;
        // Works on a copy so offsetting the location does not alter the event the caller still
        // holds; the copy is recycled before returning.
        MotionEvent eventer = MotionEvent.obtain(ev);
        final int action = MotionEventCompat.getActionMasked(eventer);
        if (action == MotionEvent.ACTION_DOWN) {
            // A new gesture starts with no accumulated shift.
            nestedYOffset = 0;
        }
        // eventY is read before the shift is applied, so lastMotionY stays in raw view coordinates
        // while only the copy sent to the page is shifted.
        int eventY = (int) eventer.getY();
        eventer.offsetLocation(0, nestedYOffset);
        int deltaY;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                returnValue = super.onTouchEvent(eventer);
                if (firstTouch) {
                    // Example: the first down at y = 300 stores 295, so a move that stays at 300
                    // gives deltaY = -5, a 5 px downward drag.
                    lastMotionY = eventY - 5;
                    firstTouch = false;
                } else {
                    lastMotionY = eventY;
                }
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive deltaY means the finger moved up; lastMotionY 100 and eventY 80 give
                // 20.
                deltaY = lastMotionY - eventY;
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed,
                        scrollOffset)) {
                    // If the parent took 15 of those 20, only 5 remain; the parent's move of the
                    // view (scrollOffset[1]) is folded into lastMotionY, the event copy and
                    // nestedYOffset so the next delta is not counted twice.
                    deltaY -= scrollConsumed[1];
                    lastMotionY = eventY - scrollOffset[1];
                    eventer.offsetLocation(0, -scrollOffset[1]);
                    nestedYOffset += scrollOffset[1];
                } else {
                    lastMotionY = eventY;
                }
                returnValue = super.onTouchEvent(eventer);
                // Reports the rest of the drag after the page has scrolled; if the parent moves
                // the view again, the same three values are corrected by that offset.
                if (dispatchNestedScroll(0, scrollConsumed[1], 0, deltaY,
                        scrollOffset)) {
                    eventer.offsetLocation(0, scrollOffset[1]);
                    nestedYOffset += scrollOffset[1];
                    lastMotionY -= scrollOffset[1];
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
            default:
                returnValue = super.onTouchEvent(eventer);
                // Pointer changes, up, cancel and any other action end the nested scroll after the
                // page has handled the event.
                stopNestedScroll();
                break;
        }
        eventer.recycle();
        return returnValue;
    }

}
