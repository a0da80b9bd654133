/*
 * Hides and shows a title bar by scrolling this container between 0 and titleBarHeight in response
 * to nested scroll events from a descendant. Both pre-scroll and leftover scroll are clamped into
 * that range by consumeScroll. What this view takes and leaves is passed on through an optional
 * childHelper, so an outer parent can continue the chain. When the nested scroll stops, the view
 * snaps fully open or fully closed, and it takes flings only while the bar can still move in the
 * fling's direction.
 */
package com.torbedor.iReader.ui.view;

import android.content.Context;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.NestedScrollingParentHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.tools.LOG;

public class CustomNestedScrollView extends ScrollView implements NestedScrollingParent {
    public NestedScrollingChild childHelper;
    public NestedScrollingParentHelper parentHelper;
    public CustomNestedScrollView(Context context) {
        super(context);
        init(context);
    }
    public CustomNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    public CustomNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    public void init(Context context) {
        this.setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);
        parentHelper = new NestedScrollingParentHelper(this);
        // Default height read from resources; setTitleBarHeight can replace it.
        this.titleBarHeight =  (int) context.getResources().getDimension(R.dimen.search_title_bar_height);
    }
    public int titleBarHeight;
    
    public void setTitleBarHeight(int titleBarHeight) {
        this.titleBarHeight = titleBarHeight;
    }
    
    public void setChildHelper(NestedScrollingChild helper){
        this.childHelper = helper;
    }
    
    /**
     * Does not call super, so ScrollView does not scroll to bring a newly focused child into view.
     */
    @Override
    public void requestChildFocus(View child, View focused) {
    }
    
    @Override
    public int getNestedScrollAxes() {
        return parentHelper.getNestedScrollAxes();
    }
    
    /**
     * Every scrollBy on this view, including those from consumeScroll, moves 60% of dy truncated
     * to int; for example, 10 becomes 6.
     */
    @Override
    public void scrollBy(int dx, int dy) {
        //滚动差乘以一个系数 控制滚动效果
        super.scrollBy(dx, (int) (dy * 0.6));
    }
    
    /**
     * Super still runs so ScrollView's gesture tracking is updated, but its result is discarded,
     * so children always receive the touch stream.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        super.onInterceptTouchEvent(ev);
        return false;
    }
    
    /**
     * Places the single child at the padding origin at its measured size, logging instead of
     * throwing if that fails. ScrollView's own layout then runs only when the size or position
     * changed.
     */
    @Override
    public void onLayout(boolean b, int i, int i1, int i2, int i3) {
        //ScrollView中只能有一个子View
        if (getChildCount() < 1) {
            super.onLayout(b, i, i1, i2, i3);
            return;
        }

        View child = getChildAt(0);
        // 子View布局出错时只记录日志
        try{
            child.layout(this.getPaddingLeft(), this.getPaddingTop(),
                    this.getPaddingLeft() + child.getMeasuredWidth(), this.getPaddingTop()+
                            child.getMeasuredHeight());
        }catch(Exception e){
            LOG.E("log", e.getMessage());
        }
       
        if (!b) return;
        super.onLayout(b, i, i1, i2, i3);
    }
    
    /**
     * Accepts only vertical nested scrolls.
     */
    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return (nestedScrollAxes & View.SCROLL_AXIS_VERTICAL) != 0;
    }
    
    /**
     * Starts the childHelper's own nested scroll, so what this view passes on in onNestedScroll
     * has somewhere to go; onStopNestedScroll ends it.
     */
    @Override
    public void onNestedScrollAccepted(View child, View target, int nestedScrollAxes) {
        parentHelper.onNestedScrollAccepted(child, target, nestedScrollAxes);
        if(childHelper!=null){
            childHelper.startNestedScroll(View.SCROLL_AXIS_VERTICAL);
        }
    }
    
    @Override
    public void onStopNestedScroll(View target) {
        parentHelper.onStopNestedScroll(target);
        if(childHelper!=null){
            childHelper.stopNestedScroll();
        }
        // Compares against half the bar height using integer division. With titleBarHeight 100,
        // scrollY 60 scrolls by 40 to close the bar, and scrollY 30 scrolls by -30 to open it.
        if (getScrollY() > titleBarHeight / 2) { //滚动超过一半
            smoothScrollBy(0, titleBarHeight - getScrollY());// 闭合
        } else {
            smoothScrollBy(0, -getScrollY());// 展开
        }
    }
    
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // consumeScroll returns the part it took, which is reported as consumed; the rest of the
        // leftover is passed on as unconsumed.
        int remainder = consumeScroll(dyUnconsumed);
        int dyLeft = dyUnconsumed - remainder;
        if(childHelper!=null){
            childHelper.dispatchNestedScroll(0, remainder, 0, dyLeft, null);
        }
    }
    
    /**
     * Runs before the child scrolls, so the bar opens or closes first and the child gets only what
     * is left.
     */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        int remainder = consumeScroll(dy);
        consumed[0] = 0;
        consumed[1] = remainder;
    }
    
    /**
     * Returns true whenever the child did not consume the fling, whether or not this view flung.
     */
    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        if (!consumed) {//view没有消耗fling事件
            int vy = (int) velocityY;
            flingIfAtEdge(vy);
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * A true result tells the child not to fling, because this view flings instead.
     */
    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        int vy = (int) velocityY;
        return flingIfAtEdge(vy);
    }
    
    /**
     * Clamps dy so scrollY stays between 0 and titleBarHeight, and returns the clamped amount. It
     * returns 0 for dy 0, for positive dy when the bar is fully closed, and for negative dy when
     * it is fully open. With titleBarHeight 100, scrollY 80 and dy 50 give 20, and scrollY 30 and
     * dy -50 give -30. The value returned is the requested amount, while scrollBy moves 60% of it.
     */
    private int consumeScroll(int dy) {
        int remainder = 0;
        if (dy > 0 && getScrollY() < titleBarHeight) {
            if(titleBarHeight - getScrollY()<dy){
                dy = titleBarHeight - getScrollY();
            }
            scrollBy(0, dy);
            remainder = dy;
        } else if (dy < 0 && getScrollY() > 0) {
            if(getScrollY()+dy>0){
                scrollBy(0, dy);
            }else {
                dy = -getScrollY();
                scrollBy(0, dy);
            }
            remainder = dy;
        }
        return remainder;
    }
    
    /**
     * Returns true, after starting fling(vy), when the bar is not fully closed and vy is positive,
     * or not fully open and vy is negative; otherwise it returns false.
     */
    private boolean flingIfAtEdge(int vy) {
        boolean atEdge = false;
        if ((getScrollY() < titleBarHeight && vy > 0) || (getScrollY() > 0 && vy < 0)) {
           atEdge  = true;
        }

        if (atEdge) {
            fling(vy);
        }
        return atEdge;
    }
}
