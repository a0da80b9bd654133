/*
 * Presenter for the collection list that connects the fragment, adapter and list view to a
 * NewsCollectionRefreshPresenter, which runs the InsightCollectionRequest loads. setCard and
 * updateCardList build that request from a VideoLiveCard's collection id and docid plus the
 * fragment's prefetchList; refresh and load-more reuse it. A successful load updates totalCount
 * and the adapter's hasMore and forwards the response to the fragment; load-more also posts an
 * InsightCollectionLoadedEvent on EventBus. Visible cards are reported to CardExposureReporter at
 * initialization and whenever scrolling stops. setView, setNewsAdapter and setNewsListView must be
 * called before loads or reports, since those paths use the fields they set.
 */
package com.wellatro.news.ui.newsmain.newscollection.presentation;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import unnamed.CardExposureReporter;
import unnamed.CardListResponse;
import unnamed.InsightCollectionLoadedEvent;
import unnamed.InsightCollectionRequest;
import unnamed.NewsCollectionAdapter;

@RefreshScope
public class NewsCollectionPresenter implements IRefreshPagePresenter<Card>, INewsListV2.OnScrollListener,
        RefreshPresenter.OnReadyToFetchDataListener, RefreshPresenter.OnRefreshCompleteListener<Card, CardListResponse>,
        RefreshPresenter.OnLoadMoreCompleteListener<Card, CardListResponse>, CardExposureReporter.ReportTimeListener {
    private NewsCollectionFragment view;
    private NewsCollectionRefreshPresenter refreshPresenter;
    /**
     * Null until a VideoLiveCard is set. clickRefresh skips a null request, but onRefresh and
     * onLoadMore pass it on as it is.
     */
    private InsightCollectionRequest request;
    private String vcId;
    private Card mCard;// Vine卡片详情
    /**
     * Total count from the last successful response; 0 lets onLoadMore(int) load at any position.
     */
    private int totalCount;
    private INewsAdapter adapter;
    public boolean isAutoPrefetchList = true;
    public INewsListV2 newsListView;
    /**
     * True when the fragment already had cards at setCard time; suppresses the initial fetch.
     */
    private boolean hasCache;

    @Inject
    public NewsCollectionPresenter(NewsCollectionRefreshPresenter rp) {
        refreshPresenter = rp;
        refreshPresenter.addOnRefreshCompleteListener(this);
        refreshPresenter.addOnLoadMoreCompleteListener(this);
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<Card> view) {
        refreshPresenter.setView(view);
    }

    @Override
    public void clickRefresh() {
        if (request != null) {
            refreshPresenter.refreshDataWithRequest(request);
        }
    }

    @Override
    public void create() {

    }

    @Override
    public void destroy() {

    }

    public Card getCard() {
        return mCard;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return view;
    }

    /**
     * Fixed value passed as the action source to reportCardView.
     */
    public int getOnlineActionSrc() {
        return 4;
    }

    /**
     * Fixed value passed as the page to reportCardView.
     */
    public int getOnlinePage() {
        return 8;
    }

    /**
     * Fetches only when there are no cached cards and auto-prefetch is on; the floating panel
     * turns auto-prefetch off, so it never fetches here. The first visible cards are reported in
     * every case.
     */
    @Override
    public void initialize() {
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

    }

    /**
     * Example with totalCount 20: position 19 loads more and position 20 does not; with totalCount
     * 0 every position loads.
     */
    public void onLoadMore(int position) {
        if(totalCount == 0 || position < totalCount){
            refreshPresenter.loadMoreDataWithRequest(request);
        }
    }

    @Override
    public void onLoadMoreSuccess(CardListResponse cardListResponse) {
        // Casting the adapter requires it to be a NewsCollectionAdapter.
        view.onRefreshComplete(cardListResponse);
        totalCount = cardListResponse.totalCount;
        ((NewsCollectionAdapter) adapter).setHasMore(cardListResponse.hasMore);
        // Publishes the new page's items and hasMore for other components to receive.
        EventBus.getDefault().post(new InsightCollectionLoadedEvent(cardListResponse.itemList, cardListResponse.hasMore));
    }

    @Override
    public void onRefresh() {
        refreshPresenter.refreshDataWithRequest(request);
    }

    @Override
    public void onRefreshFail(Throwable throwable) {

    }

    /**
     * Unlike load-more, a refresh success notifies the adapter that its list changed and posts no
     * event.
     */
    @Override
    public void onRefreshSuccess(CardListResponse cardListResponse) {
        view.onRefreshComplete(cardListResponse);
        totalCount = cardListResponse.totalCount;
        ((NewsCollectionAdapter) adapter).setHasMore(cardListResponse.hasMore);
        ((NewsCollectionAdapter) adapter).onListUpdated();
    }

    @Override
    public void onScroll(INewsListV2 listView, int firstVisibleItem, int visibleItemCount, int dx, int dy, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(INewsListV2 listView, int state) {
        // Reporting only when scrolling stops counts the cards that came to rest on screen.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            reportCardsInNewsList(listView, false);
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
        // Registers for view-time reporting, which calls back onTimeReport.
        CardExposureReporter.getInstance().registerTimeReport(this, this);
    }

    private void reportCardsInNewsList(INewsListV2 listView, boolean isInitCall) {
        // Uses the fragment's context and vcId, which is null until a VideoLiveCard has been set.
        CardExposureReporter.getInstance().reportCardsInNewsList(view.getContext(), "NewsCollection", vcId, "video_collection", listView, adapter, isInitCall);
    }

    private void sendCardViewInfo() {
        // Without a card, the channel ids are reported as null.
        if (mCard == null) {
            CardExposureReporter.getInstance().reportCardView("NewsCollection", getOnlineActionSrc(), getOnlinePage(), null, null);
        } else {
            CardExposureReporter.getInstance().reportCardView("NewsCollection", getOnlineActionSrc(), getOnlinePage(), mCard.channelId, mCard.channelFromId);
        }
    }

    /**
     * Builds a request only for a VideoLiveCard; any other card keeps the previous request. Reads
     * view.prefetchList, so setView must come first.
     */
    public void setCard(Card card, boolean cached, boolean autoPrefetchList) {
        mCard = card;
        isAutoPrefetchList = autoPrefetchList;
        hasCache = cached;
        if (mCard instanceof VideoLiveCard) {
            vcId = ((VideoLiveCard) mCard).getVideoCollectionId();
            request = new InsightCollectionRequest(vcId, mCard.docid, view.prefetchList, false);
        }
    }

    public void setNewsAdapter(INewsAdapter adapter) {
        this.adapter = adapter;
    }

    public void setNewsListView(INewsListV2 newsListView) {
        this.newsListView = newsListView;
        // Registering here is what routes the list's scroll state to onScrollStateChanged.
        this.newsListView.addOnScrollListener(this);
    }

    public void setView(NewsCollectionFragment view) {
        this.view = view;
    }

    /**
     * The adapter list is replaced only when the incoming list is longer than the current count.
     * Example: 10 shown and 15 given resets the list; 10 or null only signals a card change.
     * Adapters of other types ignore the call.
     */
    public void updateCard(Card card, List<Card> list) {
        mCard = card;
        if (adapter instanceof NewsCollectionAdapter) {
            if (null != list && list.size() > adapter.getNewsCount()) {
                adapter.resetList(list, false);
                ((NewsCollectionAdapter) adapter).onListUpdated();
            } else {
                ((NewsCollectionAdapter) adapter).onCardChanged();
            }
        }
    }

    /**
     * Rebuilds the request after the update, so later loads include the list the fragment has just
     * stored.
     */
    public void updateCardList(Card card, List<Card> list) {
        updateCard(card, list);
        if (card instanceof VideoLiveCard) {
            vcId = ((VideoLiveCard) mCard).getVideoCollectionId();
            request = new InsightCollectionRequest(vcId, mCard.docid, view.prefetchList, false);
        }
    }

    @Override
    public void updateData() {
        refreshPresenter.updateData();
    }

}
