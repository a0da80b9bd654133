/*
 * Hosts one scrollable content view with an optional header, header tip and footer, and turns
 * drags past the content's top or bottom edge into a pull-to-refresh and load-more state machine.
 * Touch events enter through dispatchTouchEvent and its down, move and up handlers. Moves the
 * content cannot absorb go to moveToRefresh or moveToLoadMore, which clamp the delta, update the
 * shared PositionHelper, advance the RefreshState and shift the child views. On release, onRelease
 * either starts a fling or lets handleRefreshState or handleLoadState pick a target;
 * ScrollRunnable then animates there by feeding per-frame deltas back into moveByDelta and, at the
 * end, runs a FinishCallback that moves the state on. The position is positive while the header is
 * pulled down and negative while the footer is pulled up, and every state change goes through
 * setState, which notifies the footer, header, tip and state listener.
 */
package com.wellatro.refreshlayout;

import com.wellatro.news.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.OverScroller;
import android.widget.ScrollView;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ScrollingView;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import java.util.Objects;

import unnamed.ContentScrollListener;
import unnamed.ExposeHeader;
import unnamed.FooterHelper;
import unnamed.HeaderHelper;
import unnamed.LoadMoreListener;
import unnamed.Logger;
import unnamed.PositionHelper;
import unnamed.RefreshContent;
import unnamed.RefreshContentWrapper;
import unnamed.RefreshFooter;
import unnamed.RefreshHeader;
import unnamed.RefreshHeaderTip;
import unnamed.RefreshListener;
import unnamed.StateChangeListener;

/**
 * Takes the nested-scrolling child role by forwarding to mNestedScrollingChildHelper; in
 * onActionMove each drag delta is offered to a nested parent before the layout uses it.
 */
