package com.wellatro.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Enables or disables the RefreshLayout, its pull-to-refresh and its load-more
 * according to the AppBarLayout's scroll offset.
 */
public class RefreshLayoutBehavior extends AppBarLayout.Behavior {

    /**
     * The last RefreshLayout seen as a nested-scroll target; it is linked to this behavior when it
     * is first seen.
     */
    public RefreshLayout refreshLayout;

    // Indicate if the pull-to-refresh should be enabled
    public boolean allowPullToRefresh;

    // Indicate if the load-more footer should be displayed
    public boolean allowLoadMore;

    // Set when a nested scroll starts on the RefreshLayout; checked once on the next pre-scroll.
    public boolean pendingCheck;

    public RefreshLayoutBehavior() { }

    public RefreshLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child,
                                  View target, int dx, int dy, int[] consumed, int type) {
        // A scroll coming from the RefreshLayout is not passed to the app bar; it only sets the
        // flags, once per gesture.
        if (target instanceof RefreshLayout) {
            // Registers this behavior again only when the target changes, not on every scroll
            // event.
            if (refreshLayout != target) {
                refreshLayout = (RefreshLayout) target;
                refreshLayout.setRefreshLayoutBehavior(this);
            }
            if (pendingCheck) {
                updateFromOffset(child, dy);
                pendingCheck = false;
            }
        } else {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
            updateFromOffset(child, dy);
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child,
                                       View directTargetChild, View target, int nestedScrollAxes, int type) {
        if (target instanceof RefreshLayout) {
            pendingCheck = true;
        }
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target,
                nestedScrollAxes, type);
    }

    /**
     * Matches what the RefreshLayout may do to the app bar position: fully collapsed allows
     * load-more, fully expanded allows pull-to-refresh, and anything in between disables both.
     */
    public final void updateFromOffset(AppBarLayout child, int dy) {
        int offset = getTopAndBottomOffset();
        int range = child.getTotalScrollRange();

        if (refreshLayout != null) {
            // The flags are only ever OR-ed, so once set they stay true until the setters clear
            // them.
            allowLoadMore = allowLoadMore || refreshLayout.isLoadMoreEnabled();
            allowPullToRefresh = allowPullToRefresh || refreshLayout.isPullToRefreshEnabled();

            // The appBarLayout is completely scrolled: disable pull-to-refresh and allow load-more.
            if (offset == -range && (range != 0 || dy == 0 || (dy > 0 && !refreshLayout.isHeaderBusy()))) {
                refreshLayout.setAllowLoadMoreFromBehavior(allowLoadMore);
                refreshLayout.setAllowPullToRefreshFromBehavior(false);
                refreshLayout.setEnabled(true);
            } else if (offset == 0 && (dy < 0 || (dy > 0 && refreshLayout.isHeaderBusy()))) {
                // The appBarLayout is fully expanded and the content scrolls down, or scrolls up
                // while the refresh header is busy: disable load-more and allow pull-to-refresh.
                refreshLayout.setAllowLoadMoreFromBehavior(false);
                refreshLayout.setAllowPullToRefreshFromBehavior(allowPullToRefresh);
                refreshLayout.setEnabled(true);
            } else {
                refreshLayout.setEnabled(false);
                refreshLayout.setAllowLoadMoreFromBehavior(false);
                refreshLayout.setAllowPullToRefreshFromBehavior(false);
            }
        }
    }

    public void setAllowLoadMore(boolean allowLoadMore) {
        this.allowLoadMore = allowLoadMore;
    }

    public void setAllowPullToRefresh(boolean allowPullToRefresh) {
        this.allowPullToRefresh = allowPullToRefresh;
    }
}
