/*
 * Adapts one RefreshPresenter to the page presenter interface for the test ad list. Binding a
 * refresh view wires the view and the inner presenter to each other. Initialize then starts
 * loading with a cache read request. The lifecycle, refresh and update hooks do nothing, and the
 * fragment set through setView serves as the lifecycle owner.
 */
package com.wellatro.news.ui.newslist.newstructure.test.adlist;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import javax.inject.Inject;

import unnamed.AdCardListResponse;
import unnamed.BaseRequest;
import unnamed.ReadCacheRequest;

@RefreshScope
public class TestAdListPresenter implements IRefreshPagePresenter<Card>{

    private final RefreshPresenter<Card, BaseRequest, AdCardListResponse<Card>> refreshPresenter;
    private TestAdListFragment view;

    @Inject
    public TestAdListPresenter(
        RefreshPresenter<Card, BaseRequest, AdCardListResponse<Card>> refreshPresenter) {
        this.refreshPresenter = refreshPresenter;
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<Card> refreshView) {
        // Both directions are set so that the view and the inner presenter can each call the
        // other.
        refreshPresenter.setView(refreshView);
        refreshView.setPresenter(refreshPresenter);
    }

    @Override
    public void create() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void clickRefresh() {

    }

    @Override
    public void updateData() {

    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return view;
    }

    @Override
    public void initialize() {
        // Only the cache-read path is started here; no refresh is requested.
        refreshPresenter.loadCacheData(new ReadCacheRequest());
    }

    public void setView(TestAdListFragment view){
        this.view = view;
    }
}
