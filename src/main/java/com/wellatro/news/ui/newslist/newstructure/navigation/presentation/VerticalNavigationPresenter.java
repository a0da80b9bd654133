/*
 * Adapts the vertical navigation page to the refresh framework's page presenter contract and
 * delegates the loading to a VerticalNavigationRefreshPresenter. The constructor converts the
 * injected VerticalNavigationData into a VerticalNavigationRequest once. initialize passes that
 * request to the refresh presenter with a loading animation, and bindRefreshViewToPresenter
 * forwards the refresh view. The fragment registers itself through setView, and getLifecycleOwner
 * returns that fragment.
 */
package com.wellatro.news.ui.newslist.newstructure.navigation.presentation;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.newslist.newstructure.navigation.domain.VerticalNavigationRequest;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshView;

import javax.inject.Inject;

@RefreshScope
public class VerticalNavigationPresenter implements IRefreshPagePresenter<FullContentNaviItem> {

    private final VerticalNavigationRefreshPresenter refreshPresenter;
    private final VerticalNavigationRequest verticalNavigationRequest;
    private VerticalNavigationFragment view;

    @Inject
    public VerticalNavigationPresenter(VerticalNavigationData verticalNavigationData, VerticalNavigationRefreshPresenter refreshPresenter) {
        this.refreshPresenter = refreshPresenter;
        // Built once here, so every later initialize call reuses this same request.
        this.verticalNavigationRequest = VerticalNavigationRequest.fromVerticalNavigationData(verticalNavigationData);
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<FullContentNaviItem> view) {
        refreshPresenter.setView(view);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void clickRefresh() {

    }

    @Override
    public void initialize() {
        refreshPresenter.refreshWithLoadingAnimation(verticalNavigationRequest);
    }

    @Override
    public void updateData() {

    }

    @Override
    public void create() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // Returns null until setView has run; the fragment calls setView right after injection in
        // onCreateView.
        return view;
    }

    public void setView(VerticalNavigationFragment view) {
        this.view = view;
    }
}
