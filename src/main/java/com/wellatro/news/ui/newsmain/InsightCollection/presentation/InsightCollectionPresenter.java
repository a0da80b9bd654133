/*
 * Drives the collection list: builds an InsightCollectionRequest from a VideoLiveCard's collection
 * id and document id, and delegates fetching to InsightCollectionRefreshPresenter. On refresh or
 * load-more success it stores the total count, passes the response to the fragment, and sets the
 * adapter's page and end states, with load-more also posting an InsightCollectionLoadedEvent. Card
 * exposure is reported when initialized, when scrolling settles, and on timed callbacks after
 * resume registers with CardExposureReporter. setView must run before setCard or updateCardList,
 * because both read the fragment's prefetch list, and the adapter must be an
 * InsightCollectionAdapter before responses arrive.
 */
package com.wellatro.news.ui.newsmain.InsightCollection.presentation;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.news.ui.newsmain.InsightCollection.data.InsightCollectionAsideType;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import unnamed.CardExposureReporter;
import unnamed.CardListResponse;
import unnamed.InsightCollectionAdapter;
import unnamed.InsightCollectionLoadedEvent;
import unnamed.InsightCollectionRequest;

@RefreshScope
public class InsightCollectionPresenter implements IRefreshPagePresenter<Card>, INewsListV2.OnScrollListener,
        RefreshPresenter.OnReadyToFetchDataListener,
        RefreshPresenter.OnRefreshCompleteListener<Card, CardListResponse>,
        RefreshPresenter.OnLoadMoreCompleteListener<Card, CardListResponse>,
        CardExposureReporter.ReportTimeListener {

    public INewsListV2 newsListView;
    public boolean isAutoPrefetchList = true;
    private InsightCollectionFragment view;
    /**
     * Collection id taken from the current VideoLiveCard; also the id used for exposure reports.
     */
    private String vcId;
    private INewsAdapter adapter;
    private InsightCollectionRefreshPresenter refreshPresenter;
    /**
     * Stays null until a VideoLiveCard is set; with no request, clickRefresh and the positional
     * onLoadMore do nothing.
     */
    private InsightCollectionRequest request;
    private Card mCard;
    /**
     * Total items from the latest response; 0 means not yet known.
     */
    private int totalCount;
    private boolean hasCache;// 有缓存时初始化不主动刷新

    /**
     * Registers for both refresh and load-more results at construction, so every response from the
     * shared refresh presenter reaches this object.
     */
    @Inject
    public InsightCollectionPresenter(InsightCollectionRefreshPresenter refreshPresenter) {
        this.refreshPresenter = refreshPresenter;
        this.refreshPresenter.addOnRefreshCompleteListener(this);
        this.refreshPresenter.addOnLoadMoreCompleteListener(this);
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<Card> refreshView) {
        refreshPresenter.setView(refreshView);
    }

    @Override
    public void clickRefresh() {
        if (request != null) {
            refreshPresenter.refreshDataWithRequest(request);
        }
    }

    public Card getCard() {
        return mCard;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return view;
    }

    @Override
    public void initialize() {
        // Auto-refresh happens only when there is no cache and auto prefetch is on; exposure is
        // force-reported either way.
        if (!hasCache && isAutoPrefetchList) {
            clickRefresh();
        }
        reportCardsInNewsList(newsListView, true);
    }

    @Override
    public void onLoadMore() {
        refreshPresenter.loadMoreDataWithRequest(request);
    }

    @Override
    public void onLoadMoreFail(Throwable throwable) {
        ((InsightCollectionAdapter) adapter).setEndState(true, true);
    }

    @Override
    public void onRefresh() {
        refreshPresenter.refreshDataWithRequest(request);
    }

    @Override
    public void onRefreshFail(Throwable throwable) {
        ((InsightCollectionAdapter) adapter).setEndState(true, true);
    }

    @Override
    public void onScroll(INewsListV2 newsList, int firstVisibleItem, int visibleItemCount, int totalItemCount, int firstVisibleTop, int toolbarSize) {
    }

    @Override
    public void onScrollStateChanged(INewsListV2 newsListView, int newState) {
        // Only a change to state 0 triggers a report, and without forcing, unlike initialize.
        if (newState == 0) {
            reportCardsInNewsList(newsListView, false);
        }
    }

    @Override
    public void onTimeReport() {
        sendCardViewInfo();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {
        CardExposureReporter.getInstance().register(this, this);
    }

    /**
     * Any card sets the flags, but only a VideoLiveCard builds a new request; other card types
     * leave the previous request and vcId unchanged.
     */
    public void setCard(Card card, boolean hasCache, boolean isAutoPrefetchList) {
        mCard = card;
        this.isAutoPrefetchList = isAutoPrefetchList;
        this.hasCache = hasCache;
        if (mCard instanceof VideoLiveCard) {
            vcId = ((VideoLiveCard) mCard).getInsightCollectionStringId();
            request = new InsightCollectionRequest(vcId, mCard.docid, view.prefetchList, true);
            request.setDocId(mCard.docid);
        }
    }

    public void setNewsAdapter(INewsAdapter adapter) {
        this.adapter = adapter;
    }

    public void setNewsListView(INewsListV2 listView) {
        this.newsListView = listView;
        newsListView.addOnScrollListener(this);
    }

    private void reportCardsInNewsList(INewsListV2 newsListView, boolean forceReport) {
        CardExposureReporter.getInstance().reportCardsInList(view.getContext(),
                InsightCollectionFragment.TAG,
                vcId,
                "insight_collections",
                newsListView,
                adapter,
                forceReport);
    }

    public void setView(InsightCollectionFragment view) {
        this.view = view;
    }

    /**
     * Replaces the adapter's list only when the prefetched list is longer than what it holds, e.g.
     * 12 prefetched against 10 shown; otherwise only the current card is refreshed.
     */
    public void updateCard(Card card, List<Card> prefetchList) {
        mCard = card;
        if (adapter instanceof InsightCollectionAdapter) {
            if (prefetchList != null && prefetchList.size() > adapter.getNewsCount()) {
                adapter.resetList(prefetchList, false);
                ((InsightCollectionAdapter) adapter).notifyListChanged();
            } else {
                ((InsightCollectionAdapter) adapter).notifyCardChanged();
            }
        }
    }

    /**
     * Unlike updateCard, also rebuilds the request so later loads use the new card's collection
     * and document ids.
     */
    public void updateCardList(Card card, List<Card> prefetchList) {
        updateCard(card, prefetchList);
        if (card instanceof VideoLiveCard) {
            vcId = ((VideoLiveCard) mCard).getInsightCollectionStringId();
            request = new InsightCollectionRequest(vcId, mCard.docid, view.prefetchList, true);
            request.setDocId(mCard.docid);
        }
    }

    /**
     * 按指定位置加载更多，已知总数且位置已到末尾时不再加载
     *
     * @param position 加载更多位置
     * @param docId    加载更多docId
     * @param source   加载更多source
     */
    public void onLoadMore(int position, String docId, String source) {
        // Example: with totalCount 20, position 19 loads and position 20 does not; before any
        // response totalCount is 0, so every position loads.
        if (request != null && (totalCount == 0 || position < totalCount)) {
            request.setSource(source);
            request.setDocId(docId);
            refreshPresenter.loadMoreDataWithRequest(request);
        }
    }

    @Override
    public void onLoadMoreSuccess(CardListResponse cardListResponse) {
        view.onRefreshComplete(cardListResponse);
        totalCount = cardListResponse.total;
        ((InsightCollectionAdapter) adapter).setPageState(cardListResponse.hasPrevious, cardListResponse.hasMore);
        EventBus.getDefault().post(new InsightCollectionLoadedEvent(cardListResponse.itemList, cardListResponse.hasMore));
        // A "decrease" direction gives setEndState(true, false); any other value, including null,
        // gives (true, true).
        boolean isDecrease = TextUtils.equals(InsightCollectionAsideType.DECREASE, cardListResponse.direction);
        ((InsightCollectionAdapter) adapter).setEndState(true, !isDecrease);
    }

    @Override
    public void onRefreshSuccess(CardListResponse cardListResponse) {
        view.onRefreshComplete(cardListResponse);
        totalCount = cardListResponse.total;
        ((InsightCollectionAdapter) adapter).setPageState(cardListResponse.hasPrevious, cardListResponse.hasMore);
        ((InsightCollectionAdapter) adapter).notifyListChanged();
        boolean isDecrease = TextUtils.equals(InsightCollectionAsideType.DECREASE, cardListResponse.direction);
        ((InsightCollectionAdapter) adapter).setEndState(true, !isDecrease);
    }

    @Override
    public void updateData() {
        refreshPresenter.updateData();
    }

    @Override
    public void create() {

    }

    @Override
    public void destroy() {

    }

    /**
     * Fixed source and page values passed into each card-view report.
     */
    public int getOnlineActionSrc() {
        int srcType = 27;
        return srcType;
    }

    public int getOnlinePage() {
        int pageType = 8;
        return pageType;
    }

    /**
     * Without a card, the view report carries null channel ids.
     */
    private void sendCardViewInfo() {
        if (mCard == null) {
            CardExposureReporter.getInstance().reportCardView(InsightCollectionFragment.TAG, getOnlineActionSrc(), getOnlinePage(), null, null);
        } else {
            CardExposureReporter.getInstance().reportCardView(InsightCollectionFragment.TAG, getOnlineActionSrc(), getOnlinePage(), mCard.channelId, mCard.channelFromId);
        }
    }

}
