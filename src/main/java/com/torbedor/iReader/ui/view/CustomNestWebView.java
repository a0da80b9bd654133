/*
 * Lets a WebView inside an InterceptScrollViewPager hand downward drags to that pager while the
 * page is scrolled to its top. The pager is found once, by walking up the parents on the first
 * attach. onTouchEvent then tracks each gesture; once it is mostly vertical and past half the
 * touch slop, it moves the pager with setScrollTo and consumes the event instead of scrolling the
 * page. canScrollUp and getCustomScrollY report this view's scroll state through
 * ILibraryTabLinkageItem, and onScrollChanged forwards scroll deltas to the registered listener.
 */
package com.torbedor.iReader.ui.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.online.ui.CustomWebView;
import com.torbedor.iReader.ui.view.widget.ILibraryTabLinkageItem;
import com.torbedor.iReader.ui.view.widget.OnScrollChangedListener;

public class CustomNestWebView extends CustomWebView implements ILibraryTabLinkageItem {
    /**
     * 内层webview的上一次移动Y
     */
    public float lastTouchY;
    /**
     * 内层webview的上一次移动X
     */
    public float lastTouchX;
    /**
     * 内层webview水平方向移动的总路程
     */
    public float totalDx;
    /**
     * 内层webview垂直方向移动的总路程
     */
    public float totalDy;
    /**
     * 手指按向屏幕的Y坐标
     */
    public float downY;
    /**
     * 最小移动（达到半个touchslop）
     */
    public float halfTouchSlop;
    public InterceptScrollViewPager viewPager;
    /**
     * Y of the first move that started driving the pager in the current gesture. -1 means none
     * yet, and DOWN, UP and CANCEL reset it.
     */
    public float pendingStartY = -1f;
    /**
     * 父级InterceptScrollViewPager 只需要寻找一次 保存起来
     */
    public boolean needsParentLookup = true;
    public CustomNestWebView(Context context) {
        super(context);
        initTouchSlop();
    }

    public CustomNestWebView(Context context, boolean isCache) {
        super(context, isCache);
        initTouchSlop();
    }

    public CustomNestWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop();
    }
    /**
     * 初始化相关的滑动参数
     */
    private void initTouchSlop() {
        ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Integer division happens before widening to float, so a touch slop of 15 gives 7.
        halfTouchSlop = vc.getScaledTouchSlop() / 2;
    }
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs only on the first attach. If no InterceptScrollViewPager is an ancestor then,
        // viewPager stays null for good and the pager hand-off never happens.
        if (!needsParentLookup) return;
        needsParentLookup = false;
        ViewParent parent = getParent();
        while (parent != null) {
            if (parent instanceof InterceptScrollViewPager) {
                viewPager = (InterceptScrollViewPager) parent;
                return;
            }
            parent = parent.getParent();
        }
    }
    
    /**
     * Always true for http or https pages off the app host whose URL contains the listed host
     * fragment. Otherwise true when the WebView can scroll up itself; at its own top, it returns
     * whatever the pager's isScrollTop() returns.
     */
    @Override
    public boolean canScrollUp() {
        String url = getOriginalUrl();
        if (URL.isHttpHttps(url) //如果是http/https协议，且不是IREADER_HOST，则上下滑动内层webview
                && !URL.isIreaderHost(url)
                && url.contains("open.game.163.com")) {
            return true;
        }
        boolean canScrollUp = ViewCompat.canScrollVertically(this, -1);
        if (!canScrollUp && viewPager != null) {
            canScrollUp = viewPager.isScrollTop();
        }
        return canScrollUp;
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = ev.getX();
                lastTouchY = ev.getY();
                downY = ev.getY();
                totalDx = 0;
                totalDy = 0;
                pendingStartY = -1f;
                break;
            case MotionEvent.ACTION_MOVE:
                boolean consume = false;
                totalDx += Math.abs(ev.getX() - lastTouchX);
                totalDy += Math.abs(ev.getY() - lastTouchY);
                // Takes over only for a mostly vertical gesture whose downward travel from downY,
                // with the pager's scroll offset added, exceeds halfTouchSlop, and only while the
                // pager's isCanSpread() is false. Example: downY 280, y 300, offset 0 and
                // halfTouchSlop 7 give 20 > 7.
                if (viewPager != null
                        && totalDy > totalDx
                        && (ev.getY() + viewPager.getScrollOffset() - downY) > (halfTouchSlop)
                        && !viewPager.isCanSpread()) {
                    // The -1, -1 pair is sent as deltas on every qualifying move, even when the
                    // pager is not moved below.
                    if (mScrollListener != null) {
                        mScrollListener.onScrollChanged(this, -1, -1);
                    }
                    if (this.computeVerticalScrollOffset() == 0) {
                        float scrollTo = ev.getY() + viewPager.getScrollOffset();
                        if (pendingStartY == -1) {
                            pendingStartY = ev.getY();
                        }
                        // The pager follows the finger relative to where the hand-off began: with
                        // pendingStartY 300, offset 0 and y 340, it is set to 40. Returning true
                        // afterwards keeps the WebView from scrolling as well.
                        viewPager.setScrollTo(scrollTo - pendingStartY);
                        consume = true;
                    }
                }
                lastTouchX = ev.getX();
                lastTouchY = ev.getY();
                if (consume) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                totalDx = 0;
                totalDy = 0;
                pendingStartY = -1f;
                break;
            case MotionEvent.ACTION_CANCEL:
                totalDx = 0;
                totalDy = 0;
                pendingStartY = -1f;
                break;
        }
        return super.onTouchEvent(ev);
    }
    public int scrollY;
    /**
     * Keeps the vertical position for getCustomScrollY and passes the change, not the absolute
     * position, to the listener.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        scrollY = t;
        if (mScrollListener != null) {
            mScrollListener.onScrollChanged(this, l - oldl, t - oldt);
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public OnScrollChangedListener mScrollListener;

    @Override
    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        mScrollListener = listener;
    }
    @Override
    public int getCustomScrollY() {
        return scrollY;
    }
}
