/*
 * Page-level presenter for the FM category screen that passes the actual list work to an
 * FMCategoryRefreshPresenter. The fragment calls setView so that getLifecycleOwner has something
 * to return. The refresh view is passed on through bindRefreshViewToPresenter. Both initialize and
 * sendRequestWhenReFetch start a refresh without the pull animation, each using a new BaseRequest,
 * and updateData is forwarded unchanged.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.presentation;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshView;

import javax.inject.Inject;

import unnamed.BaseRequest;

public class FMCategoryPresenter implements IRefreshPagePresenter<Card> {
    private final FMCategoryRefreshPresenter refreshPresenter;
    /**
     * Set from the fragment and returned as the lifecycle owner.
     */
    private FMCategoryFragment view;

    @Inject
    public FMCategoryPresenter(FMCategoryRefreshPresenter refreshPresenter) {
        this.refreshPresenter = refreshPresenter;
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<Card> refreshView) {
        // The refresh presenter receives the view directly; this class keeps no reference to it.
        refreshPresenter.setView(refreshView);
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // Returns null until setView has been called.
        return view;
    }

    @Override
    public void initialize() {
        refreshPresenter.refreshWithoutPullAnimation(new BaseRequest());
    }

    public void sendRequestWhenReFetch() {
        refreshPresenter.refreshWithoutPullAnimation(new BaseRequest());
    }

    public void setView(FMCategoryFragment view) {
        this.view = view;
    }

    @Override
    public void clickRefresh() {

    }

    @Override
    public void create() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void updateData() {
        refreshPresenter.updateData();
    }
}
