/*
 * Builds the requests for one channel's news list and hands them to the injected
 * BoilPointListRefreshPresenter, which runs them as a refresh, a refresh with loading animation,
 * or a load more. Each request is made by BoilPointListRequest.fromBoilPointListData from the
 * shared channelData, the account's last read doc id read fresh each time, a manual flag, the
 * inherited isRequestReadHistory and a from id. Timer refresh and re-fetch send a fixed from id.
 * Pull refresh, click refresh and load more send the fromId field, which only setFromId changes.
 * Cache-read and network success callbacks pass straight to the base class.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.presentation;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.domain.BoilPointListRequest;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ChannelBookStateChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ReportViewedIdsInNewsListUseCase;
import com.wellatro.thor.annotation.RefreshScope;

import javax.inject.Inject;

import unnamed.AccountManager2;
import unnamed.CachedNewsList;

@RefreshScope
public class BoilPointListPresenter extends BaseChannelPresenter<BoilPointListRequest> {

    /**
     * Starts empty, so pull refresh and load more send an empty from id until setFromId is called.
     * No request method in this class writes it.
     */
    private String fromId = "";

    @Override
    public void create() {
        super.create();
    }

    @Inject
    public BoilPointListPresenter(ChannelData channelData,
                                  ChannelBookStateChangeUseCase bookStateChangeUseCase,
                                  IncreaseRefCountUseCase increaseRefCountUseCase,
                                  DecreaseRefCountUseCase decreaseRefCountUseCase,
                                  ReportViewedIdsInNewsListUseCase reportViewedIdsInNewsListUseCase,
                                  BoilPointListRefreshPresenter boilPointListRefreshPresenter) {
        super(channelData,
                bookStateChangeUseCase,
                increaseRefCountUseCase,
                decreaseRefCountUseCase,
                reportViewedIdsInNewsListUseCase, boilPointListRefreshPresenter);
    }

    /**
     * Hands the fragment to the base class through setBaseChannelView.
     */
    public void setView(BoilPointListFragment view) {
        setBaseChannelView(view);
    }

    /**
     * This override and the two success overrides below add nothing; each passes its argument
     * unchanged to the superclass.
     */
    @Override
    public void onReadCacheSuccess(CachedNewsList<Card> newsList) {
        super.onReadCacheSuccess(newsList);
    }

    @Override
    public void onLoadMoreSuccess(ChannelResponse response) {
        super.onLoadMoreSuccess(response);
    }

    @Override
    public void onRefreshSuccess(ChannelResponse response) {
        super.onRefreshSuccess(response);
    }

    @Override
    public void updateData() {
        // Builds no request here; the refresh presenter runs its own update path.
        refreshPresenter.updateData();
    }

    private String addLastReadDocId() {
        // Read from the AccountManager2 singleton on every call, so each request carries the value
        // current when it is built.
        return AccountManager2.getInstance().mLastReadDocId;
    }

    @Override
    public int getOnlinePage() {
        return 57;
    }

    @Override
    public int getOnlineActionSrc() {
        return 16;
    }

    /**
     * The parameter shadows the field, so the caller chooses the id: timer refresh passes the
     * fixed id, while pull refresh passes the field's value. In this class isManual is 1 for
     * user-started and re-fetch requests and 0 only for timer refresh.
     */
    public void sendRefreshRequest(int isManual, String fromId) {
        refreshPresenter.refreshDataWithRequest(BoilPointListRequest.fromBoilPointListData(channelData,
                addLastReadDocId(), isManual, isRequestReadHistory, fromId));
    }

    @Override
    public void sendRequestWhenReFetch() {
        // Written on the shared channelData before the request is built from it, so the change
        // stays for every later request built from the same object.
        channelData.channel.bookPosition = 1;
        // This is the only null check on refreshPresenter; when it is null the bookPosition reset
        // above still happens but no request is sent.
        if (null != refreshPresenter) {
            refreshPresenter.refreshWithLoadingAnimation(BoilPointListRequest.fromBoilPointListData(channelData,
                    addLastReadDocId(), 1, isRequestReadHistory, "e2652923"));
        }
    }

    @Override
    public void sendRequestWhenClickRefresh() {
        // Click refresh is the same as pull refresh: manual flag 1 and the current fromId.
        sendRequestWhenPullRefresh();
    }

    @Override
    public void sendRequestWhenTimerRefresh() {
        // Manual flag 0 and the same fixed from id as re-fetch, ignoring the fromId field.
        sendRefreshRequest(0, "e2652923");
    }

    @Override
    public void sendRequestWhenQuitApp() {
        // do nothing
    }

    @Override
    public void sendRequestWhenPullRefresh() {
        sendRefreshRequest(1, getFromId());
    }

    @Override
    public void sendRequestWhenLoadMore() {
        // Same fields as pull refresh, but sent through loadMoreDataWithRequest.
        refreshPresenter.loadMoreDataWithRequest(BoilPointListRequest.fromBoilPointListData(channelData,
                addLastReadDocId(), 1, isRequestReadHistory, getFromId()));
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }
}
