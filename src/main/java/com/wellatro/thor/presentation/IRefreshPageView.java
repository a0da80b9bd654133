package com.wellatro.thor.presentation;

import android.view.View;

/**
 * A page that builds the parts of its RefreshView and knows whether the user can see it.
 */
public interface IRefreshPageView {
    boolean isVisibleToUser();

    boolean hasEverBeenVisibleToUser();

    boolean allowPullToRefresh();

    boolean allowLoadMore();

    IRefreshAdapter createRefreshAdapter();

    IRefreshList createRefreshList();

    View createLoadingView();

    IRefreshFooterPresenter.IRefreshFooterView createRefreshFooter();

    IRefreshEmptyViewPresenter.IRefreshEmptyView createEmptyView();

    IRefreshHeaderPresenter.IRefreshHeaderView createRefreshHeader();

    IRefreshHeaderTipPresenter.IRefreshHeaderTipView createRefreshHeaderTip();
}
