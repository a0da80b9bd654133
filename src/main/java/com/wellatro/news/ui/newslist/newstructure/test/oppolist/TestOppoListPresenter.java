/*
 * Minimal page presenter for the test list that only wires the refresh view to an injected
 * RefreshPresenter and starts a cache read in initialize(). Its lifecycle methods do nothing, and
 * getLifecycleOwner() returns the fragment given through setTestingOppoListFragment, so that
 * setter has to run first.
 */
package com.wellatro.news.ui.newslist.newstructure.test.oppolist;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import javax.inject.Inject;

import unnamed.BaseRequest;
import unnamed.AdCardListResponse;
import unnamed.ReadCacheRequest;

public class TestOppoListPresenter implements
        IRefreshPagePresenter<Card> {

    /**
     * The loader that actually performs cache reads and refreshes; this presenter adds no
     * listeners to it.
     */
    private final RefreshPresenter<Card, BaseRequest, AdCardListResponse<Card>> refreshPresenter;
    private TestingOppoListFragment view;

    @Inject
    public TestOppoListPresenter(RefreshPresenter<Card, BaseRequest, AdCardListResponse<Card>> refreshPresenter) {
        this.refreshPresenter = refreshPresenter;
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<Card> view) {
        // Links both ways, so the refresh view talks to refreshPresenter directly rather than to
        // this class.
        refreshPresenter.setView(view);
        view.setPresenter(refreshPresenter);
    }

    @Override
    public void create() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // Returns null until setTestingOppoListFragment has been called.
        return view;
    }

    @Override
    public void initialize() {
        // Starts the cache read; results go straight to the refresh view bound through
        // bindRefreshViewToPresenter.
        refreshPresenter.loadCacheData(new ReadCacheRequest());
    }

    @Override
    public void updateData() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void clickRefresh() {
    }

    /**
     * Supplies the fragment returned as the LifecycleOwner.
     */
    public void setTestingOppoListFragment(TestingOppoListFragment view) {
        this.view = view;
    }
}
