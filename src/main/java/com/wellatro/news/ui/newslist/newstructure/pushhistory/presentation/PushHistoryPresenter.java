/*
 * Connects the push history screen to a shared refresh presenter and keeps a channel reference
 * count. The constructor registers this object for every refresh presenter callback, so cache,
 * refresh and load-more results all come back here. initialize reads the cache first, and a failed
 * read falls back to a network refresh with animation. Successful refresh and load-more responses
 * go to an optional listener, while failures and cache success are ignored; create raises the
 * reference count and destroy lowers it.
 */
package com.wellatro.news.ui.newslist.newstructure.pushhistory.presentation;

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
import unnamed.ReadCacheRequest;

@RefreshScope
public class PushHistoryPresenter
        implements IRefreshPagePresenter<Card>, RefreshPresenter.OnReadyToFetchDataListener,
        RefreshPresenter.OnLoadMoreCompleteListener<Card, AdCardListResponse<Card>>,
        RefreshPresenter.OnRefreshCompleteListener<Card, AdCardListResponse<Card>>,
        RefreshPresenter.OnReadCacheCompleteListener<Card> {
    private final PushHistoryRefreshPresenter refreshPresenter;
    /**
     * A single request object is reused for every refresh, retry and load-more call.
     */
    private final BaseRequest request;
    private final DecreaseRefCountUseCase repoDecreaseRefUseCase;
    private final IncreaseRefCountUseCase repoIncreaseRefUseCase;
    private OnDataFetchedSuccessListener onDataFetchedSuccessListener;
    /**
     * Fragment returned as the lifecycle owner, and null until setView is called.
     */
    private PushHistoryFragment view;

    @Inject
    public PushHistoryPresenter(IncreaseRefCountUseCase ircuc, DecreaseRefCountUseCase drcuc,
                                PushHistoryRefreshPresenter presenter) {
        this.refreshPresenter = presenter;
        request = new BaseRequest();
        repoIncreaseRefUseCase = ircuc;
        repoDecreaseRefUseCase = drcuc;
        // Listeners are registered in the constructor, so a presenter built by the factory is
        // wired before its first use.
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
        // Each create call raises the count once, and destroy brings it back down once.
        repoIncreaseRefUseCase.execute(RefCountParams.create(), new ChannelListObserver());
    }

    @Override
    public void destroy() {
        // Any pending increase is stopped before the matching decrease is started.
        if (!repoIncreaseRefUseCase.isDisposed()) {
            repoIncreaseRefUseCase.dispose();
        }
        repoDecreaseRefUseCase.execute(RefCountParams.create(), new ChannelListObserver());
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
        // Cache comes first: success changes nothing here, and failure leads to onReadCacheFail,
        // which refreshes from the request.
        refreshPresenter.loadCacheData(new ReadCacheRequest());
    }

    @Override
    public void onLoadMore() {
        refreshPresenter.loadMoreDataWithRequest(request);
    }

    @Override
    public void onLoadMoreFail(Throwable t) {

    }

    @Override
    public void onLoadMoreSuccess(AdCardListResponse<Card> listResponse) {
        // A null listener simply drops the response; refresh and load-more report the same way.
        if (onDataFetchedSuccessListener != null) {
            onDataFetchedSuccessListener.onFetched(listResponse);
        }
    }

    @Override
    public void onReadCacheFail(Throwable t) {
        // An empty or failed cache read turns into a full refresh, so the screen doesn't stay
        // blank.
        refreshPresenter.refreshWithLoadingAnimation(request);
    }

    @Override
    public void onReadCacheSuccess(CachedNewsList<Card> channel) {

    }

    @Override
    public void onRefresh() {
        refreshPresenter.refreshDataWithRequest(request);
    }

    @Override
    public void onRefreshFail(Throwable t) {

    }

    @Override
    public void onRefreshSuccess(AdCardListResponse<Card> listResponse) {
        if (onDataFetchedSuccessListener != null) {
            onDataFetchedSuccessListener.onFetched(listResponse);
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    /**
     * Same animated refresh as the cache-failure path, used for the empty-view retry.
     */
    public void sendRequestWhenReFetch() {
        refreshPresenter.refreshWithLoadingAnimation(request);
    }

    public void setOnDataFetchedSuccess(OnDataFetchedSuccessListener onDataFetchedSuccessListener) {
        this.onDataFetchedSuccessListener = onDataFetchedSuccessListener;
    }

    public void setView(PushHistoryFragment fragment) {
        view = fragment;
    }

    @Override
    public void updateData() {
        refreshPresenter.updateData();
    }

    /**
     * Gets the raw response from each successful refresh or load-more, on whatever thread the
     * refresh presenter delivers it.
     */
    public interface OnDataFetchedSuccessListener {
        void onFetched(AdCardListResponse<Card> adCardListResponse);
    }
}
