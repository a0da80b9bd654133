/*
 * Channel presenter that turns every request trigger into a NormalChannelRequest and forwards it
 * to the WinterOlympicRefreshPresenter. The request carries the channel data, the two cursor
 * fields and the account's last-read document id. Pull, click and timer refreshes, and the
 * cache-read follow-up, all send identical requests through refreshDataWithRequest. Re-fetch uses
 * the loading-animation variant, and load-more uses the load-more call with the same request. The
 * result callbacks only defer to the base presenter.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.presentation;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.bean.NormalChannelRequest;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ChannelBookStateChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ReportViewedIdsInNewsListUseCase;
import com.wellatro.thor.annotation.RefreshScope;

import javax.inject.Inject;

import unnamed.AccountManager2;
import unnamed.CachedNewsList;

@RefreshScope
public class WinterOlympicChannelPresenter extends BaseChannelPresenter<NormalChannelRequest> {
    /**
     * Starts as null, and lastDocTime as -1. Neither private field is reassigned in this class, so
     * every request built here carries those values.
     */
    private String lastDocId;
    private long lastDocTime = -1;

    @Inject
    public WinterOlympicChannelPresenter(ChannelData channelData, ChannelBookStateChangeUseCase bookStateChangeUseCase,
                                         IncreaseRefCountUseCase increaseRefCountUseCase,
                                         DecreaseRefCountUseCase decreaseRefCountUseCase,
                                         ReportViewedIdsInNewsListUseCase reportViewedIdsUseCase,
                                         WinterOlympicRefreshPresenter refreshPresenter) {
        super(channelData, bookStateChangeUseCase, increaseRefCountUseCase, decreaseRefCountUseCase, reportViewedIdsUseCase, refreshPresenter);
    }


    /**
     * Built fresh on each call. The last-read id is read from the AccountManager2 singleton at
     * that moment, not cached.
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
     * Typed entry point used by the fragment after injection. It stores the view through the base
     * class.
     */
    public void setView(WinterOlympicChannelFragment view) {
        setBaseChannelView(view);
    }

    @Override
    public void sendRequestWhenReadCache() {
        sendRequestWhenPullRefresh();
    }

    @Override
    public void sendRequestWhenPullRefresh() {
        refreshPresenter.refreshDataWithRequest(createRequest());
    }

    @Override
    public void sendRequestWhenClickRefresh() {
        refreshPresenter.refreshDataWithRequest(createRequest());
    }

    @Override
    public void sendRequestWhenTimerRefresh() {
        refreshPresenter.refreshDataWithRequest(createRequest());
    }

    @Override
    public void sendRequestWhenReFetch() {
        // Only this trigger checks refreshPresenter for null, and it uses the variant with a
        // loading animation.
        if (refreshPresenter != null) {
            refreshPresenter.refreshWithLoadingAnimation(createRequest());
        }
    }

    @Override
    public void sendRequestWhenLoadMore() {
        // Load-more reuses the same request, with the same cursor values as a refresh.
        refreshPresenter.loadMoreDataWithRequest(createRequest());
    }

    @Override
    public void sendRequestWhenQuitApp() {

    }

    @Override
    public void updateData() {
        // Delegates entirely to the refresh presenter.
        refreshPresenter.updateData();
    }

    @Override
    public void onReadCacheSuccess(CachedNewsList<Card> data) {
        super.onReadCacheSuccess(data);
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
