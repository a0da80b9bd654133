/*
 * A web view that acts as a vertical nested-scrolling child while it decides on interception. A
 * down event starts a nested scroll. Once a move exceeds the touch slop, each delta is offered to
 * the parent through dispatchNestedPreScroll, and the event is shifted by however far the view
 * moved in its window. Up and cancel events stop the nested scroll. The return value always comes
 * from the superclass, so this class changes only what the parent sees, not whether the web view
 * intercepts.
 */
package com.torbedor.iReader.ui.view;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.torbedor.iReader.online.ui.ProgressWebView;

/**
 * 支持嵌套滑动的WebView
 *
 */
public class NestedScrollWebView extends ProgressWebView implements NestedScrollingChild {

    public float mLastMotionY;
    public int mTouchSlop;
    /**
     * dispatchNestedPreScroll fills both arrays, and index 1 holds the vertical value.
     */
    public final int[] mScrollConsumed = new int[2];
    public final int[] mScrollOffset = new int[2];
    public boolean mIsDragging = false;

    public NestedScrollWebView(Context context) {
        super(context);
        initTouchSlop(context);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop(context);
    }

    private void initTouchSlop(Context context) {
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public NestedScrollWebView(Context context, boolean isPrivate) {
        super(context, isPrivate);
        initTouchSlop(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (MotionEventCompat.getActionMasked(ev)) {

            case MotionEvent.ACTION_DOWN: {
                mLastMotionY = ev.getY();
                mIsDragging = false;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                break;
            }

            case MotionEvent.ACTION_MOVE: {

                //获取移动的Y距离
                float y = ev.getY();
                //移动距离
                int deltaY = (int) (mLastMotionY - y);
                //超过触摸阈值时开始拖动
                if (!mIsDragging && Math.abs(deltaY) > mTouchSlop) {
                    mIsDragging = true;
                    if (deltaY > 0) {
                        //扣除触摸阈值
                        deltaY -= mTouchSlop;
                    } else {
                        //扣除触摸阈值
                        deltaY += mTouchSlop;
                    }
                }
                //询问父布局在移动的距离（是否响应移动）
                if (mIsDragging && dispatchNestedPreScroll(0, deltaY, mScrollOffset, mScrollConsumed)) {
                    // The last Y follows the finger, less the amount the view moved in the window,
                    // so the next delta counts only the new movement.
                    mLastMotionY = (y - mScrollOffset[1]);
                    int deltY = mScrollOffset[1];
                    // Shifts the event by the window offset so the superclass sees coordinates
                    // relative to the view's new position.
                    ev.offsetLocation(0, mScrollOffset[1]);
                } else if (mIsDragging) {
                    mLastMotionY = y;
                }

                break;
            }

            // Cancel falls through into the up case, so both actions stop the nested scroll.
            case MotionEvent.ACTION_CANCEL:
                mIsDragging = false;
            case MotionEvent.ACTION_UP:
                stopNestedScroll();
                mIsDragging = false;

                break;
        }

        return super.onInterceptTouchEvent(ev);
    }
}
