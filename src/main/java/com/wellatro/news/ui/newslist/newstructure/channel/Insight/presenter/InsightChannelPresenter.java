/*
 * Drives the Insight channel list: every load path builds a NormalChannelRequest from the channel
 * data, a paging cursor and the account's last-read document id, and hands it to the injected
 * InsightRefreshPresenter. Refreshes, load-more and local reloads differ only in which
 * refresh-presenter method receives the request. The presenter registers itself for
 * list-completion callbacks when it is constructed. On failure it tells a bound
 * InsightChannelFragment to show its retry view, which requires setView to have been called.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.Insight.presenter;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.InsightRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.bean.NormalChannelRequest;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.INormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ChannelBookStateChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.NotifyRepositorySomeDataChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ReportViewedIdsInNewsListUseCase;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.RefreshPresenter;

import javax.inject.Inject;

import unnamed.AccountManager2;
import unnamed.AdCardListResponse;
import unnamed.CachedNewsList;

@RefreshScope
public class InsightChannelPresenter extends BaseNormalChannelPresenter implements RefreshPresenter.OnGetListCompleteListener {
    /**
     * Paging cursor sent with each request; it starts at -1 and null.
     */
    private long lastDocTime = -1L;
    private String lastDocId;

    @Inject
    public InsightChannelPresenter(final ChannelData channelData,
                                   final ChannelBookStateChangeUseCase bookStateChangeUseCase,
                                   final IncreaseRefCountUseCase increaseRefCountUseCase,
                                   final DecreaseRefCountUseCase decreaseRefCountUseCase,
                                   final ReportViewedIdsInNewsListUseCase reportViewedIdsInNewsListUseCase,
                                   final NotifyRepositorySomeDataChangeUseCase notifyRepositorySomeDataChangeUseCase,
                                   final InsightRefreshPresenter refreshPresenter) {
        super(channelData,
                bookStateChangeUseCase,
                increaseRefCountUseCase,
                decreaseRefCountUseCase,
                reportViewedIdsInNewsListUseCase,
                notifyRepositorySomeDataChangeUseCase,
                refreshPresenter);
        // Registered during construction, so list callbacks reach this instance before any request
        // is sent; each new instance adds another listener to the refresh presenter it is given.
        refreshPresenter.addOnGetListCompleteListener(this);
    }

    @Override
    public void updateData() {
        refreshPresenter.updateData();
    }

    /**
     * Used after a theme subscription change: it asks for list data with a freshly built request
     * instead of triggering a refresh.
     */
    public void updateLocalData() {
        refreshPresenter.getListData(createRequest());
    }

    /**
     * Click, pull, timer and refresh() all send the same refresh request.
     */
    @Override
    public void sendRequestWhenClickRefresh() {
        refreshPresenter.refreshDataWithRequest(createRequest());
    }

    @Override
    public void sendRequestWhenPullRefresh() {
        refreshPresenter.refreshDataWithRequest(createRequest());
    }

    @Override
    public void sendRequestWhenTimerRefresh() {
        refreshPresenter.refreshDataWithRequest(createRequest());
    }

    @Override
    public void sendRequestWhenLoadMore() {
        // Load-more uses the separate load-more path with the same request fields.
        refreshPresenter.loadMoreDataWithRequest(createRequest());
    }

    public void refresh() {
        refreshPresenter.refreshDataWithRequest(createRequest());
    }

    @Override
    public void onReadCacheSuccess(CachedNewsList<Card> cachedNewsList) {
        super.onReadCacheSuccess(cachedNewsList);
    }

    /**
     * Always true, whatever the channel data.
     */
    @Override
    public boolean allowPullToRefresh() {
        return true;
    }

    @Override
    public String getUniqueId() {
        return channelData.getUniqueIdentify();
    }

    @Override
    public int getOnlineActionSrc() {
        return 25;
    }

    /**
     * Built fresh on every call, so the last-read id is read from the account singleton at send
     * time.
     */
    private NormalChannelRequest createRequest() {
        return NormalChannelRequest.newBuilder(channelData)
                .lastDocId(lastDocId)
                .lastDocTime(lastDocTime)
                .lastReadDocId(addLastReadDocId())
                .build();
    }

    private String addLastReadDocId() {
        return AccountManager2.getInstance().lastReadDocId;
    }

    /**
     * InsightRefreshPresenter
     * 会回调这个
     */
    @Override
    public void onGetListSuccess(AdCardListResponse adCardListResponse) {
    }

    @Override
    public void onGetListFail(Throwable e) {
        // view comes from the base class; the instanceof check also covers null, so a failure that
        // arrives before setView, or while a view of another type is bound, is ignored.
        INormalChannelPresenter.INormalChannelView channelView = view;
        if (channelView instanceof InsightChannelFragment) {
            ((InsightChannelFragment) channelView).showEmpty(e);
        }
    }

    /**
     * Called by the fragment in onCreateView before its base view is built.
     */
    public void setView(InsightChannelFragment view) {
        setBaseChannelView(view);
    }

    @Override
    public void onRefreshSuccess(ChannelResponse response) {
        super.onRefreshSuccess(response);
    }

    @Override
    public void onLoadMoreSuccess(ChannelResponse response) {
        super.onLoadMoreSuccess(response);
    }
}
