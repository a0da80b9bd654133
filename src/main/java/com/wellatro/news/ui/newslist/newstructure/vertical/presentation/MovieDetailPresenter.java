/*
 * Drives the movie detail list by forwarding page events to a VerticalRefreshPresenter, always
 * with the one VerticalRequest built from the VerticalData at construction. The constructor
 * registers this presenter as the refresh presenter's ready-to-fetch listener, and the fragment
 * later supplies itself through setView as the lifecycle owner. The initial load and an empty-view
 * retry both run a refresh with a loading animation, while the lifecycle hooks do nothing.
 */
package com.wellatro.news.ui.newslist.newstructure.vertical.presentation;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.vertical.domain.VerticalRequest;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import javax.inject.Inject;

/**
 * Request param will depends on VerticalData
 */
@RefreshScope
public class MovieDetailPresenter implements IRefreshPagePresenter<Card>,
        RefreshPresenter.OnReadyToFetchDataListener {

    private final VerticalData verticalData;
    private final VerticalRefreshPresenter refreshPresenter;
    private final VerticalRequest verticalRequest;
    private MovieDetailFragment view;

    @Inject
    public MovieDetailPresenter(VerticalData verticalData,
                                VerticalRefreshPresenter refreshPresenter) {
        this.verticalData = verticalData;
        this.refreshPresenter = refreshPresenter;
        // Built once and reused by every refresh, load-more and retry call below, so all of them
        // ask for the content of the same VerticalData.
        this.verticalRequest = VerticalRequest.fromVerticalData(verticalData);
        refreshPresenter.setOnReadyToFetchDataListener(this);
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<Card> view) {
        // Only the refresh presenter receives the view; this class keeps just the fragment passed
        // in through setView.
        refreshPresenter.setView(view);
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void create() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onRefresh() {
        refreshPresenter.refreshDataWithRequest(verticalRequest);
    }

    @Override
    public void onLoadMore() {
        refreshPresenter.loadMoreDataWithRequest(verticalRequest);
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // Null until the fragment's onCreateView has called setView.
        return view;
    }

    @Override
    public void updateData() {
        refreshPresenter.updateData();
    }

    @Override
    public void initialize() {
        refreshPresenter.refreshWithLoadingAnimation(verticalRequest);
    }

    @Override
    public void clickRefresh() {
        refreshPresenter.triggerPullAnimationToRefresh();
    }

    public void setView(MovieDetailFragment fragment) {
        view = fragment;
    }

    public void sendRequestWhenReFetch() {
        refreshPresenter.refreshWithLoadingAnimation(verticalRequest);
    }
}
