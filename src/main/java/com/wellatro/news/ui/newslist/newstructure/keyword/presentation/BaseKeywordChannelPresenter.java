/*
 * Drives a keyword channel list. One KeywordRequest, built once from the KeywordData at
 * construction, is reused for every initial load, refresh and load-more sent through the shared
 * RefreshPresenter, which calls back into this class when each completes. Successful loads, idle
 * scroll states and pause/resume feed card exposure reporting, all keyed by the channel's unique
 * id. create and destroy bracket the presenter's life with a reference-count increase and a
 * matching decrease. The view, adapter and list view are set after construction and must be in
 * place before any reporting path runs, because those paths read them.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.presentation;

import android.widget.AbsListView;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.keyword.domain.KeywordRequest;
import com.wellatro.news.ui.newslist.newstructure.keyword.domain.KeywordResponse;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.CardExposureReporter;
import unnamed.ChannelListObserver;
import unnamed.RefCountParams;

/**
 * 关键词频道 Presenter 的基类
 */

public abstract class BaseKeywordChannelPresenter implements IKeywordChannelPresenter
        , RefreshPresenter.OnReadyToFetchDataListener
        , RefreshPresenter.OnRefreshCompleteListener<Card, KeywordResponse>
        , RefreshPresenter.OnLoadMoreCompleteListener<Card, KeywordResponse>
        , CardExposureReporter.ReportTimeListener
        , INewsListV2.OnScrollListener {

    /**
     * Set by setView. sendCardViewInfo and reportCardsInNewsList dereference it, so setView must
     * be called before resume, pause, timer reports or load completions.
     */
    private IKeywordChannelView view;

    public INewsAdapter newsAdapter;

    public INewsListV2 newsListView;

    public DecreaseRefCountUseCase decreaseRefCountUseCase;
    public IncreaseRefCountUseCase increaseRefCountUseCase;

    private final RefreshPresenter<Card, KeywordRequest, KeywordResponse> refreshPresenter;

    private final KeywordData keywordData;

    private final KeywordRequest request;

    public BaseKeywordChannelPresenter(final KeywordData keywordData
            , final RefreshPresenter<Card, KeywordRequest, KeywordResponse> refreshPresenter
            , final IncreaseRefCountUseCase increaseRefCountUseCase
            , final DecreaseRefCountUseCase decreaseRefCountUseCase) {
        this.keywordData = keywordData;
        this.refreshPresenter = refreshPresenter;
        refreshPresenter.setOnReadyToFetchDataListener(this);
        refreshPresenter.addOnRefreshCompleteListener(this);
        refreshPresenter.addOnLoadMoreCompleteListener(this);
        this.increaseRefCountUseCase = increaseRefCountUseCase;
        this.decreaseRefCountUseCase = decreaseRefCountUseCase;
        // This is the only request used by initialize, clickRefresh, onRefresh, onLoadMore and
        // sendRequestWhenReFetch.
        this.request = KeywordRequest.fromKeywordData(this.keywordData);
    }

    private String getUniqueId() {
        return this.keywordData.getUniqueIdentify();
    }

    private void reportCardsInNewsList(INewsListV2 newsList, boolean isPull) {
        CardExposureReporter.getInstance().reportCardsInNewsList(view.context(), getUniqueId(), newsList, newsAdapter, isPull);
    }

    /**
     * Sends the accumulated view info only once the view has been visible at least once, so a
     * channel that was never shown sends nothing on pause or on timer ticks.
     */
    private void sendCardViewInfo() {
        if (!this.view.hasEverBeenVisibleToUser()) {
            return;
        }
        CardExposureReporter.getInstance().sendCardViewInfo(getUniqueId(), getOnlineActionSrc(), getOnlinePage());
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<Card> refreshView) {
        refreshPresenter.setView(refreshView);
    }

    @Override
    public void clickRefresh() {
        refreshPresenter.refreshDataWithRequest(request);
    }

    /**
     * Pairs with destroy: this call adds one reference count and destroy removes one, each using a
     * fresh params object and observer.
     */
    @Override
    public void create() {
        increaseRefCountUseCase.execute(new RefCountParams(), new ChannelListObserver());
    }

    @Override
    public void destroy() {
        this.decreaseRefCountUseCase.execute(new RefCountParams(), new ChannelListObserver());
    }

    @Override
    public void initialize() {
        refreshPresenter.refreshWithLoadingAnimation(request);
    }

    @Override
    public void onLoadMore() {
        refreshPresenter.loadMoreDataWithRequest(request);
    }

    @Override
    public void onLoadMoreFail(Throwable throwable) {
    }

    @Override
    public void onLoadMoreSuccess(KeywordResponse data) {
        // The pull flag is true for both refresh and load-more completions, while scroll-driven
        // reports pass false.
        reportCardsInNewsList(newsListView, true);
    }

    @Override
    public void onRefresh() {
        refreshPresenter.refreshDataWithRequest(request);
    }

    @Override
    public void onRefreshFail(Throwable throwable) {
    }

    @Override
    public void onRefreshSuccess(KeywordResponse data) {
        reportCardsInNewsList(newsListView, true);
    }

    @Override
    public void onScroll(INewsListV2 newsList, int firstVisibleItem, int visibleItemCount, int totalItemCount, int scrolledX, int scrolledY) {

    }

    /**
     * Reports exposure only when scrolling stops. The list is checked against ListView and
     * RecyclerView to pick the matching idle constant, and a list that is neither never reports
     * from here.
     */
    @Override
    public void onScrollStateChanged(INewsListV2 newsList, int scrollState) {
        if (newsList instanceof ListView) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                reportCardsInNewsList(newsList, false);
            }
        } else if (newsList instanceof RecyclerView) {
            if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                reportCardsInNewsList(newsList, false);
            }
        }
    }

    @Override
    public void onTimeReport() {
        sendCardViewInfo();
    }

    /**
     * Unregisters the timer listener before the final send, so no periodic report follows this
     * flush while the presenter is paused.
     */
    @Override
    public void pause() {
        CardExposureReporter.getInstance().removeReportTimeListener(this);
        sendCardViewInfo();
    }

    /**
     * Mirrors pause: registers for periodic onTimeReport calls and restarts view timing for this
     * channel, using the same action source and page values that sendCardViewInfo sends.
     */
    @Override
    public void resume() {
        CardExposureReporter.getInstance().addReportTimeListener(this, this);
        CardExposureReporter.getInstance().startCardViewTiming(getUniqueId(), getOnlineActionSrc(), getOnlinePage());
    }

    public void sendRequestWhenReFetch() {
        refreshPresenter.refreshWithLoadingAnimation(request);
    }

    public void setNewsAdapter(final INewsAdapter newsAdapter) {
        this.newsAdapter = newsAdapter;
    }

    /**
     * Also subscribes this presenter to the list's scroll events, which is what triggers
     * onScrollStateChanged reporting.
     */
    @Override
    public void setNewsListView(INewsListV2 newsListView) {
        this.newsListView = newsListView;
        this.newsListView.addOnScrollListener(this);
    }

    @CallSuper
    public void setView(IKeywordChannelView view) {
        this.view = view;
    }

    @Override
    public void updateData() {
        refreshPresenter.updateData();
    }


    /**
     * Fixed values passed to CardExposureReporter when timing starts and when view info is sent.
     * Both methods are public and non-final, so a subclass can override them to report under other
     * values.
     */
    public int getOnlineActionSrc() {
        return 8;
    }

    public int getOnlinePage() {
        return 13;
    }


}
