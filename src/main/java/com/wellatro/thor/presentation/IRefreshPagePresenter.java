package com.wellatro.thor.presentation;

import androidx.lifecycle.LifecycleObserver;

import com.wellatro.cleanmvp.IPresenter;

/**
 * Presenter of a whole refresh page: it is bound to the page's RefreshView and started, refreshed
 * on click and asked to update its data when the page becomes visible; it observes the page's
 * lifecycle.
 */
public interface IRefreshPagePresenter<Item> extends IPresenter, LifecycleObserver {
    void bindRefreshViewToPresenter(RefreshView<Item> refreshView);

    void initialize();

    void clickRefresh();

    void updateData();
}