public class RefreshLayout extends ViewGroup implements NestedScrollingChild2 {
    /**
     * Shared by every instance; when false, log and logFormat drop their messages, though callers
     * still build the message strings.
     */
    public static boolean DEBUG;
    /**
     * Pre-incremented in the constructor before use, so the first layout is tagged "ptr-frame-2",
     * the next "ptr-frame-3", and so on.
     */
    public static int instanceCount = 1;
    public final String logTag;
    /**
     * The thread that ran the constructor; postOnMainThread compares against it to choose between
     * running a task inline and posting it.
     */
    public final Thread mainThread;
    public StateChangeListener stateChangeListener;
    public ContentScrollListener contentScrollListener;
    public LoadMoreListener loadMoreListener;
    public RefreshListener refreshListener;
    /**
     * Set by ScrollRunnable.startFling to mark which side a layout fling belongs to; moveByDelta
     * reads these two flags only in state NONE, where they let fling frames move the header or the
     * footer.
     */
    public boolean refreshFling;
    public boolean loadFling;
    /**
     * True from the moment processFling starts the scroller until computeScroll sees the content
     * reach an edge or the scroller end; computeScroll does nothing while it is false.
     */
    public boolean flinging;
    public RefreshState state;
    /**
     * Guards sendCancelIfIdle and sendCancelIfIdleAgain so that only one synthetic cancel goes out
     * until a new down arrives, either from the user in onActionDown or synthesized in
     * sendDownEvent.
     */
    public boolean cancelSent;
    /**
     * A private copy of the latest move event, recycled before each replacement; the synthetic
     * down, move and cancel events reuse its coordinates, times and meta state, and none is sent
     * while it is null.
     */
    public MotionEvent lastMotionEvent;
    public boolean pullToRefreshEnabled;
    public boolean loadMoreEnabled;
    public boolean autoLoadMore;
    /**
     * Makes the initial jump to the header's expose height in onLayout happen once per header;
     * setRefreshHeader clears it so a new header gets its own expose.
     */
    public boolean exposeShown;
    /**
     * Measured heights that include the child's top and bottom margins; they serve as trigger
     * distances when the header or footer reports a trigger position of 0.
     */
    public int headerHeight;
    public int footerHeight;
    /**
     * While true, moveByDelta accepts animation frames for the header even in state NONE;
     * triggerExpose sets it and restoreCallback clears it when the animation ends.
     */
    public boolean pendingExpose;
    /**
     * Passed as the consumed array to dispatchNestedPreScroll on each move.
     */
    public int[] mScrollOffset = new int[2];
    /**
     * The one position record, also handed to both helpers in the constructor; every offset
     * calculation reads and writes it.
     */
    public final PositionHelper position;
    public final HeaderHelper headerHelper;
    public final FooterHelper footerHelper;
    public final VelocityTracker velocityTracker;
    /**
     * Tracks a fling of the content only, to learn when it reaches an edge; layout animations use
     * the separate OverScroller inside scrollRunnable.
     */
    public final Scroller scroller;
    public final ScrollRunnable scrollRunnable;
    /**
     * Scaled fling thresholds from ViewConfiguration: the minimum decides between fling and settle
     * on release, and the maximum caps velocity readings.
     */
    public final int minFlingVelocity;
    public final int maxFlingVelocity;
    public RefreshLayoutBehavior refreshLayoutBehavior;
    public FinishListener finishListener;
    public NestedScrollingParentHelper mNestedScrollingParentHelper;
    public NestedScrollingChildHelper mNestedScrollingChildHelper;
    public RefreshHeader header;
    public RefreshHeaderTip headerTip;
    public RefreshFooter footer;
    public RefreshContent content;
    /**
     * Posted 500 ms after a content fling ends away from both edges; it loads more only if the
     * finger is up and the content by then cannot scroll further down.
     */
    public Runnable autoLoadMoreRunnable = new Runnable() {
        @Override
        public void run() {
            if (!RefreshLayout.getPositionHelper(RefreshLayout.this).isTouching()
                    && !RefreshLayout.getContentHelper(RefreshLayout.this).canScrollDown()) {
                RefreshLayout.callAutoLoadMore(RefreshLayout.this);
            }
        }
    };
    /**
     * The refresh-side twin of autoLoadMoreRunnable, checking instead that the content cannot
     * scroll further up.
     */
    public Runnable autoRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (!RefreshLayout.getPositionHelper(RefreshLayout.this).isTouching()
                    && !RefreshLayout.getContentHelper(RefreshLayout.this).canScrollUp()) {
                RefreshLayout.callAutoRefresh(RefreshLayout.this);
            }
        }
    };
    /**
     * Passed to startFling for a refresh-side layout fling; when that animation ends,
     * handleRefreshState decides where the header settles.
     */
    public FinishCallback refreshEndCallback = new FinishCallback() {
        @Override
        public void onFinish() {
            RefreshLayout.callRefreshComplete(RefreshLayout.this);
        }
    };
    /**
     * Load-side counterpart: after a footer fling ends, handleLoadState decides where the footer
     * settles.
     */
    public FinishCallback loadEndCallback = new FinishCallback() {
        @Override
        public void onFinish() {
            RefreshLayout.callLoadComplete(RefreshLayout.this);
        }
    };
    /**
     * Runs when the 1000 ms scroll to the full layout height ends, moving RELEASING_TO_TWO_LEVEL
     * on to TWO_LEVELING.
     */
    public FinishCallback twoLevelCallback = new FinishCallback() {
        @Override
        public void onFinish() {
            RefreshLayout.callTwoLevelFinish(RefreshLayout.this);
        }
    };
    /**
     * Ends every restore animation: the caller's finish listener runs if set, pendingExpose is
     * cleared so later idle frames stop moving the header, and the state returns to NONE unless an
     * active state is held.
     */
    public FinishCallback restoreCallback = new FinishCallback() {
        @Override
        public void onFinish() {
            if (RefreshLayout.getFinishCallback(RefreshLayout.this) != null) {
                RefreshLayout.getFinishCallback(RefreshLayout.this).onFinish();
            }
            RefreshLayout.setPendingExpose(RefreshLayout.this, false);
            RefreshLayout.callResetIdleState(RefreshLayout.this);
        }
    };
    /**
     * If the finger went down again during the scroll to the refreshing position, the state stays
     * RELEASING_TO_REFRESH; moveToRefresh can still start the refresh when a move under touch
     * lands the header exactly on that position.
     */
    public FinishCallback refreshingCallback = new FinishCallback() {
        @Override
        public void onFinish() {
            if (!RefreshLayout.getPositionHelper(RefreshLayout.this).isTouching()) {
                RefreshLayout.callSetStateRefreshing(RefreshLayout.this, false);
            }
        }
    };
    /**
     * Ends the scroll started by manualRefresh: PULLING_TO_REFRESH becomes RELEASING_TO_REFRESH,
     * and because the header now sits at its refreshing position canStartRefreshing passes and the
     * listener gets onManualRefresh.
     */
    public FinishCallback manualRefreshCallback = new FinishCallback() {
        @Override
        public void onFinish() {
            RefreshLayout.callReleaseToRefresh(RefreshLayout.this);
            RefreshLayout.callSetStateRefreshing(RefreshLayout.this, true);
        }
    };
    /**
     * After the header reaches its refresh-complete position, shows the tip with the success
     * timing, which starts it 300 ms earlier.
     */
    public FinishCallback refreshCompleteCallback = new FinishCallback() {
        @Override
        public void onFinish() {
            RefreshLayout.callFinishRefresh(RefreshLayout.this, true);
        }
    };
    /**
     * Ends scrolls back to 0; resetIdleState leaves REFRESHING, LOADING and TWO_LEVELING
     * untouched.
     */
    public FinishCallback resetCallback = new FinishCallback() {
        @Override
        public void onFinish() {
            RefreshLayout.callResetIdleState(RefreshLayout.this);
        }
    };
    /**
     * Runs when the scroll to the footer's loading position ends; loading starts only if the
     * finger is up, and startLoadingMore still requires RELEASING_TO_LOAD at exactly that
     * position.
     */
    public FinishCallback loadingCallback = new FinishCallback() {
        @Override
        public void onFinish() {
            if (!RefreshLayout.getPositionHelper(RefreshLayout.this).isTouching()) {
                RefreshLayout.callLoadMore(RefreshLayout.this);
            }
        }
    };
    /**
     * The zero-length scroll started on detach ends here and returns the state to NONE where
     * allowed.
     */
    public FinishCallback detachCallback = new FinishCallback() {
        @Override
        public void onFinish() {
            RefreshLayout.callResetIdleState(RefreshLayout.this);
        }
    };

    public RefreshLayout(Context context) {
        this(context, null);
    }

    /**
     * This and the other static one-line helpers give the anonymous callbacks and ScrollRunnable
     * access to the layout's members through an explicit instance.
     */
    public static void callResetIdleState(RefreshLayout x0) {
        x0.resetIdleState();
    }

    public static PositionHelper getPositionHelper(RefreshLayout x0) {
        return x0.position;
    }

    public static RefreshContent getContentHelper(RefreshLayout x0) {
        return x0.content;
    }

    public static void callSetStateRefreshing(RefreshLayout x0, boolean x1) {
        x0.setStateRefreshing(x1);
    }

    public static void callReleaseToRefresh(RefreshLayout x0) {
        x0.releaseToRefresh();
    }

    public static RefreshHeader getHeader(RefreshLayout x0) {
        return x0.header;
    }

    public static RefreshState getState(RefreshLayout x0) {
        return x0.state;
    }

    public static void callLog(RefreshLayout x0, String x1) {
        x0.log(x1);
    }

    /**
     * Computes the finger speed in pixels per second, capped at maxFlingVelocity, truncated to int
     * and then divided by 10; a reading of -2345.7 px/s becomes -2345 and then -234. Positive
     * means the finger moves down the screen.
     */
    private int getCurrentVelocity() {
        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);

        return (int) velocityTracker.getYVelocity() / 10;
    }

    /**
     * Capped at 10000 ms and 0 without a header; a header asking for 15000 ms gets 10000.
     */
    private int getHeaderStayDuration() {
        int irefreshCompleteStayDuration = header != null ? header.getStayDurationAfterRefreshComplete() : 0;
        return irefreshCompleteStayDuration > 10000 ? 10000 : irefreshCompleteStayDuration;
    }

    /**
     * Without a footer the trigger is 0, so shouldLoadMore then holds for any negative position.
     */
    private int getLoadMoreTriggerPosition() {
        int loadMoreTriggerPosition = 0;
        if (footer != null) {
            loadMoreTriggerPosition = footer.getLoadMoreTriggerPosition();
            if (loadMoreTriggerPosition == 0) {
                // A footer trigger position of 0 means "use the footer height", stored positive
                // like the footer's own value; e.g. an 80 px footer gives 80.
                loadMoreTriggerPosition = footerHeight;
            }
        }

        return loadMoreTriggerPosition;
    }

    /**
     * Returned as a positive distance; callers negate it, so a loading position of 60 means the
     * footer settles at position -60.
     */
    private int getLoadingPosition() {
        int loadingPosition = footer != null ? footer.getLoadingPosition() : 0;
        return loadingPosition;
    }

    /**
     * A trigger position of 0 falls back to the measured header height, so with a 120 px header a
     * release beyond 120 starts a refresh; without a header the trigger is 0.
     */
    private int getRefreshTriggerPosition() {
        int refreshTriggerPosition = 0;
        if (header != null) {
            refreshTriggerPosition = header.getRefreshTriggerPosition();
            if (refreshTriggerPosition == 0) {
                refreshTriggerPosition = headerHeight;
            }
        }

        return refreshTriggerPosition;
    }

    /**
     * The position the header holds while refreshing; canStartRefreshing requires the current
     * position to equal it exactly for headers that are not in the content.
     */
    private int getRefreshingPosition() {
        int refreshingPosition = header != null ? header.getRefreshingPosition() : 0;
        return refreshingPosition;
    }

    /**
     * A two-level trigger below the refresh trigger is dropped to 0, which shouldRefresh and
     * shouldTwoLevel treat as no two-level stage; with a refresh trigger of 120, a two-level value
     * of 100 is ignored while 400 is kept.
     */
    private int getTwoLevelTriggerPosition() {
        int twoLevelPosition = 0;
        if (header != null) {
            twoLevelPosition = header.getTwoLevelTriggerPosition();
            if (twoLevelPosition < getRefreshTriggerPosition()) {
                twoLevelPosition = 0;
            }
        }
        return twoLevelPosition;
    }

    public static void callFinishRefreshing(RefreshLayout x0) {
        x0.finishRefreshing();
    }

    public static void callSendDownAndCancel(RefreshLayout x0) {
        x0.sendDownAndCancel();
    }

    public static void callScrollToRefreshComplete(RefreshLayout x0) {
        x0.scrollToRefreshCompletePosition();
    }

    public static void callFinishRefresh(RefreshLayout x0, boolean x1) {
        x0.showRefreshTip(x1);
    }

    public static void callLoadMore(RefreshLayout x0) {
        x0.startLoadingMore();
    }

    public static void callAutoLoadMore(RefreshLayout x0) {
        x0.autoLoadMore();
    }

    public static RefreshFooter getFooter(RefreshLayout x0) {
        return x0.footer;
    }

    public static void callLoadFinish(RefreshLayout x0) {
        x0.finishLoadingState();
    }

    public static void callRestoreLoad(RefreshLayout x0) {
        x0.restoreLoadState();
    }

    public static void callScrollToPosition(RefreshLayout x0, int x1) {
        x0.scrollToLoadingPosition(x1);
    }

    public static void callMoveByDelta(RefreshLayout x0, int x1) {
        x0.moveByDelta(x1);
    }

    public static boolean setRefreshFling(RefreshLayout x0, boolean x1) {
        return x0.refreshFling = x1;
    }

    /**
     * ignoreHasTouch becomes canPullToRefresh's anyway flag, which lets manualRefresh enter the
     * pulling state without a finger down.
     */
    private void setStatePullingToRefresh(boolean ignoreHasTouch) {
        if (canPullToRefresh(ignoreHasTouch)) {
            setState(RefreshState.PULLING_TO_REFRESH);
        }
    }

    /**
     * Does nothing unless canStartRefreshing passes. It hides the tip at once, enters REFRESHING
     * and calls onManualRefresh or onRefresh by the manual flag; with no refresh listener,
     * postRefreshComplete runs by itself after 3000 ms. Nested scrolling is switched off here and
     * back on by resetIdleState when the layout returns to NONE.
     */
    private void setStateRefreshing(final boolean manual) {
        if (canStartRefreshing()) {
            hideRefreshTip(0);
            setState(RefreshState.REFRESHING);
            if (refreshListener != null) {
                if (manual) {
                    refreshListener.onManualRefresh();
                } else {
                    refreshListener.onRefresh();
                }
            } else {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        postRefreshComplete();
                    }
                }, 3000);
            }
            setNestedScrollingEnabled(false);
        }
    }

    public static boolean setLoadFling(RefreshLayout x0, boolean x1) {
        return x0.loadFling = x1;
    }

    public static void callAutoRefresh(RefreshLayout x0) {
        x0.autoRefresh();
    }

    public static void callRefreshComplete(RefreshLayout x0) {
        x0.handleRefreshState();
    }

    public static void callLoadComplete(RefreshLayout x0) {
        x0.handleLoadState();
    }

    public static void callTwoLevelFinish(RefreshLayout x0) {
        x0.finishTwoLevelRestoreStart();
    }

    public static FinishListener getFinishCallback(RefreshLayout x0) {
        return x0.finishListener;
    }

    public static boolean setPendingExpose(RefreshLayout x0, boolean x1) {
        return x0.pendingExpose = x1;
    }

    /**
     * First settles the pulling state by distance, then animates by whatever state results. With a
     * trigger of 80, a release at -100 gives RELEASING_TO_LOAD and a scroll to the loading
     * position, while a release at -50 gives PULL_TO_LOAD_CANCEL, then LOAD_RESTORING and a scroll
     * back to 0.
     */
    public final void handleLoadState() {
        if (!shouldLoadMore()) {
            cancelPullToLoad();
        } else {
            releaseToLoad();
        }

        if (state == RefreshState.RELEASING_TO_LOAD) {
            scrollToLoadingStart();
        } else if (state == RefreshState.LOADING) {
            // While already LOADING, the footer is scrolled to the loading position again only
            // when footerHelper.isAtLoading reports true; otherwise it stays where it is.
            if (footerHelper.isAtLoading()) {
                scrollToLoadingStart();
            }
        } else if (state == RefreshState.PULL_TO_LOAD_CANCEL) {
            cancelLoadAndScrollBack();
        } else if (state == RefreshState.LOAD_RESTORING) {
            restoreLoadAndScrollBack();
        } else if (state == RefreshState.LOAD_FINISH) {
            restoreLoadAndScrollBack();
        } else if (state == RefreshState.NONE) {
            scrollBackToBottom();
        }
    }

    /**
     * In-content headers and footers are taken out of this layout and handed to the content
     * wrapper; the others are raised in drawing order. For a HEADER_FIX header the content is
     * raised after it, so the content draws over the header, and the tip is raised after both so
     * it draws above them.
     */
    public final void bringViewsToFront() {
        if (header != null) {
            if (header.getHeaderType() == HeaderType.IN_CONTENT) {
                removeView(header.getView());
                content.addHeader(header);
            } else {
                header.getView().bringToFront();
            }
            if (header.getHeaderType() == HeaderType.HEADER_FIX) {
                content.getView().bringToFront();
            }
        }
        if (headerTip != null) {
            headerTip.getView().bringToFront();
        }
        if (footer != null) {
            if (footer.getFooterType() == FooterType.IN_CONTENT) {
                removeView(footer.getView());
                content.addFooter(footer);
            } else if (footer.getFooterType() == FooterType.BOTH_TRANSLATE) {
                footer.getView().bringToFront();
            }
        }
    }

    /**
     * Mirrors handleLoadState for the header: distance picks refresh, two-level or cancel, then
     * the resulting state picks the animation. With triggers 120 and 400, a release at 200
     * refreshes, at 450 enters the two-level stage, and at 80 cancels and springs back. In NONE an
     * always-expose header settles at its expose height or 0, and other headers collapse to 0.
     */
    public final void handleRefreshState() {
        if (shouldRefresh()) {
            releaseToRefresh();
        } else if (shouldTwoLevel()) {
            releaseToTwoLevel();
        } else {
            cancelPullToRefresh();
        }
        if (state == RefreshState.RELEASING_TO_REFRESH) {
            scrollToRefreshingPosition();
        } else if (state == RefreshState.REFRESHING) {
            if (headerHelper.isAtRefreshing()) {
                scrollToRefreshingPosition();
            }
        } else if (state == RefreshState.PULL_TO_REFRESH_CANCEL) {
            cancelRefreshRestore();
        } else if (state == RefreshState.REFRESH_CANCEL_RESTORING) {
            cancelRefreshRestore();
        } else if (state == RefreshState.REFRESH_COMPLETE_RESTORING) {
            restoreAfterComplete();
        } else if (state == RefreshState.REFRESH_FINISH) {
            restoreAfterComplete();
        } else if (state == RefreshState.RELEASING_TO_TWO_LEVEL) {
            scrollToTwoLevelPosition();
        } else if (state == RefreshState.TWO_LEVELING) {
            finishTwoLevelLoading();
            finishTwoLevelRestore();
        } else if (state == RefreshState.TWO_LEVEL_RESTORING) {
            finishTwoLevelRestore();
        } else if (state == RefreshState.NONE) {
            if (isAlwaysExposeHeader()) {
                expandHeader();
            } else {
                collapseHeader();
            }
        }
    }

    /**
     * Three timers start together: the header restore waits the stay duration, the tip appears
     * after its own delay, which is 300 ms shorter on success, and the tip hides after the stay
     * duration. A tip delay of 500 gives 200 on success and 500 otherwise; a delay of 100 on
     * success clamps to 0 in showHeaderTip.
     */
    public final void showRefreshTip(boolean success) {
        restoreAfterRefreshComplete(getHeaderStayDuration());
        int tipDelay = headerTip != null ? headerTip.getDelayShowDurationAfterRefreshComplete() : 0;
        int headerTipStayDuration = getHeaderStayDuration();
        showHeaderTip(success ? tipDelay - 300 : tipDelay);
        hideRefreshTip(headerTipStayDuration);
    }

    /**
     * Setting pendingExpose first matters: in state NONE moveByDelta drops header frames unless
     * this flag or a fling flag is set, so without it the collapse animation would move nothing.
     */
    public void triggerExpose() {
        pendingExpose = true;
        collapseHeader();
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    /**
     * Also starts a collapse to 0 right away; the listener runs from restoreCallback when that or
     * a later restore finishes.
     */
    public void setFinishListener(FinishListener listener) {
        this.finishListener = listener;
        triggerExpose();
    }

    public boolean isPullToRefreshEnabled() {
        return pullToRefreshEnabled;
    }

    /**
     * Builds a cancel from the last move event, with its event time pushed forward by the
     * long-press timeout, and sends it to the children through dispatchTouchEventSuper so this
     * layout's own handlers do not see it.
     */
    public final void sendCancelEvent() {
        log("send cancel event");
        if (lastMotionEvent == null) {
            return;
        }
        dispatchTouchEventSuper(MotionEvent.obtain(lastMotionEvent.getDownTime(), lastMotionEvent.getEventTime() + ViewConfiguration.getLongPressTimeout(), MotionEvent.ACTION_CANCEL, lastMotionEvent.getX(), lastMotionEvent.getY(), lastMotionEvent.getMetaState()));
    }

    /**
     * A BOTH_TRANSLATE footer loads only after release and only once the animation has brought it
     * exactly to the negated loading position; an IN_CONTENT footer loads straight from
     * PULLING_TO_LOAD. Other footer types never load here.
     */
    public final boolean canTriggerLoadMore() {
        if (footer == null) {
            return false;
        }
        boolean canLoad = false;
        if (footer.getFooterType() == FooterType.BOTH_TRANSLATE) {
            canLoad = state == RefreshState.RELEASING_TO_LOAD && position.getCurrentPosition() == -getLoadingPosition();
        } else if (footer.getFooterType() == FooterType.IN_CONTENT) {
            canLoad = state == RefreshState.PULLING_TO_LOAD;
        }
        return canLoad;
    }

    /**
     * Fires once per touch sequence, when a move shifts the layout while
     * PositionHelper.isPositionSettled is true, so the child drops the gesture the layout is now
     * taking over; cancelSent blocks repeats until the next down.
     */
    public final void sendCancelIfIdle() {
        if (position.isTouching() && !cancelSent && position.isPositionSettled()) {
            cancelSent = true;
            sendCancelEvent();
        }
    }

    /**
     * Requires state NONE or one that isNotInTouch accepts, and either load-more enabled or a
     * finger down.
     */
    public final boolean canPullToLoadMore() {
        return (state == RefreshState.NONE || state.isNotInTouch()) && (loadMoreEnabled || position.isTouching());
    }

    public final void sendCancelIfIdleAgain() {
        if (position.isTouching() && !cancelSent && position.isPositionSettled()) {
            cancelSent = true;
            sendCancelEvent();
        }
    }

    // allow trigger in new gesture or while finger touching again
    public final boolean canPullToRefresh(boolean anyway) {
        return (state == RefreshState.NONE || state.isNotInTouch()) && (anyway || position.isTouching() || isHeaderInContent());
    }

    /**
     * Starts a fresh gesture in the children at the last move's coordinates, used when the header
     * or footer settles back while the finger is still down so the content can resume scrolling.
     * Clearing cancelSent lets a later pull cancel this new gesture too, and the nested scroll is
     * restarted to match.
     */
    public final void sendDownEvent() {
        if (lastMotionEvent == null) {
            return;
        }
        log("send down event");
        cancelSent = false;

        dispatchTouchEventSuper(MotionEvent.obtain(lastMotionEvent.getDownTime(), lastMotionEvent.getEventTime(), MotionEvent.ACTION_DOWN, lastMotionEvent.getX(), lastMotionEvent.getY(), lastMotionEvent.getMetaState()));
        startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
    }

    /**
     * An in-content header starts from PULLING_TO_REFRESH directly; others need
     * RELEASING_TO_REFRESH with the position exactly on the refreshing position, so they start
     * only after the settle animation lands there.
     */
    public final boolean canStartRefreshing() {
        if (header == null) {
            return false;
        }
        boolean canRefresh;
        if (header.getHeaderType() == HeaderType.IN_CONTENT) {
            canRefresh = state == RefreshState.PULLING_TO_REFRESH;
        } else {
            canRefresh = state == RefreshState.RELEASING_TO_REFRESH && position.getCurrentPosition() == getRefreshingPosition();
        }
        return canRefresh;
    }

    /**
     * The synthetic move repeats the last move's x, shifts y by change and advances the time by
     * the tap timeout; following the down from sendDownEvent, it gives the child a drag that has
     * already begun.
     */
    public final void sendMoveEvent(float change) {
        if (lastMotionEvent == null) {
            return;
        }
        log("send move event");
        dispatchTouchEventSuper(MotionEvent.obtain(lastMotionEvent.getDownTime(), lastMotionEvent.getEventTime() + ViewConfiguration.getTapTimeout(), MotionEvent.ACTION_MOVE, lastMotionEvent.getX(), lastMotionEvent.getY() + change, lastMotionEvent.getMetaState()));
    }

    /**
     * Used before finishing a refresh or load so the children receive a complete gesture that ends
     * in cancel.
     */
    public final void sendDownAndCancel() {
        sendDownEvent();
        sendCancelEvent();
    }

    public final void finishLoadingState() {
        if (state == RefreshState.LOADING) {
            setState(RefreshState.LOAD_FINISH);
        }
    }

    /**
     * Reaches ViewGroup's dispatch directly, so forwarded or synthetic events skip this class's
     * dispatchTouchEvent override and never loop back into the state machine.
     */
    public boolean dispatchTouchEventSuper(MotionEvent e) {
        return super.dispatchTouchEvent(e);
    }

    /**
     * Only LOAD_FINISH, NONE and PULL_TO_LOAD_CANCEL move on to LOAD_RESTORING; a state still
     * LOADING stays.
     */
    public final void restoreLoadState() {
        if (state == RefreshState.LOAD_FINISH || state == RefreshState.NONE || state == RefreshState.PULL_TO_LOAD_CANCEL) {
            setState(RefreshState.LOAD_RESTORING);
        }
    }

    /**
     * Because canAutoLoadMore must hold, a BOTH_TRANSLATE footer reaches its branch only with the
     * autoLoadMore flag set. The content fling is stopped, the state becomes PULLING_TO_LOAD and
     * the footer animates toward its loading position; frames passing through moveToLoadMore call
     * releaseToLoad, and the load starts once the footer sits exactly at that position. An
     * IN_CONTENT footer skips the animation and loads at once.
     */
    public final void autoLoadMore() {
        log("doAudoLoadMore");
        if (!loadMoreEnabled || footer == null || !canAutoLoadMore()) {
            return;
        }
        if (footer.getFooterType() == FooterType.BOTH_TRANSLATE) {
            scroller.forceFinished(true);
            startPullToLoad();
            scrollToLoadingStart();
        } else if (footer.getFooterType() == FooterType.IN_CONTENT) {
            startPullToLoad();
            startLoadingMore();
        }
    }

    /**
     * Refused unless canTriggerLoadMore passes. With no load-more listener, postLoadMoreComplete
     * runs by itself after 3000 ms; nested scrolling stays off until the layout returns to idle.
     */
    public final void startLoadingMore() {
        if (!canTriggerLoadMore()) {
            return;
        }
        setState(RefreshState.LOADING);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        } else {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    postLoadMoreComplete();
                }
            }, 3000);
        }
        setNestedScrollingEnabled(false);
    }

    /**
     * Only for in-content headers: it runs PULLING_TO_REFRESH and then REFRESHING in one go, which
     * canStartRefreshing allows for that header type with no position check.
     */
    public final void autoRefresh() {
        log("tryDoAutoRefresh");
        if (!pullToRefreshEnabled || header == null || !isHeaderInContent() || header.getHeaderType() != HeaderType.IN_CONTENT) {
            return;
        }
        log("doAutoRefresh");
        setStatePullingToRefresh(false);
        setStateRefreshing(false);
    }

    /**
     * The active states REFRESHING, LOADING and TWO_LEVELING are held; they leave only through
     * their finish paths. Re-enabling nested scrolling undoes the switch-off made when refreshing
     * or loading started.
     */
    public final void resetIdleState() {
        if (state == RefreshState.NONE || state == RefreshState.REFRESHING || state == RefreshState.LOADING || state == RefreshState.TWO_LEVELING) {
            return;
        }
        setState(RefreshState.NONE);
        setNestedScrollingEnabled(true);
    }

    /**
     * Only an ACTION_UP counts, and only when PositionHelper allows a fling and the layout is idle
     * at 0, the header is less far out than its refreshing position during a refresh, the footer
     * is less far out than its loading position during a load, or a pull was just cancelled. The
     * finger velocity is negated so an upward swipe grows the scroller's y: a reading of -300
     * becomes 300, and computeScroll sees it as a fling toward the bottom edge.
     */
    public final void processFling(MotionEvent e) {
        if (!position.canFling()) {
            return;
        }
        int currentPosition = position.getCurrentPosition();
        if (e.getActionMasked() != MotionEvent.ACTION_UP) {
            return;
        }
        if (state == RefreshState.NONE && currentPosition == 0
                || header != null && currentPosition < header.getRefreshingPosition() && state == RefreshState.REFRESHING
                || footer != null && currentPosition > -footer.getLoadingPosition() && state == RefreshState.LOADING
                || state == RefreshState.PULL_TO_REFRESH_CANCEL) {
            int initialVelocity = -getCurrentVelocity();
            if (Math.abs(initialVelocity) > minFlingVelocity) {
                flinging = true;
                // x stays at 0 and y is unbounded both ways, starting from getScrollY;
                // computeScroll uses only the predicted end and whether the scroller is still
                // running.
                scroller.fling(0, getScrollY(), 0, initialVelocity, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
                scroller.computeScrollOffset();
                invalidate();
            }
        }
    }

    /**
     * Only PULLING_TO_LOAD becomes a cancel; other states are left as they are.
     */
    public final void cancelPullToLoad() {
        if (state == RefreshState.PULLING_TO_LOAD) {
            setState(RefreshState.PULL_TO_LOAD_CANCEL);
        }
    }

    /**
     * Turns a raw delta into the move actually applied: the target is the current position plus
     * the delta, forced to 0 when footerHelper.willOverBottom reports true, stored as the new
     * current position, and returned as its distance from the last position. At -30 a delta of -20
     * gives -50 and returns -20; at -10 a delta of +25 forced to 0 returns 10 when the last
     * position was -10.
     */
    public final int getRealLoadMoreOffset(float change) {
        if (footer == null) {
            return 0;
        }
        if (change == 0) {
            return 0;
        }
        int targetPostiion = position.getCurrentPosition() + (int) change;
        if (footerHelper.willOverBottom(targetPostiion)) {
            log("getRealLoadMoreOffset: willOverBottom");
            targetPostiion = 0;
        }

        log("getRealLoadMoreOffset: targetPosition:" + targetPostiion + " currentPosition:"
                + position.getCurrentPosition() + " lastPosition:" + position.getLastPosition());
        position.setCurrentPosition(targetPostiion);
        int moveDelta = targetPostiion - position.getLastPosition();
        log("getRealLoadMoreOffset: offset:" + moveDelta);
        return moveDelta;
    }

    public final void cancelPullToRefresh() {
        if (state == RefreshState.PULLING_TO_REFRESH) {
            setState(RefreshState.PULL_TO_REFRESH_CANCEL);
        }
    }

    /**
     * Header-side twin of getRealLoadMoreOffset with one extra limit: during TWO_LEVELING the
     * target is held at the layout's measured height, so on an 1800 px layout a target of 1900
     * becomes 1800.
     */
    public final int getRealRefreshOffset(float change) {
        if (header == null) {
            return 0;
        }
        if (change == 0) {
            return 0;
        }
        int targetPostiion = position.getCurrentPosition() + (int) change;
        if (headerHelper.willOverTop(targetPostiion)) {
            log("getRealRefreshOffset: willOverTop");
            targetPostiion = 0;
        } else if (targetPostiion > getMeasuredHeight() && state == RefreshState.TWO_LEVELING) {
            log("getRealRefreshOffset: TWO_LEVELING");
            targetPostiion = getMeasuredHeight();
        }
        log("getRealRefreshOffset: targetPosition:" + targetPostiion + " currentPosition:"
                + position.getCurrentPosition() + " lastPosition:" + position.getLastPosition());
        position.setCurrentPosition(targetPostiion);
        int moveDelta = targetPostiion - position.getLastPosition();
        log("getRealRefreshOffset: offset:" + moveDelta);
        return moveDelta;
    }

    public final void startPullToLoad() {
        if (canPullToLoadMore()) {
            setState(RefreshState.PULLING_TO_LOAD);
        }
    }

    /**
     * Negative waits clamp to 0.
     */
    public final void hideRefreshTip(int waitTime) {
        if (waitTime < 0) {
            waitTime = 0;
        }
        if (headerTip != null) {
            headerTip.hide(waitTime);
        }
    }

    /**
     * Only NONE and PULL_TO_REFRESH_CANCEL move on, so an active refresh is never turned into a
     * restore.
     */
    public final void startCancelRestoring() {
        if (state == RefreshState.NONE || state == RefreshState.PULL_TO_REFRESH_CANCEL) {
            setState(RefreshState.REFRESH_CANCEL_RESTORING);
        }
    }

    /**
     * Run after inflation. Each role takes the first child of a matching type, tried in the order
     * header, content, footer, tip, so a child that fits several roles takes the earliest one
     * still free. More than four children throws IllegalStateException, and having no supported
     * scrolling child throws NullPointerException from requireNonNull.
     */
    public final void findChildViews() {
        int childCount = getChildCount();
        if (childCount > 4) {
            throw new IllegalStateException("RefreshLayout can only contains no more than 4 children");
        }
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && header == null) {
                header = (RefreshHeader) child;
            } else if (content == null && (child instanceof AbsListView || child instanceof WebView || child instanceof ScrollView
                    || child instanceof ScrollingView || child instanceof NestedScrollingChild || child instanceof NestedScrollingParent
                    || child instanceof ViewPager)) {
                content = new RefreshContentWrapper(child);
            } else if (child instanceof RefreshFooter && footer == null) {
                footer = (RefreshFooter) child;
            } else if (child instanceof RefreshHeaderTip && headerTip == null) {
                headerTip = (RefreshHeaderTip) child;
            }
        }
        Objects.requireNonNull(content, "RefreshContent should not be null");
        bringViewsToFront();
    }

    /**
     * Moves REFRESH_FINISH on to REFRESH_COMPLETE_RESTORING before the collapse animation starts.
     */
    public final void completeRefreshRestoring() {
        if (state == RefreshState.REFRESH_FINISH) {
            setState(RefreshState.REFRESH_COMPLETE_RESTORING);
        }
    }

    /** Finishes the refresh; the listener is told when the layout has collapsed. */
    public void finishWithCallback(FinishListener listener) {
        // Setting the listener already starts a collapse; finishRefreshing then changes the state
        // only if a refresh is in progress.
        setFinishListener(listener);
        finishRefreshing();
    }

    public final void finishRefreshing() {
        if (state == RefreshState.REFRESHING) {
            setState(RefreshState.REFRESH_FINISH);
        }
    }

    /**
     * Evaluates as (footer present and IN_CONTENT) or autoLoadMore, so the flag alone makes it
     * true even without a footer.
     */
    public final boolean canAutoLoadMore() {
        return footer != null && footer.getFooterType() == FooterType.IN_CONTENT || autoLoadMore;
    }

    public final boolean isHeaderInContent() {
        return header != null && header.getHeaderType() == HeaderType.IN_CONTENT;
    }

    /**
     * The footer hears about the release only when the state actually changes from
     * PULLING_TO_LOAD.
     */
    public final void releaseToLoad() {
        if (state == RefreshState.PULLING_TO_LOAD) {
            setState(RefreshState.RELEASING_TO_LOAD);
            if (footer != null) {
                footer.onLoadMoreReleased(this);
            }
        }
    }

    public final boolean shouldLoadMore() {
        // The position is negative while pulling up; e.g. with an 80 trigger, loading starts only
        // once the position is below -80.
        boolean canLoadMore = position.getCurrentPosition() < -getLoadMoreTriggerPosition();
        return canLoadMore;
    }

    public final void releaseToRefresh() {
        if (state == RefreshState.PULLING_TO_REFRESH) {
            setState(RefreshState.RELEASING_TO_REFRESH);
            if (header != null) {
                header.onRefreshReleased(this);
            }
        }
    }

    /**
     * With a two-level stage the refresh band lies strictly between the two triggers: with 120 and
     * 400, positions 121 to 399 refresh, 400 and beyond belong to shouldTwoLevel, and 120 or less
     * cancels.
     */
    public final boolean shouldRefresh() {
        boolean canRefresh;
        int twoLevelPosition = getTwoLevelTriggerPosition();
        if (twoLevelPosition > 0) {
            canRefresh = position.getCurrentPosition() > getRefreshTriggerPosition() && position.getCurrentPosition() < twoLevelPosition;
        } else {
            canRefresh = position.getCurrentPosition() > getRefreshTriggerPosition();
        }
        return canRefresh;
    }

    /**
     * Only from PULLING_TO_REFRESH; shouldTwoLevel has already confirmed the distance.
     */
    public final void releaseToTwoLevel() {
        if (state == RefreshState.PULLING_TO_REFRESH) {
            setState(RefreshState.RELEASING_TO_TWO_LEVEL);
        }
    }

    public final boolean shouldTwoLevel() {
        int twoLevelPosition = getTwoLevelTriggerPosition();
        if (twoLevelPosition > 0) {
            return position.getCurrentPosition() >= twoLevelPosition;
        }
        return false;
    }

    public final void finishTwoLevelLoading() {
        if (state == RefreshState.TWO_LEVELING) {
            setState(RefreshState.TWO_LEVEL_FINISH);
        }
    }

    public boolean isHeaderBusy() {
        return headerHelper.isBusy();
    }

    /**
     * Second step of leaving the two-level stage after finishTwoLevelLoading;
     * finishTwoLevelRestore calls it before animating back.
     */
    public final void restoreTwoLevel() {
        if (state == RefreshState.TWO_LEVEL_FINISH) {
            setState(RefreshState.TWO_LEVEL_RESTORING);
        }
    }

    /**
     * Rebuilds the content's top from the stored position, so a relayout keeps it where the
     * offsetTopAndBottom calls in moveToRefresh and moveToLoadMore had moved it. A CONTENT_FIX
     * header leaves the content at its padding and margin; otherwise position 80 with 10 px
     * padding and no margin puts the top at 90.
     */
    public final void layoutContent() {
        int currentPosition = position.getCurrentPosition();
        int left = 0;
        int top = 0;
        int childRight = 0;
        int childBottom = 0;
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        MarginLayoutParams layoutParams = (MarginLayoutParams) content.getContentLayoutParams();
        left = paddingLeft + layoutParams.leftMargin;
        if (header != null && header.getHeaderType() == HeaderType.CONTENT_FIX) {
            top = paddingTop + layoutParams.topMargin;
        } else {
            top = paddingTop + layoutParams.topMargin + currentPosition;
        }
        childRight = left + content.getContentWidth();
        childBottom = top + content.getContentHeight();
        logFormat("onLayout content: %s %s %s %s", left, top, childRight, childBottom);
        content.layout(left, top, childRight, childBottom);
    }

    /**
     * Moves RELEASING_TO_TWO_LEVEL on to TWO_LEVELING once the scroll to the full height has
     * ended.
     */
    public final void finishTwoLevelRestoreStart() {
        if (state == RefreshState.RELEASING_TO_TWO_LEVEL) {
            setState(RefreshState.TWO_LEVELING);
        }
    }

    /**
     * Only BOTH_TRANSLATE footers are placed here, directly under the content at
     * content.getFooterTop; in-content footers belong to the content.
     */
    public final void layoutFooter() {
        int left = 0;
        int top = 0;
        int childRight = 0;
        int childBottom = 0;
        int paddingLeft = getPaddingLeft();
        if (footer != null && footer.getFooterType() == FooterType.BOTH_TRANSLATE) {
            View footerView = footer.getView();
            MarginLayoutParams layoutParams = (MarginLayoutParams) footerView.getLayoutParams();
            left = paddingLeft + layoutParams.leftMargin;
            top = content.getFooterTop();
            childRight = left + footerView.getMeasuredWidth();
            childBottom = top + footerView.getMeasuredHeight();
            footerView.layout(left, top, childRight, childBottom);
            logFormat("onLayout footer: %s %s %s %s", left, top, childRight, childBottom);
        }
    }

    public final boolean isAlwaysExposeHeader() {
        return header instanceof ExposeHeader && ((ExposeHeader) header).alwaysShowExpose();
    }

    /**
     * A HEADER_FIX header is placed at the padding edge plus the position; any other type sits its
     * full height above that edge, shifted by the position. With a 120 px header and no padding or
     * margin, position 0 gives top -120, fully hidden, and position 120 gives top 0, fully shown.
     * In-content headers are skipped.
     */
    public final void layoutHeader() {
        int currentPosition = position.getCurrentPosition();
        int left = 0;
        int top = 0;
        int childRight = 0;
        int childBottom = 0;
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        if (header != null && header.getHeaderType() != HeaderType.IN_CONTENT) {
            View hView = header.getView();
            MarginLayoutParams layoutParams = (MarginLayoutParams) hView.getLayoutParams();
            left = paddingLeft + layoutParams.leftMargin;
            if (header.getHeaderType() == HeaderType.HEADER_FIX) {
                top = paddingTop + layoutParams.topMargin + currentPosition;
            } else {
                top = -(headerHeight - paddingTop - layoutParams.topMargin - currentPosition);
            }
            childRight = left + hView.getMeasuredWidth();
            childBottom = top + hView.getMeasuredHeight();
            hView.layout(left, top, childRight, childBottom);
            logFormat("onLayout header: %s %s %s %s", left, top, childRight, childBottom);
        }
    }

    /**
     * Negative delays clamp to 0, as when the success timing in showRefreshTip subtracts 300 from
     * a shorter delay.
     */
    public final void showHeaderTip(int tipShowTime) {
        if (tipShowTime < 0) {
            tipShowTime = 0;
        }
        if (headerTip != null) {
            headerTip.show(tipShowTime);
        }
    }

    /**
     * The tip is pinned under the top padding and does not move with the position.
     */
    public final void layoutHeaderTip() {
        int left = 0;
        int top = 0;
        int childRight = 0;
        int childBottom = 0;
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        if (headerTip != null) {
            View tipView = headerTip.getView();
            MarginLayoutParams layoutParams = (MarginLayoutParams) tipView.getLayoutParams();
            left = paddingLeft + layoutParams.leftMargin;
            top = paddingTop + layoutParams.topMargin;
            childRight = left + tipView.getMeasuredWidth();
            childBottom = top + tipView.getMeasuredHeight();
            tipView.layout(left, top, childRight, childBottom);
            logFormat("onLayout headerTip: %s %s %s %s", left, top, childRight, childBottom);
        }
    }

    /**
     * Scrolls back to 0 in 300 ms, after which resetCallback returns to NONE where allowed.
     */
    public final void scrollBackToBottom() {
        log("tryScrollBackToBottom: tryToScrollTo");
        scrollRunnable.scrollTo(0, 300, resetCallback);
    }

    /**
     * May be called from any thread; the work runs on the thread that built the view. It is
     * ignored unless a footer exists and the state is LOADING, and the children's gesture is
     * cancelled first. An IN_CONTENT footer finishes and goes idle at once; a BOTH_TRANSLATE
     * footer goes through LOAD_FINISH to LOAD_RESTORING and, if still pulled up, waits the
     * footer's animation time before scrolling back to 0, with a time over 10000 ms replaced by
     * 1000.
     */
    public final void postLoadMoreComplete() {
        postOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (getFooter(RefreshLayout.this) == null) {
                    return;
                }
                if (getState(RefreshLayout.this) != RefreshState.LOADING) {
                    return;
                }
                callLog(RefreshLayout.this, "loadMoreComplete");
                int loadCompleteStayDuration = getFooter(RefreshLayout.this).getAnimationTime();
                if (loadCompleteStayDuration > 10000) {
                    loadCompleteStayDuration = 1000;
                }
                callSendDownAndCancel(RefreshLayout.this);
                if (getFooter(RefreshLayout.this).getFooterType() == FooterType.IN_CONTENT) {
                    callLoadFinish(RefreshLayout.this);
                    callResetIdleState(RefreshLayout.this);
                } else if (getFooter(RefreshLayout.this).getFooterType() == FooterType.BOTH_TRANSLATE) {
                    callLoadFinish(RefreshLayout.this);
                    callRestoreLoad(RefreshLayout.this);
                    if (getPositionHelper(RefreshLayout.this).getCurrentPosition() < 0) {
                        callScrollToPosition(RefreshLayout.this, loadCompleteStayDuration);
                    } else {
                        callResetIdleState(RefreshLayout.this);
                    }
                }
            }
        });
    }

    /**
     * Used for the cancel path of handleLoadState; restoreLoadState turns PULL_TO_LOAD_CANCEL into
     * LOAD_RESTORING before the scroll.
     */
    public final void cancelLoadAndScrollBack() {
        restoreLoadState();
        scrollBackToBottom();
    }

    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p != null && p instanceof LayoutParams;
    }

    /**
     * Runs on each draw, and the invalidate calls keep it running while the content fling lasts.
     * While the scroller is running, a predicted end past the bottom with the content unable to
     * scroll down, or past the top with the content unable to scroll up, ends the watch: an auto
     * load or refresh starts if configured, or the current speed is handed to
     * scrollRunnable.startFling for that side.
     */
    @Override
    public void computeScroll() {
        if (flinging) {
            if (scroller.computeScrollOffset()) {
                int finalY = scroller.getFinalY();
                log("finalY = " + finalY);
                if (finalY > 0 && !content.canScrollDown() || finalY < 0 && !content.canScrollUp()) {
                    log("finging");
                    flinging = false;
                    if (finalY > 0) {
                        if (loadMoreEnabled && footer != null) {
                            if (canAutoLoadMore()) {
                                autoLoadMore();
                            } else if (state == RefreshState.NONE || state == RefreshState.LOADING) {
                                int velocity = getCurrentVelocity();
                                scroller.forceFinished(true);
                                scrollRunnable.startFling(loadEndCallback, false, velocity);
                            }
                        }
                    } else {
                        if (pullToRefreshEnabled && header != null) {
                            if (isHeaderInContent()) {
                                autoRefresh();
                            } else if (state == RefreshState.NONE || state == RefreshState.REFRESHING) {
                                int velocity = getCurrentVelocity();
                                scroller.forceFinished(true);
                                scrollRunnable.startFling(refreshEndCallback, true, velocity);
                            }
                        }
                    }
                }
                invalidate();
            } else {
                // Once the scroller ends with the finger up, the layout tries auto-load at the
                // bottom edge or auto-refresh at the top; if the content is at neither edge, both
                // checks are posted again 500 ms later, with older posts removed first so they do
                // not pile up.
                if (!position.isTouching()) {
                    if (!content.canScrollDown()) {
                        log("autoLoadMore");
                        autoLoadMore();
                    } else if (!content.canScrollUp()) {
                        log("autoRefresh");
                        autoRefresh();
                    } else {
                        log("try auto");
                        removeCallbacks(autoLoadMoreRunnable);
                        removeCallbacks(autoRefreshRunnable);
                        postDelayed(autoLoadMoreRunnable, 500);
                        postDelayed(autoRefreshRunnable, 500);
                    }
                }
                flinging = false;
            }
        }
    }

    /**
     * Works only from NONE with a header; a lingering PULLING_TO_REFRESH is reset by a direct
     * field write, which skips setState and its listeners. The header then scrolls to its
     * refreshing position in 300 ms and manualRefreshCallback starts the refresh.
     */
    public void manualRefresh() {
        if (header == null) {
            return;
        }
        if (state == RefreshState.PULLING_TO_REFRESH) {
            state = RefreshState.NONE;
        }
        if (state != RefreshState.NONE) {
            return;
        }
        setStatePullingToRefresh(true);
        log("manualRefresh: tryToScrollTo");
        scrollRunnable.scrollTo(header.getRefreshingPosition(), 300, manualRefreshCallback);
    }

    /**
     * Waits the given delay, then scrolls to position 0 in 300 ms and resets to NONE through
     * resetCallback.
     */
    public final void scrollToLoadingPosition(int loadCompleteStayDuration) {
        scrollRunnable.scrollToWithDelay(0, 300, loadCompleteStayDuration, resetCallback);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return mNestedScrollingChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return mNestedScrollingChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    /**
     * Horizontal deltas are dropped and vertical ones negated, turning the layout's
     * pull-down-positive delta into the nested-scrolling sign, where a finger moving down gives a
     * negative dy.
     */
    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow, int type) {
        return mNestedScrollingChildHelper.dispatchNestedPreScroll(0, -dy, consumed, offsetInWindow, type);
    }

    /**
     * The same sign change is applied to both the consumed and unconsumed amounts.
     */
    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow, int type) {
        return mNestedScrollingChildHelper.dispatchNestedScroll(0, -dyConsumed, 0, -dyUnconsumed, offsetInWindow, type);
    }

    /**
     * A disabled layout passes events straight to the children. Otherwise the event is recorded in
     * PositionHelper first, so the handlers read deltas for this event; actions other than down,
     * move, up and cancel, such as extra pointers, go straight to the children.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (!isEnabled()) {
            return dispatchTouchEventSuper(e);
        }
        position.recordTouch(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return onActionDown(e);
            case MotionEvent.ACTION_MOVE:
                return onActionMove(e);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                return onActionUpOrCancel(e);
        }
        return dispatchTouchEventSuper(e);
    }

    /**
     * The content is measured against the layout's specs less padding and margins, using its own
     * requested width and height, and its measured height is stored in PositionHelper.
     */
    public final void measureContent(int widthMeasureSpec, int heightMeasureSpec) {
        int childMeasureWidth = 0;
        int childMeasureHeight = 0;
        MarginLayoutParams layoutParams = (MarginLayoutParams) content.getContentLayoutParams();
        childMeasureWidth = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight() + layoutParams.leftMargin + layoutParams.rightMargin, layoutParams.width);
        childMeasureHeight = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom() + layoutParams.topMargin, layoutParams.height);
        content.measure(childMeasureWidth, childMeasureHeight);
        position.setContentHeight(content.getContentHeight());
        logFormat("onMeasure content, width: %s, height: %s, margin: %s %s %s %s",
                getMeasuredWidth(), getMeasuredHeight(),
                layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
        logFormat("onMeasure, currentPos: %s, lastPos: %s, top: %s",
                position.getCurrentPosition(), position.getLastPosition(), content.getContentTop());
    }

    /**
     * Used for the restoring and finished states in handleLoadState; restoreLoadState turns
     * LOAD_FINISH into LOAD_RESTORING before the scroll back.
     */
    public final void restoreLoadAndScrollBack() {
        restoreLoadState();
        scrollBackToBottom();
    }

    /**
     * Only BOTH_TRANSLATE footers are measured here; the stored height includes top and bottom
     * margins, so a 60 px footer with 10 px margins gives 80.
     */
    public final void measureFooter(int widthMeasureSpec, int heightMeasureSpec) {
        if (footer != null && footer.getFooterType() == FooterType.BOTH_TRANSLATE) {
            View footerView = footer.getView();
            measureChildWithMargins(footerView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams layoutParams = (MarginLayoutParams) footerView.getLayoutParams();
            footerHeight = footerView.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin;
            footerHelper.setFooterHeight(footerHeight);
        }
    }

    /**
     * The 0 is the delay before the animation, not a target position.
     */
    public final void expandHeader() {
        expandHeaderToPosition(0);
    }

    /**
     * As with the footer, margins are included, and the height goes to both headerHelper and
     * PositionHelper; in-content headers are measured by the content.
     */
    public final void measureHeader(int widthMeasureSpec, int heightMeasureSpec) {
        if (header != null && header.getHeaderType() != HeaderType.IN_CONTENT) {
            View headerView = header.getView();
            measureChildWithMargins(headerView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams layoutParams = (MarginLayoutParams) headerView.getLayoutParams();
            headerHeight = headerView.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin;
            headerHelper.setHeaderHeight(headerHeight);
            position.setHeaderHeight(headerHeight);
        }
    }

    /**
     * Snaps to the nearer end: the expose height when at least half of it is showing, else 0. With
     * an expose height of 100, position 60 goes to 100 and 40 goes to 0; only BOTH_TRANSLATE
     * headers count their expose height here, so others always go to 0. The argument is the delay
     * before the 300 ms animation.
     */
    public final void expandHeaderToPosition(int loadCompleteStayDuration) {
        startCancelRestoring();
        int exposeHeight = 0;
        if (header != null && header.getHeaderType() == HeaderType.BOTH_TRANSLATE) {
            exposeHeight += header.getExposeHeight();
        }
        int targetPosition = position.getCurrentPosition() >= exposeHeight / 2 ? exposeHeight : 0;
        restorePosition(targetPosition, 300, loadCompleteStayDuration);
    }

    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    public RefreshContent getRefreshContent() {
        return content;
    }

    public RefreshFooter getRefreshFooter() {
        return footer;
    }

    public RefreshHeader getRefreshHeader() {
        return header;
    }

    public RefreshHeaderTip getRefreshHeaderTip() {
        return headerTip;
    }

    /**
     * The tip is only measured; no height is recorded for it.
     */
    public final void measureHeaderTip(int widthMeasureSpec, int heightMeasureSpec) {
        if (headerTip != null) {
            measureChildWithMargins(headerTip.getView(), widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
    }

    /**
     * Collapses to 0 with no delay.
     */
    public final void collapseHeader() {
        restoreHeader(0);
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        return mNestedScrollingChildHelper.hasNestedScrollingParent(type);
    }

    /**
     * The single path for animation frames from ScrollRunnable and for instant moves from
     * restorePosition. Refresh and load states route to their side unless that side is disabled
     * while a finger is down. In NONE only a fling flag or pendingExpose lets a frame move
     * anything; otherwise the delta is dropped.
     */
    public final void moveByDelta(int deltaY) {
        if ((pullToRefreshEnabled || !position.isTouching()) && state.isRefresh()) {
            moveToRefresh(deltaY);
        } else if ((loadMoreEnabled || !position.isTouching()) && state.isLoadMore()) {
            moveToLoadMore(deltaY);
        } else if (state == RefreshState.NONE) {
            if (pullToRefreshEnabled && refreshFling) {
                moveToRefresh(deltaY);
            } else if (loadMoreEnabled && loadFling) {
                moveToLoadMore(deltaY);
            } else if (pendingExpose) {
                moveToRefresh(deltaY);
            }
        }
    }

    /**
     * Animates to 0 in 300 ms after the given delay.
     */
    public final void restoreHeader(int loadCompleteStayDuration) {
        restorePosition(0, 300, loadCompleteStayDuration);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return mNestedScrollingChildHelper.isNestedScrollingEnabled();
    }

    /**
     * Returns false when it did nothing: no footer, an in-content footer, a zero delta, or the
     * finger moving down while the footer is already at the bottom, which also resets to idle so
     * the content takes the rest. Otherwise it returns true, even if clamping left no offset.
     */
    public final boolean moveToLoadMore(int deltaY) {
        if (footer == null) {
            return false;
        }
        if (footer.getFooterType() == FooterType.IN_CONTENT) {
            return false;
        }
        if (deltaY == 0) {
            return false;
        }
        if (deltaY > 0 && footerHelper.isAtBottom() && position.isTouching()) {
            resetIdleState();
            return false;
        }
        // The part of the delta that clamping removed goes to updatePosition as the remainder; at
        // -20 a delta of +30 forced to 0 applies 20 and passes on 10, assuming a last position of
        // -20.
        int offset = getRealLoadMoreOffset(deltaY);
        position.updatePosition(offset, deltaY - offset);
        log("moveToLoadMore: currentPos：" + position.getCurrentPosition() + " deltaY:" + deltaY + " realoffset：" + offset);
        // The state steps run before the views move, so updateFooterPosition reports the move
        // under the state it has just produced.
        if (offset != 0) {
            sendCancelIfIdle();
            if (state.isRestoring() && footerHelper.isSettled()) {
                resetIdleState();
            }
            if (canPullToLoadMore()) {
                startPullToLoad();
            }
            if (canAutoLoadMore()) {
                releaseToLoad();
            }
            if (canTriggerLoadMore()) {
                startLoadingMore();
            }
            // When the footer is back at rest and the finger is still down, the children get a new
            // down and this move, so the drag carries on inside the content.
            if (footerHelper.isSettled() && position.isTouching()) {
                sendDownEvent();
                sendMoveEvent(deltaY);
            }
            footer.getView().offsetTopAndBottom(offset);
            content.getView().offsetTopAndBottom(offset);
            if (contentScrollListener != null) {
                contentScrollListener.onContentScroll();
            }
            updateFooterPosition(offset);
        }
        return true;
    }

    /**
     * The parameter named position hides the field, so the helper is reached through
     * this.position. A zero restore time jumps there at once through moveByDelta, which still
     * obeys its state rules, while being already at 0 skips the move; both non-animated paths run
     * restoreCallback and resetIdleState right away.
     */
    public final void restorePosition(int position, int restoreTime, int loadCompleteStayDuration) {
        if (this.position.getCurrentPosition() != 0) {
            if (restoreTime > 0) {
                log("tryScrollBackToTop: tryToScrollTo");
                scrollRunnable.scrollToWithDelay(position, restoreTime, loadCompleteStayDuration, restoreCallback);
            } else {
                moveByDelta(position - this.position.getCurrentPosition());
                restoreCallback.onFinish();
                resetIdleState();
            }
        } else {
            restoreCallback.onFinish();
            resetIdleState();
        }
    }

    /**
     * A finger moving down while the footer is at the bottom and the content can still scroll up
     * leaves the move to the content, and so does a finger moving up while the content can still
     * scroll down, so the footer appears only after the content's end.
     */
    public final boolean moveToLoadMoreUnderTouch(int deltaY) {
        if (footer == null) {
            return false;
        }
        if (footer.getFooterType() == FooterType.IN_CONTENT) {
            return false;
        }
        log("moveToLoadMoreUnderTouch: " + deltaY);
        if (deltaY > 0) {
            if (content.canScrollUp() && footerHelper.isAtBottom()) {
                return false;
            }
        } else if (deltaY < 0) {
            if (content.canScrollDown()) {
                return false;
            }
        }
        return moveToLoadMore(deltaY);
    }

    public final void cancelRefreshRestore() {
        startCancelRestoring();
        expandHeader();
    }

    /**
     * Header-side twin of moveToLoadMore with the same return rules. A BOTH_TRANSLATE header moves
     * header and content together, HEADER_FIX moves only the content, and CONTENT_FIX moves only
     * the header.
     */
    public final boolean moveToRefresh(int deltaY) {
        if (header == null) {
            return false;
        }
        if (header.getHeaderType() == HeaderType.IN_CONTENT) {
            return false;
        }
        if (deltaY == 0) {
            return false;
        }
        if (deltaY < 0 && headerHelper.isAtTop() && position.isTouching()) {
            resetIdleState();
            log("moveToRefresh:isInRefreshStartPosition ");
            return false;
        }
        int offset = getRealRefreshOffset(deltaY);
        position.updatePosition(offset, deltaY - offset);
        log("moveToRefresh: currentPos：" + position.getCurrentPosition() + " deltaY:" + deltaY + " realoffset：" + offset);
        if (offset != 0) {
            sendCancelIfIdleAgain();
            // A touch during the collapse after a refresh puts the layout back in NONE so the drag
            // can start a new pull.
            if (state == RefreshState.REFRESH_COMPLETE_RESTORING && position.isTouching()) {
                resetIdleState();
            }
            if (state.isRestoring() && headerHelper.isSettled()) {
                resetIdleState();
            }
            if (canPullToRefresh(false)) {
                setStatePullingToRefresh(false);
            }
            // An in-content header goes straight to releasing, so the next check can start the
            // refresh without the finger being lifted.
            if (isHeaderInContent()) {
                releaseToRefresh();
            }
            // Other header types reach this only in RELEASING_TO_REFRESH with the header exactly
            // on its refreshing position, which happens when a finger is down after
            // refreshingCallback declined to start.
            if (canStartRefreshing() && (position.isTouching() || isHeaderInContent())) {
                setStateRefreshing(false);
            }
            if (headerHelper.isSettled() && position.isTouching()) {
                sendDownEvent();
                sendMoveEvent(deltaY);
            }
            if (header.getHeaderType() == HeaderType.BOTH_TRANSLATE) {
                header.getView().offsetTopAndBottom(offset);
                content.getView().offsetTopAndBottom(offset);
                if (contentScrollListener != null) {
                    contentScrollListener.onContentScroll();
                }
            } else if (header.getHeaderType() == HeaderType.HEADER_FIX) {
                content.getView().offsetTopAndBottom(offset);
                if (contentScrollListener != null) {
                    contentScrollListener.onContentScroll();
                }
            } else if (header.getHeaderType() == HeaderType.CONTENT_FIX) {
                header.getView().offsetTopAndBottom(offset);
            }
            updateHeaderPosition(offset);
        }
        return true;
    }

    public final void restoreAfterComplete() {
        restoreAfterRefreshComplete(0);
    }

    /**
     * An upward move with the content able to scroll down and the header tucked away hides the tip
     * and leaves the move to the content; a downward move is left to the content while it can
     * still scroll up.
     */
    public final boolean moveToRefreshUnderTouch(int deltaY) {
        if (header == null) {
            return false;
        }
        if (header.getHeaderType() == HeaderType.IN_CONTENT) {
            return false;
        }
        log("moveToRefreshUnderTouch: " + deltaY);
        if (deltaY < 0) {
            if (content.canScrollDown() && headerHelper.isAtTop()) {
                hideRefreshTip(0);
                return false;
            }
        } else if (deltaY > 0) {
            if (content.canScrollUp()) {
                return false;
            }
        }
        return moveToRefresh(deltaY);
    }

    /**
     * ExposeHeader headers that ask for it settle at the expose height by the halfway rule; all
     * others collapse to 0. Either way the animation waits the given delay.
     */
    public final void restoreAfterRefreshComplete(int loadCompleteStayDuration) {
        completeRefreshRestoring();
        if (header instanceof ExposeHeader) {
            if (((ExposeHeader) header).alwaysShowExpose() || ((ExposeHeader) header).showExposeAfterRefreshComplete()) {
                expandHeaderToPosition(loadCompleteStayDuration);
            } else {
                restoreHeader(loadCompleteStayDuration);
            }
        } else {
            restoreHeader(loadCompleteStayDuration);
        }
    }

    /**
     * Footer callbacks follow the state after the move: in the pulling or cancelled states,
     * onPullingUp while touched and onReleasing otherwise; in NONE, onBouncing; other states get
     * no callback.
     */
    public final void updateFooterPosition(int offset) {
        if (footer == null) {
            return;
        }
        logFormat("updatePos: change: %s, current: %s last: %s, top: %s, headerHeight: %s",
                offset, position.getCurrentPosition(), position.getLastPosition(), content.getView().getTop(), footerHeight);
        int currentPosition = position.getCurrentPosition();
        if (state == RefreshState.PULLING_TO_LOAD || state == RefreshState.PULL_TO_LOAD_CANCEL) {
            if (position.isTouching()) {
                footer.onPullingUp(currentPosition, offset);
            } else {
                footer.onReleasing(currentPosition, offset);
            }
        } else if (state == RefreshState.NONE) {
            footer.onBouncing(currentPosition, offset);
        }
    }

    /**
     * Steps TWO_LEVEL_FINISH to TWO_LEVEL_RESTORING, then animates to the expose height or 0.
     */
    public final void finishTwoLevelRestore() {
        restoreTwoLevel();
        if (isAlwaysExposeHeader()) {
            expandHeader();
        } else {
            collapseHeader();
        }
    }

    /**
     * Header callbacks follow the state after the move: pulling, cancel restoring, releasing, and
     * bouncing in NONE; other states, REFRESHING among them, get none.
     */
    public final void updateHeaderPosition(int offset) {
        if (header == null) {
            return;
        }
        logFormat("updatePos: change: %s, current: %s last: %s, top: %s, headerHeight: %s",
                offset, position.getCurrentPosition(), position.getLastPosition(), content.getView().getTop(), headerHeight);
        int currentPosition = position.getCurrentPosition();
        if (state == RefreshState.PULLING_TO_REFRESH) {
            header.onPullingDown(currentPosition, offset);
        } else if (state == RefreshState.REFRESH_CANCEL_RESTORING) {
            header.onCancelRestoring(currentPosition, offset);
        } else if (state == RefreshState.RELEASING_TO_REFRESH) {
            header.onReleasingToRefreshing(currentPosition, offset);
        } else if (state == RefreshState.NONE) {
            header.onBouncing(currentPosition, offset);
        }
    }

    /**
     * The target is the loading position negated; reaching it runs loadingCallback.
     */
    public final void scrollToLoadingStart() {
        if (footer == null) {
            return;
        }
        log("tryScrollToLoadingPosition: tryToScrollTo");
        scrollRunnable.scrollTo(-footer.getLoadingPosition(), 300, loadingCallback);
    }

    /**
     * A zero-length scroll to 0 stops any running animation, and detachCallback then resets to
     * NONE.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        scrollRunnable.scrollTo(0, 0, detachCallback);
    }

    @Override
    public void onFinishInflate() {
        // Children are sorted into roles before the inherited inflate handling runs.
        findChildViews();
        super.onFinishInflate();
    }

    /**
     * Content is laid out before the footer because the footer's top comes from
     * content.getFooterTop. The refreshing and loading positions are handed to the helpers on
     * every layout. The first layout with an ExposeHeader that asks for it and a non-zero expose
     * height jumps to that height with no animation time.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutHeader();
        layoutHeaderTip();
        layoutContent();
        layoutFooter();
        if (header != null) {
            headerHelper.setRefreshingPosition(header.getRefreshingPosition());
        }
        if (footer != null) {
            footerHelper.setLoadingPosition(footer.getLoadingPosition());
        }
        if (!exposeShown && header instanceof ExposeHeader) {
            if (((ExposeHeader) header).alwaysShowExpose() || ((ExposeHeader) header).showExposeOnAddToRefreshLayout()) {
                if (header.getExposeHeight() != 0) {
                    startCancelRestoring();
                    scrollRunnable.scrollToWithDelay(header.getExposeHeight(), 0, 0, restoreCallback);
                    exposeShown = true;
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The inherited onMeasure sets this layout's own size from the specs; the children are
        // measured separately below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        logFormat("onMeasure frame: width: %s, height: %s, padding: %s %s %s %s",
                getMeasuredHeight(), getMeasuredWidth(),
                getPaddingLeft(), getPaddingRight(), getPaddingTop(), getPaddingBottom());
        measureHeader(widthMeasureSpec, heightMeasureSpec);

        measureHeaderTip(widthMeasureSpec, heightMeasureSpec);

        measureContent(widthMeasureSpec, heightMeasureSpec);

        measureFooter(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Setting the same state again is a no-op with no callbacks. The field is updated before any
     * callback, so listeners that read the layout see the new state; footer, header, tip and state
     * listener are told in that order.
     */
    public final void setState(RefreshState state) {
        logFormat("RefreshState", "currentState:" + state + " oldState:" + this.state);
        if (this.state != state) {
            final RefreshState oldState = this.state;
            final RefreshState newState = state;
            this.state = newState;
            if (footer != null) {
                footer.onStateChanged(this, oldState, newState);
            }
            if (header != null) {
                header.onStateChanged(this, oldState, newState);
            }
            if (headerTip != null) {
                headerTip.onStateChanged(this, oldState, newState);
            }
            if (stateChangeListener != null) {
                stateChangeListener.onStateChanged(this, oldState, newState);
            }
        }

    }

    /**
     * Reaching the complete position runs refreshCompleteCallback, which shows the tip with
     * success timing.
     */
    public final void scrollToRefreshCompletePosition() {
        if (header == null) {
            return;
        }
        log("tryScrollToRefreshCompletePositionAfterComplete: tryToScrollTo");

        scrollRunnable.scrollTo(header.getRefreshCompletePosition(), 300, refreshCompleteCallback);
    }

    /**
     * Always claims the gesture by returning true, yet also passes the down to the children so
     * they can scroll until the layout takes over. A delayed scroll not yet begun is dropped in
     * scrollRunnable.onTouchDown.
     */
    public final boolean onActionDown(MotionEvent e) {
        log("onActionDown: ");
        cancelSent = false;
        velocityTracker.addMovement(e);
        scrollRunnable.onTouchDown(e);
        position.onTouchDown(e);
        dispatchTouchEventSuper(e);
        startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
        return true;
    }

    public final void scrollToRefreshingPosition() {
        if (header == null) {
            return;
        }
        log("tryScrollToRefreshingPosition: tryToScrollTo");
        // Reaching the refreshing position runs refreshingCallback.
        scrollRunnable.scrollTo(header.getRefreshingPosition(), 300, refreshingCallback);
    }

    /**
     * The delta, positive for a finger moving down, is offered to a nested parent first. The load
     * side is chosen when pull-to-refresh is off, or when the header is not out, the state is not
     * a refresh state, and either the state is not NONE or the finger is not moving down;
     * otherwise the refresh side handles it. From idle at 0, a finger moving down 12 px with
     * pull-to-refresh on goes to moveToRefreshUnderTouch.
     */
    public final boolean onActionMove(MotionEvent e) {
        log("onActionMove: ");
        velocityTracker.addMovement(e);
        scrollRunnable.onTouchMove(e);
        int yOffset = position.getMoveDelta();
        boolean isMovingDown = yOffset > 0;
        boolean isMovingUp = yOffset < 0;
        dispatchNestedPreScroll(0, yOffset, mScrollOffset, null, ViewCompat.TYPE_TOUCH);
        boolean hasMoved = true;
        if (!pullToRefreshEnabled || position.getCurrentPosition() <= 0 && (state != RefreshState.NONE || !isMovingDown)
                && !state.isRefresh()) {
            // The load side acts only if load-more is enabled and the footer is out, or the layout
            // is idle with the finger moving up, or a load state is active.
            if (loadMoreEnabled && (position.getCurrentPosition() < 0 || state == RefreshState.NONE && isMovingUp || state.isLoadMore())) {
                if (footer != null) {
                    if (footer.getFooterType() == FooterType.BOTH_TRANSLATE) {
                        // When the layout used the move, hasMoved is cleared and the event is not
                        // forwarded, so the content does not also scroll by the same amount.
                        if (moveToLoadMoreUnderTouch(yOffset)) {
                            hasMoved = false;
                        }
                    } else if (footer.getFooterType() == FooterType.IN_CONTENT) {
                        if (!content.canScrollDown()) {
                            startPullToLoad();
                            startLoadingMore();
                        }

                    }
                }
            }
        } else {
            if (header != null) {
                if (header.getHeaderType() == HeaderType.IN_CONTENT) {
                    if (!content.canScrollUp()) {
                        setStatePullingToRefresh(false);
                        setStateRefreshing(false);
                    }
                } else {
                    if (moveToRefreshUnderTouch(yOffset)) {
                        hasMoved = false;
                    }
                }
            }
        }
        // Kept for the synthetic events; the previous copy is recycled first.
        if (lastMotionEvent != null) {
            lastMotionEvent.recycle();
        }
        lastMotionEvent = MotionEvent.obtain(e);
        // Returns false only when the event was forwarded and no child handled it.
        if (hasMoved && !dispatchTouchEventSuper(e)) {
            return false;
        }
        return true;
    }

    /**
     * Scrolls to the layout's full measured height over 1000 ms, then twoLevelCallback enters
     * TWO_LEVELING.
     */
    public final void scrollToTwoLevelPosition() {
        log("tryScrollToTwoLevelPosition: tryToScrollTo");
        scrollRunnable.scrollTo(getMeasuredHeight(), 1000, twoLevelCallback);
    }

    /**
     * The nested scroll ends and PositionHelper closes the drag before processFling reads the
     * release. If the header or footer is out, onRelease picks the settling animation, and when
     * PositionHelper reports the position settled the children get a cancel in place of the up.
     * Otherwise a pull left in a pulling state returns to NONE and the up goes to the children.
     */
    public final boolean onActionUpOrCancel(MotionEvent e) {
        stopNestedScroll(ViewCompat.TYPE_TOUCH);
        scrollRunnable.onTouchUp(e);
        log("onActionUpOrCancel: ");
        position.finishDrag();
        processFling(e);
        if (headerHelper.isBusy() || footerHelper.isBusy()) {
            log("call onRelease when user release");
            onRelease();
            if (position.isPositionSettled()) {
                sendCancelEvent();
                return true;
            }
            return dispatchTouchEventSuper(e);
        }

        if (state == RefreshState.PULLING_TO_REFRESH || state == RefreshState.PULLING_TO_LOAD) {
            resetIdleState();
        }
        return dispatchTouchEventSuper(e);
    }

    /**
     * Also pushes the value to the behavior when one is set; setAllowLoadMoreFromBehavior changes
     * only the field, so a call from the behavior does not echo back to it.
     */
    public void setAllowLoadMore(boolean enabled) {
        loadMoreEnabled = enabled;
        if (refreshLayoutBehavior != null) {
            refreshLayoutBehavior.setAllowLoadMore(enabled);
        }
    }

    public void setAllowLoadMoreFromBehavior(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /**
     * Same pairing as for load-more: this setter informs the behavior, the FromBehavior variant
     * does not.
     */
    public void setAllowPullToRefresh(boolean enabled) {
        pullToRefreshEnabled = enabled;
        if (refreshLayoutBehavior != null) {
            refreshLayoutBehavior.setAllowPullToRefresh(enabled);
        }
    }

    public void setAllowPullToRefreshFromBehavior(boolean enable) {
        pullToRefreshEnabled = enable;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    /**
     * Friction is stored in PositionHelper.
     */
    public void setFriction(float friction) {
        position.setFriction(friction);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        mNestedScrollingChildHelper.setNestedScrollingEnabled(enabled);
    }

    public void setOnContentScrollListener(ContentScrollListener listener) {
        this.contentScrollListener = listener;
    }

    public void setOnLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setOnRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnStateChangeListener(StateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    /**
     * Only scrolling view types are accepted; the view is added with width and height
     * MATCH_PARENT, and the header and footer are re-stacked after it. Any other view throws
     * IllegalArgumentException.
     */
    public void setRefreshContent(@NonNull View content) {
        if (content instanceof AbsListView
                || content instanceof WebView
                || content instanceof ScrollView
                || content instanceof ScrollingView
                || content instanceof NestedScrollingChild
                || content instanceof NestedScrollingParent
                || content instanceof ViewPager) {
            this.content = new RefreshContentWrapper(content);
            addView(this.content.getView(), -1, -1);
            bringViewsToFront();
        } else {
            throw new IllegalArgumentException("view " + content.getClass().getSimpleName() + "is not supported");
        }

    }

    /**
     * A footer without a view gets one from createView; if it still has none the call is ignored.
     * The old footer is removed from wherever its type put it, then a BOTH_TRANSLATE footer is
     * added with full width and wrapped height, while an IN_CONTENT one goes into the content.
     */
    public void setRefreshFooter(RefreshFooter newFooter) {
        if (newFooter != null && newFooter.getView() == null) {
            newFooter.createView(this);
        }
        if (newFooter == null || newFooter.getView() == null) {
            return;
        }
        if (footer != null) {
            if (footer.getFooterType() == FooterType.BOTH_TRANSLATE) {
                removeView(footer.getView());
            } else if (footer.getFooterType() == FooterType.IN_CONTENT) {
                content.removeFooter(footer);
            }
        }
        footer = newFooter;
        if (footer.getFooterType() == FooterType.BOTH_TRANSLATE) {
            addView(footer.getView(), -1, -2);
        } else if (footer.getFooterType() == FooterType.IN_CONTENT) {
            content.addFooter(newFooter);
        }
    }

    /**
     * A header without a view is ignored outright, with no createView attempt. The tip is raised
     * again so it stays above the new header, and exposeShown is cleared so the next layout can
     * show the new header's expose.
     */
    public void setRefreshHeader(RefreshHeader newHeader) {
        if (newHeader == null || newHeader.getView() == null) {
            return;
        }
        if (header != null) {
            if (header.getHeaderType() == HeaderType.IN_CONTENT) {
                content.removeHeader(header);
            } else {
                removeView(header.getView());
            }
        }
        header = newHeader;
        if (header.getHeaderType() == HeaderType.IN_CONTENT) {
            content.addHeader(header);
        } else {
            addView(header.getView(), -1, -2);
            header.getView().bringToFront();
            if (headerTip != null && headerTip.getView() != null) {
                headerTip.getView().bringToFront();
            }
        }
        exposeShown = false;
    }

    /**
     * Replaces any old tip, adding the new one with full width and wrapped height at the top of
     * the drawing order.
     */
    public void setRefreshHeaderTip(RefreshHeaderTip newHeaderTip) {
        if (newHeaderTip == null || newHeaderTip.getView() == null) {
            return;
        }
        if (headerTip != null) {
            removeView(headerTip.getView());
        }
        headerTip = newHeaderTip;
        addView(headerTip.getView(), -1, -2);
        headerTip.getView().bringToFront();
    }

    public void setRefreshLayoutBehavior(RefreshLayoutBehavior behavior) {
        refreshLayoutBehavior = behavior;
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        return mNestedScrollingChildHelper.startNestedScroll(axes, type);
    }

    @Override
    public void stopNestedScroll(int type) {
        mNestedScrollingChildHelper.stopNestedScroll(type);
    }

    /**
     * A fast release flings the footer with the measured velocity; a slow one settles through
     * handleLoadState.
     */
    public final void onLoadMoreRelease() {
        log("onLoadMoreRelease: RefreshState:" + state);
        int velocity = getCurrentVelocity();
        if (Math.abs(velocity) > minFlingVelocity) {
            scrollRunnable.startFling(loadEndCallback, false, velocity);
        } else {
            handleLoadState();
        }
    }

    /**
     * The speed test uses the magnitude; a fast release starts a refresh-side fling at
     * minFlingVelocity, and a slow one settles through handleRefreshState.
     */
    public final void onRefreshRelease() {
        log("onRefreshRelease: RefreshState:" + state);
        int velocity = Math.abs(getCurrentVelocity());
        if (velocity > minFlingVelocity) {
            scrollRunnable.startFling(refreshEndCallback, true, minFlingVelocity);
        } else {
            handleRefreshState();
        }
    }

    /**
     * Refresh and load states have their own handlers. In NONE, a header left partly out springs
     * back to its expose height or 0 unless it already sits at its expose height; otherwise an
     * exposed footer is scrolled back to 0.
     */
    public final void onRelease() {
        if (state.isRefresh()) {
            onRefreshRelease();
        } else if (state.isLoadMore()) {
            onLoadMoreRelease();
        } else if (state == RefreshState.NONE) {
            if (!headerHelper.isAtTop()) {
                // 如果当前处于展示刷新提示的状态下，不需要进行滚动
                if (header != null && header.getExposeHeight() == position.getCurrentPosition()) {
                    return;
                }
                startCancelRestoring();
                if (isAlwaysExposeHeader()) {
                    expandHeader();
                } else {
                    collapseHeader();
                }
            } else if (!footerHelper.isAtBottom()) {
                restoreLoadState();
                scrollBackToBottom();
            }
        }
    }

    /**
     * Messages go to Logger under this instance's tag only while DEBUG is set.
     */
    public final void log(String msg) {
        if (DEBUG) {
            Logger.log(logTag, msg);
        }
    }

    public final void logFormat(String msg, Object... args) {
        if (DEBUG) {
            Logger.logFormat(logTag, msg, args);
        }
    }

    /**
     * Ignored unless a header exists and the state is REFRESHING. It enters REFRESH_FINISH and
     * cancels the children's gesture. An in-content header goes idle at once; another header away
     * from its refresh-complete position scrolls there first and then shows the tip with success
     * timing, while one already there shows the tip at once without the 300 ms lead.
     */
    public final void postRefreshComplete() {
        postOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (getHeader(RefreshLayout.this) == null) {
                    return;
                }
                if (getState(RefreshLayout.this) != RefreshState.REFRESHING) {
                    return;
                }
                callLog(RefreshLayout.this, "refreshComplete");
                callFinishRefreshing(RefreshLayout.this);
                callSendDownAndCancel(RefreshLayout.this);
                if (getHeader(RefreshLayout.this) != null && getHeader(RefreshLayout.this).getHeaderType() == HeaderType.IN_CONTENT) {
                    callFinishRefreshing(RefreshLayout.this);
                    callResetIdleState(RefreshLayout.this);
                } else if (getHeader(RefreshLayout.this) != null
                        && getPositionHelper(RefreshLayout.this).getCurrentPosition() != getHeader(RefreshLayout.this).getRefreshCompletePosition()) {
                    callScrollToRefreshComplete(RefreshLayout.this);
                } else {
                    callFinishRefresh(RefreshLayout.this, false);
                }
            }
        });
    }

    /**
     * On the constructing thread the task runs inline, so a completion called there takes effect
     * before the call returns; from any other thread it is posted.
     */
    public final void postOnMainThread(Runnable runnable) {
        if (Thread.currentThread() != mainThread) {
            post(runnable);
        } else {
            runnable.run();
        }
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The legacy overloads pass values through unchanged, without the sign flip of the type-aware
     * versions.
     */
    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow) {
        return mNestedScrollingChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow) {
        return mNestedScrollingChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return mNestedScrollingChildHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return mNestedScrollingChildHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        mNestedScrollingChildHelper.stopNestedScroll();
    }

    /**
     * Without XML attributes both pull-to-refresh and load-more start off; with attributes they
     * default to on and auto-load-more to off. The header and footer helpers share the single
     * PositionHelper made here.
     */
    public RefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        logTag = "ptr-frame-" + ++instanceCount;
        cancelSent = false;
        refreshFling = false;
        loadFling = false;
        flinging = false;
        state = RefreshState.NONE;
        pullToRefreshEnabled = false;
        loadMoreEnabled = false;
        autoLoadMore = false;
        exposeShown = false;
        pendingExpose = false;
        mScrollOffset = new int[2];
        mainThread = Thread.currentThread();
        ViewConfiguration configuration = ViewConfiguration.get(context);
        position = new PositionHelper(this, configuration.getScaledTouchSlop());
        headerHelper = new HeaderHelper(position);
        footerHelper = new FooterHelper(position);
        velocityTracker = VelocityTracker.obtain();
        scroller = new Scroller(context);
        scrollRunnable = new ScrollRunnable(context);
        mNestedScrollingChildHelper = new NestedScrollingChildHelper(this);
        mNestedScrollingParentHelper = new NestedScrollingParentHelper(this);
        setNestedScrollingEnabled(true);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RefreshLayout, 0, 0);
            pullToRefreshEnabled = array.getBoolean(R.styleable.RefreshLayout_allow_pull_to_refresh, true);
            loadMoreEnabled = array.getBoolean(R.styleable.RefreshLayout_allow_load_more, true);
            autoLoadMore = array.getBoolean(R.styleable.RefreshLayout_auto_load_more, false);
            position.setFriction(array.getFloat(R.styleable.RefreshLayout_friction, position.getDefaultFriction()));
            array.recycle();
        }
    }

    /**
     * Fixed durations; the scrolls in this class pass 300 directly rather than calling these.
     */
    public int getDurationToRefreshingPosition() {
        return 300;
    }

    public int getDurationToStartPosition() {
        return 300;
    }

    /**
     * Supplied by callers through setFinishListener or finishWithCallback and run by
     * restoreCallback.
     */
    public interface FinishListener {
        void onFinish();
    }

    /**
     * Run by ScrollRunnable when an animation ends; each instance in this class moves the state on
     * in its own way.
     */
    public interface FinishCallback {
        void onFinish();
    }

    /**
     * Margin-aware parameters; measure and layout cast every child's params to MarginLayoutParams.
     */
    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /**
     * Animates the position: each frame turns the OverScroller's y into a delta from the current
     * position, sends it to moveByDelta, and reposts itself until the scroller ends, then runs the
     * stored FinishCallback. Every new scroll or fling first calls stopScroll, so a newer
     * animation replaces an older one together with its callback.
     */
    public class ScrollRunnable implements Runnable {

        public final OverScroller overScroller;
        public final VelocityTracker flingTracker;
        public final int duration;
        public FinishCallback finishCallback;
        public boolean stopped;

        public ScrollAction scrollAction = new ScrollAction();

        /**
         * Starts a prepared scroll, which lets scrollToWithDelay wait through postDelayed; the
         * start y is captured when the scroll is scheduled.
         */
        public class ScrollAction implements Runnable {

            public int startY;
            public int deltaY;
            public int scrollDuration;

            public void startScroll2(int startY, int deltaY, int duration) {
                this.startY = startY;
                this.deltaY = deltaY;
                this.scrollDuration = duration;
            }

            @Override
            public void run() {
                overScroller.startScroll(0, startY, 0, deltaY, scrollDuration);
                post(ScrollRunnable.this);
            }
        }

        public ScrollRunnable(Context mContext) {
            overScroller = new OverScroller(mContext, new DecelerateInterpolator());
            flingTracker = VelocityTracker.obtain();
            duration = 1200;
        }

        /**
         * Sets stopped so a frame already posted returns without moving or finishing, and removes
         * pending frames and delayed starts.
         */
        public void stopScroll() {
            stopped = true;
            overScroller.forceFinished(true);
            RefreshLayout.this.removeCallbacks(this);
            RefreshLayout.this.removeCallbacks(scrollAction);
        }

        /**
         * Sets the fling flags so moveByDelta lets frames through in NONE, then flings from the
         * current position with y kept between 0 and the gap from content top to footer top, plus
         * up to 100 px of overscroll.
         */
        public void startFling(FinishCallback finishCallback, boolean refresh, int velocity) {
            setRefreshFling(RefreshLayout.this, refresh);
            setLoadFling(RefreshLayout.this, !refresh);
            stopScroll();
            stopped = false;
            this.finishCallback = finishCallback;

            overScroller.fling(0, getPositionHelper(RefreshLayout.this).getCurrentPosition(), 0, velocity, 0, 0, 0, getContentHelper(RefreshLayout.this).getFooterTop() - getContentHelper(RefreshLayout.this).getContentTop(), 0, 100);
            post(this);
        }

        /**
         * A touch removes a delayed scroll that has not started; an animation already running
         * keeps going.
         */
        public void onTouchDown(MotionEvent e) {
            flingTracker.addMovement(e);
            removeCallbacks(scrollAction);
        }

        public void onTouchMove(MotionEvent e) {
            flingTracker.addMovement(e);
        }

        public void onTouchUp(MotionEvent e) {
            flingTracker.addMovement(e);
        }

        /**
         * Starts from the position at call time and moves by the difference to the target; a delay
         * of 0 still posts, so the scroll begins on a later frame.
         */
        public void scrollToWithDelay(int newPosition, int duration, int delay, FinishCallback finishCallback) {
            stopScroll();
            stopped = false;
            this.finishCallback = finishCallback;
            int currentPos = getPositionHelper(RefreshLayout.this).getCurrentPosition();
            callLog(RefreshLayout.this, "ScrollRunnable: scrollTo" + newPosition + "currentPos: " + currentPos);
            scrollAction.startScroll2(currentPos, newPosition - currentPos, duration);
            postDelayed(scrollAction, delay);
        }

        public void scrollTo(int newPosition, int duration, FinishCallback finishCallback) {
            scrollToWithDelay(newPosition, duration, 0, finishCallback);
        }

        @Override
        public void run() {
            boolean finish = !(overScroller.computeScrollOffset() && !overScroller.isFinished());
            if (stopped) {
                overScroller.forceFinished(true);
                return;
            }

            int currentY = overScroller.getCurrY();
            int finalY = overScroller.getFinalY();
            callLog(RefreshLayout.this, "ScrollRunnable: currentPos" + currentY);
            callLog(RefreshLayout.this, "ScrollRunnable: finalY" + finalY);
            // Each frame applies only the gap between the scroller's y and the stored position, so
            // movement already applied is not applied again; with the scroller at 150 and the
            // position at 140, the frame moves 10.
            int change = currentY - getPositionHelper(RefreshLayout.this).getCurrentPosition();
            callLog(RefreshLayout.this, "ScrollRunnable: deltaY" + change);
            callMoveByDelta(RefreshLayout.this, change);
            // After the final frame finishCallback runs once and no further frame is posted.
            if (!finish) {
                post(this);
            } else {
                callLog(RefreshLayout.this, "ScrollRunnable: isFinish");
                finishCallback.onFinish();
            }
            // When a moving animation reaches 0 while its end lies elsewhere, the scroller's
            // current speed is handed to the content's flingContent and the animation stops, so
            // the motion carries on inside the content.
            if (change != 0 && getPositionHelper(RefreshLayout.this).getCurrentPosition() == 0 && finalY != 0) {
                getContentHelper(RefreshLayout.this).flingContent((int) overScroller.getCurrVelocity());
                stopScroll();
            }
        }
    }
}
