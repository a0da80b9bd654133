package com.wellatro.thor.presentation;

import com.wellatro.cleanmvp.IPresenter;

/**
 * Presenter of a whole refresh page: it is bound to the page's RefreshView and started, refreshed
 * on click and asked to update its data when the page becomes visible.
 */
public interface IRefreshPagePresenter<Item> extends IPresenter {
    void bindRefreshViewToPresenter(RefreshView<Item> refreshView);

    void initialize();

    void clickRefresh();

    void updateData();
}
