/*
 * A WebView that reports scroll activity to listeners. overScrollBy estimates a vertical speed
 * from successive offsets and hands it, clamped, to an OverScrollListener along with the offset
 * and range. onScrollChanged reports vertical moves to a separate listener. The view also lets
 * horizontal drags be switched off, cancels the long press on a synthetic DOWN, and ignores
 * exceptions from loading URLs or from teardown.
 */
package com.wellatro.news.ui.content;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.LinkedList;
import java.util.Map;

import unnamed.FlingVelocityUtil;
import unnamed.OverScrollListener;

public class ObservableWebView extends WebView {
    private static final String TAG = ObservableWebView.class.getSimpleName();
    private ScrollSample lastSample;
    private OverScrollListener<ObservableWebView> overScrollListener;
    private int lastDeltaY;
    private int lastRangeY;
    private boolean horizontalScrollEnabled = true;
    private boolean fakeDown;

    private LinkedList<ScrollSample> samples = new LinkedList<ScrollSample>();

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ObservableWebView(Context context, AttributeSet attrs, int defStyle, int i) {
        super(context, attrs, defStyle, i);
    }

    /**
     * Asks for the scroll range again after the mode changes; the returned value is not used.
     */
    public void setOverScrollEnabled(boolean overScrollEnabled) {
        if (overScrollEnabled) {
            setOverScrollMode(WebView.OVER_SCROLL_ALWAYS);
        } else {
            setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        }
        computeVerticalScrollRange();
    }

    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    /**
     * The first call only records a sample and reports a velocity of 0. Later calls use (scrollY -
     * previous) * 500 / elapsed ms, so 40 px in 20 ms gives 1000. When no time has passed, the
     * difference is multiplied by 700 instead. The listener gets that value divided by 5 and
     * clamped, so 1000 becomes 200 before clamping.
     */
    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
                                   int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX,
                                   int maxOverScrollY, boolean isTouchEvent) {
        int velocity = 0;
        lastDeltaY = deltaY;
        lastRangeY = scrollRangeY;
        if (lastSample == null) {
            lastSample = new ScrollSample(scrollY, SystemClock.uptimeMillis());
        } else {
            long currentTimeMillis = SystemClock.uptimeMillis();
            long delay = currentTimeMillis - lastSample.timeMillis;
            if (delay == 0) {
                velocity = (scrollY - lastSample.position) * 700;
            } else {
                velocity = (int) ((scrollY - lastSample.position) * 500 / delay);
            }
            lastSample.position = scrollY;
            lastSample.timeMillis = currentTimeMillis;
        }

        // With horizontal scrolling off, the horizontal delta is dropped while the vertical one
        // passes through.
        int newDeltaX = horizontalScrollEnabled ? deltaX : 0;
        boolean superOverScrollBy = super.overScrollBy(newDeltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent);

        if (overScrollListener != null) {
            velocity = FlingVelocityUtil.clampFlingVelocity(getContext(), velocity / 5);
            int range = computeVerticalScrollRange();

            overScrollListener.velocity(velocity);
            overScrollListener.onOverScrolled(this, scrollY,
                    superOverScrollBy, deltaY, range, velocity);
        }

        return superOverScrollBy;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX,
                                  boolean clampedY) {

        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }


    /**
     * Marks the next DOWN as one that YdScrollContentLayout made from a MOVE: it goes on with a
     * drag, so it starts no long press.
     */
    public void setFakeDown(boolean fakeDown) {
        this.fakeDown = fakeDown;
    }

    /**
     * The superclass handles the DOWN first, and then the long press it started is cancelled. The
     * flag is cleared so only that one DOWN is affected.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (fakeDown && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            fakeDown = false;
            cancelLongPress();
        }
        return handled;
    }

    public int getWebViewContentScrollY() {
        return getScrollY();
    }

    public void setOnOverScrolledListener(
            OverScrollListener<ObservableWebView> listener) {
        overScrollListener = listener;
    }

    /** Told on each vertical scroll: the scroll offset, the shown height and the page's full height. */
    public interface WebviewVerticalScrollListener {
        void onWebviewVerticalScroll(int contentOffset, int visibleHeight, int totalContentHeight);
    }

    private WebviewVerticalScrollListener verticalScrollListener;

    public void setOnWebviewVerticalScrollListener(WebviewVerticalScrollListener listener) {
        verticalScrollListener = listener;
    }

    /**
     * Horizontal-only moves are not reported.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (verticalScrollListener != null && t != oldt) {
            verticalScrollListener.onWebviewVerticalScroll(t, getHeight(), computeVerticalScrollRange());
        }
    }

    /**
     * One sample is created and then updated in place on each overScrollBy call.
     */
    static public class ScrollSample {
        public int position;
        public long timeMillis;

        public ScrollSample(int scrollY, long uptimeMillis) {
            timeMillis = uptimeMillis;
            position = scrollY;
        }
    }

    /**
     * Does not call the superclass, so scrollbar display is left as it was. The flag only controls
     * whether overScrollBy passes horizontal deltas.
     */
    @Override
    public void setHorizontalScrollBarEnabled(boolean scrollEnabled) {
        horizontalScrollEnabled = scrollEnabled;
    }

    /**
     * Exceptions are ignored, so a failed load gives callers no signal.
     */
    @Override
    public void loadUrl(String url)
    {
        try {
            super.loadUrl(url);
        }
        catch (Exception e)
        {

        }
    }

    @Override
    public void loadUrl(String url, Map<String, String> extraHeaders)
    {
        try {
            super.loadUrl(url, extraHeaders);
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Detaches from the parent and removes children before destroy. Each step's exceptions are
     * ignored, so a view with no parent still gets destroyed.
     */
    public void destroyView() {
        try {
            ((ViewGroup) getParent()).removeView(this);
        } catch (Exception e) {
        }
        try {
            removeAllViews();
        } catch (Exception e) {
        }
        destroy();
    }
}
