/*
 * Drives the like-history list by wrapping a LikeHistoryRefreshPresenter and listening to its
 * cache, refresh and load-more results. The constructor registers this object as all four
 * listeners, so callbacks can arrive from the start. One BaseRequest is built once and reused for
 * every initial load, refresh, load-more and refetch. create and destroy run the increase and
 * decrease reference-count use cases around the page's life, and successful refresh or load-more
 * responses go to an optional fetch-success listener.
 */
package com.wellatro.news.ui.newslist.newstructure.likehistory;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import javax.inject.Inject;

import unnamed.AdCardListResponse;
import unnamed.BaseRequest;
import unnamed.CachedNewsList;
import unnamed.ChannelListObserver;
import unnamed.RefCountParams;

@RefreshScope
public class LikeHistoryPresenter implements IRefreshPagePresenter<Card>, RefreshPresenter.OnReadyToFetchDataListener,
        RefreshPresenter.OnLoadMoreCompleteListener<Card, AdCardListResponse<Card>>,
        RefreshPresenter.OnRefreshCompleteListener<Card, AdCardListResponse<Card>>,
        RefreshPresenter.OnReadCacheCompleteListener<Card> {
    private final LikeHistoryRefreshPresenter refreshPresenter;
    private LikeHistoryFragment view;
    private final IncreaseRefCountUseCase repoIncreaseRefUseCase;
    private final DecreaseRefCountUseCase repoDecreaseRefUseCase;
    /**
     * The single request object shared by all fetches. It is final and never replaced, so any
     * state it carries persists from one call to the next.
     */
    private final BaseRequest request;

    @Inject
    public LikeHistoryPresenter(IncreaseRefCountUseCase increaseRefCountUseCase,
                                DecreaseRefCountUseCase decreaseRefCountUseCase,
                                LikeHistoryRefreshPresenter refreshPresenter) {
        this.refreshPresenter = refreshPresenter;
        this.request = new BaseRequest();
        repoIncreaseRefUseCase = increaseRefCountUseCase;
        repoDecreaseRefUseCase = decreaseRefCountUseCase;

        // Because listeners are registered in the constructor, they are in place before
        // bindRefreshViewToPresenter or any fetch can run.
        addListenersToRefreshPresenter();
    }

    private void addListenersToRefreshPresenter() {
        refreshPresenter.setOnReadyToFetchDataListener(this);
        refreshPresenter.addOnReadCacheCompleteListener(this);
        refreshPresenter.addOnRefreshCompleteListener(this);
        refreshPresenter.addOnLoadMoreCompleteListener(this);
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<Card> refreshView) {
        refreshPresenter.setView(refreshView);
    }

    @Override
    public void clickRefresh() {
    }

    @Override
    public void create() {
        repoIncreaseRefUseCase.execute(RefCountParams.obtain(), new ChannelListObserver());
    }

    @Override
    public void destroy() {
        // The increase use case is disposed first if it is still active. Then the decrease use
        // case runs and is disposed, which pairs with the increase run in create.
        if (!repoIncreaseRefUseCase.isDisposed()) {
            repoIncreaseRefUseCase.dispose();
        }
        repoDecreaseRefUseCase.execute(RefCountParams.obtain(), new ChannelListObserver());
        if (!repoDecreaseRefUseCase.isDisposed()) {
            repoDecreaseRefUseCase.dispose();
        }
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return view;
    }

    @Override
    public void initialize() {
        refreshPresenter.refreshDataWithRequest(request);
    }

    @Override
    public void onLoadMore() {
        refreshPresenter.loadMoreDataWithRequest(request);
    }

    @Override
    public void onLoadMoreFail(Throwable throwable) {
    }

    @Override
    public void onLoadMoreSuccess(AdCardListResponse<Card> cardAdCardListResponse) {
        // The listener is optional; when none is set, the response is not passed on from here.
        if (onDataFetchedSuccessListener != null) {
            onDataFetchedSuccessListener.onFetched(cardAdCardListResponse);
        }
    }

    @Override
    public void onReadCacheFail(Throwable throwable) {
        // If reading the cache fails, this falls back to a refresh that shows the loading
        // animation, using the shared request.
        refreshPresenter.refreshWithLoadingAnimation(request);
    }

    @Override
    public void onReadCacheSuccess(CachedNewsList<Card> cachedNewsList) {
    }

    @Override
    public void onRefresh() {
        refreshPresenter.refreshDataWithRequest(request);
    }

    @Override
    public void onRefreshFail(Throwable throwable) {
    }

    @Override
    public void onRefreshSuccess(AdCardListResponse<Card> cardAdCardListResponse) {
        if (onDataFetchedSuccessListener != null) {
            onDataFetchedSuccessListener.onFetched(cardAdCardListResponse);
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    public void sendRequestWhenReFetch() {
        // Takes the same path as the cache-failure fallback: a refresh with the loading animation,
        // triggered by the fragment's empty-view tap.
        refreshPresenter.refreshWithLoadingAnimation(request);
    }

    public void setOnDataFetchedSuccess(OnDataFetchedSuccessListener l) {
        this.onDataFetchedSuccessListener = l;
    }

    public void setView(LikeHistoryFragment likeHistoryFragment) {
        // The view is stored only for getLifecycleOwner, which returns null until this is called.
        this.view = likeHistoryFragment;
    }

    @Override
    public void updateData() {
        refreshPresenter.updateData();
    }

    public interface OnDataFetchedSuccessListener {
        void onFetched(AdCardListResponse<Card> response);
    }

    /**
     * Null until setOnDataFetchedSuccess is called; both success callbacks check it before use.
     */
    private OnDataFetchedSuccessListener onDataFetchedSuccessListener;
}
