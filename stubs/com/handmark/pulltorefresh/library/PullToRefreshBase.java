// Stand-in for Android-PullToRefresh's PullToRefreshBase (com.handmark.pulltorefresh.library, not
// served by any registry): only what this app calls, written from its callers.
package com.handmark.pulltorefresh.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical layout holding a header and a scrollable view. When the view is at its top, pulling
 * down shows the header; let go past the header's height, the view refreshes (the header stays
 * and OnRefreshListener is called) until onRefreshComplete. The protected on* methods are the
 * steps subclasses hook into.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        boolean canPullStart() {
            return this == PULL_FROM_START || this == BOTH;
        }
    }

    public enum AnimationStyle {
        ROTATE, FLIP
    }

    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING, OVERSCROLLING
    }

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Told while the header is pulled: how far it shows (px) out of its height. */
    public interface OnHeaderPullingLinstener {
        void onHeaderPulling(int headerContentTop, int headerHeight, State state, Orientation orientation);
    }

    /** The header: one line of text telling what letting go will do. */
    static class LoadingLayout extends FrameLayout {
        final TextView label;
        CharSequence pullLabel = "Pull to refresh";
        CharSequence releaseLabel = "Release to refresh";
        CharSequence refreshingLabel = "Loading...";
        int color;
        android.graphics.drawable.Drawable rootDrawable;

        LoadingLayout(Context context) {
            super(context);
            label = new TextView(context);
            label.setGravity(Gravity.CENTER);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18,
                    context.getResources().getDisplayMetrics());
            label.setPadding(0, pad, 0, pad);
            addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        /** A picture over the whole header (e.g. an ad), drawn under the text; null for none. */
        void setRootDrawable(android.graphics.drawable.Drawable drawable) {
            setBackground(drawable);
        }

        void show(State state) {
            switch (state) {
                case PULL_TO_REFRESH:
                    label.setText(pullLabel);
                    break;
                case RELEASE_TO_REFRESH:
                    label.setText(releaseLabel);
                    break;
                case REFRESHING:
                case MANUAL_REFRESHING:
                    label.setText(refreshingLabel);
                    break;
                default:
                    break;
            }
        }
    }

    private static final float FRICTION = 2.0f;

    private Mode mode = Mode.PULL_FROM_START;
    private State state = State.RESET;
    private T refreshableView;
    private LoadingLayout header;
    private final LoadingLayoutProxy proxy = new LoadingLayoutProxy();
    private OnRefreshListener<T> onRefreshListener;
    private OnHeaderPullingLinstener headerPullingListener;
    private int touchSlop;
    private float downY;
    private float lastY;
    private boolean dragging;
    private ValueAnimator scroller;
    private FrameLayout refreshableWrapper;
    private boolean scrollingWhileRefreshingEnabled = true;
    private long rootImageShowDuration;
    private long refreshStartedAt;

    /** Set by subclasses while the header shows a picture (LoadingLayoutProxy.setRootDrawable). */
    protected boolean mHasProxyImage;
    /** True from the start of a refresh until the next reset: no new pull starts meanwhile. */
    protected boolean setDisableFlag;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        super(context);
        this.mode = mode;
        init(context, null);
    }

    public PullToRefreshBase(Context context, Mode mode, AnimationStyle animStyle) {
        this(context, mode);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new LoadingLayout(context);
        proxy.addLayout(header);
        refreshableView = createRefreshableView(context, attrs);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refreshableWrapper = new FrameLayout(context);
        refreshableWrapper.addView(refreshableView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        addView(refreshableWrapper, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Puts a view over the list (e.g. an empty-list tip); the caller shows and hides it. */
    protected void addViewOverRefreshable(View view) {
        refreshableWrapper.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
    }

    /** When false, the list takes no touches while it refreshes. */
    public void setScrollingWhileRefreshingEnabled(boolean enabled) {
        scrollingWhileRefreshingEnabled = enabled;
    }

    /** How long (ms) a header picture stays at least once a refresh has started. */
    protected void setRooImageShowDuration(long durationMillis) {
        rootImageShowDuration = durationMillis;
    }

    /** Back to the start state, the header hidden. */
    public void resetState() {
        setState(State.RESET, true);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the view shows its first item at the top, so a pull may start. */
    protected abstract boolean isReadyForPullStart();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final State getState() {
        return state;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public void setOnHeaderPullingListener(OnHeaderPullingLinstener listener) {
        headerPullingListener = listener;
    }

    public final boolean isRefreshing() {
        return state == State.REFRESHING || state == State.MANUAL_REFRESHING;
    }

    public final LoadingLayoutProxy getLoadingLayoutProxy() {
        return getLoadingLayoutProxy(true, true);
    }

    public LoadingLayoutProxy getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        return proxy;
    }

    /** Starts a refresh from code, as if the user had pulled. */
    public final void setRefreshing() {
        setRefreshing(true);
    }

    public final void setRefreshing(boolean doScroll) {
        if (!isRefreshing()) {
            setState(State.MANUAL_REFRESHING, doScroll);
        }
    }

    public final void onRefreshComplete() {
        if (!isRefreshing()) {
            return;
        }
        // A header picture stays for its show duration, counted from the refresh start.
        long left = mHasProxyImage ? refreshStartedAt + rootImageShowDuration - System.currentTimeMillis() : 0;
        if (left > 0) {
            postDelayed(() -> {
                if (isRefreshing()) {
                    setState(State.RESET, true);
                }
            }, left);
        } else {
            setState(State.RESET, true);
        }
    }

    /** The part of the header that stays hidden: all of it. */
    protected int getHeaderHeightToBeHide() {
        return header.getHeight();
    }

    /** Called for a theme change (day/night); the base has no themed parts of its own. */
    public void setTheme(Resources.Theme theme) {
    }

    private void setState(State newState, boolean doScroll) {
        state = newState;
        header.show(newState);
        switch (newState) {
            case RESET:
                onReset();
                break;
            case PULL_TO_REFRESH:
                onPullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                onReleaseToRefresh();
                break;
            case REFRESHING:
            case MANUAL_REFRESHING:
                onRefreshing(doScroll);
                break;
            default:
                break;
        }
    }

    protected void onPullToRefresh() {
    }

    protected void onReleaseToRefresh() {
    }

    /** Keeps the header showing and tells the listener to refresh. */
    protected void onRefreshing(boolean doScroll) {
        setDisableFlag = true;
        refreshStartedAt = System.currentTimeMillis();
        if (doScroll) {
            smoothScrollTo(-getHeaderHeightToBeHide());
        } else {
            scrollTo(0, -getHeaderHeightToBeHide());
        }
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    /** Hides the header again. */
    protected void onReset() {
        dragging = false;
        setDisableFlag = false;
        smoothScrollTo(0);
    }

    /** Back to the start state at once, with no scroll animation. */
    protected void doOnResetWithoutScroll() {
        if (scroller != null) {
            scroller.cancel();
        }
        state = State.RESET;
        dragging = false;
        scrollTo(0, 0);
    }

    protected void onScrollFinished() {
    }

    protected void doOnSmoothScrollFinished() {
        onScrollFinished();
    }

    /** Scrolls the whole view (header and list) to y with a short animation. */
    public final void smoothScrollTo(int y) {
        if (scroller != null) {
            scroller.cancel();
        }
        scroller = ValueAnimator.ofInt(getScrollY(), y);
        scroller.setDuration(200);
        scroller.addUpdateListener(a -> {
            scrollTo(0, (Integer) a.getAnimatedValue());
            reportPulling();
            if (a.getAnimatedFraction() >= 1f) {
                doOnSmoothScrollFinished();
            }
        });
        scroller.start();
    }

    private void reportPulling() {
        if (headerPullingListener != null) {
            headerPullingListener.onHeaderPulling(-getScrollY(), header.getHeight(), state, Orientation.VERTICAL);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The header sits above the top edge until pulled into view.
        int hidden = getHeaderHeightToBeHide();
        if (getPaddingTop() != -hidden) {
            setPadding(getPaddingLeft(), -hidden, getPaddingRight(), getPaddingBottom());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isRefreshing()) {
            return !scrollingWhileRefreshingEnabled;
        }
        if (!mode.canPullStart() || setDisableFlag) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - downY > touchSlop && isReadyForPullStart()) {
                    lastY = ev.getY();
                    dragging = true;
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isRefreshing()) {
            return !scrollingWhileRefreshingEnabled;
        }
        if (!mode.canPullStart() || setDisableFlag) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                return isReadyForPullStart();
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    return false;
                }
                lastY = ev.getY();
                int pulled = Math.max(0, Math.round((lastY - downY) / FRICTION));
                scrollTo(0, -pulled);
                State next = pulled >= header.getHeight() ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
                if (next != state) {
                    setState(next, true);
                }
                reportPulling();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (state == State.RELEASE_TO_REFRESH && onRefreshListener != null) {
                        setState(State.REFRESHING, true);
                    } else {
                        setState(State.RESET, true);
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }
}
