/*
 * Drives data loading for a single normal channel. Each refresh trigger is turned into a
 * NormalChannelRequest and handed to the injected NormalRefreshPresenter. Every trigger builds its
 * request through createRequest, which reads the pending search doc id from ChannelSettings and
 * then clears it. Click, cache-read and timer triggers reuse the pull-refresh path. Load-more and
 * re-fetch call their own refreshPresenter methods. Whether pull-to-refresh is allowed, and which
 * action-source code to report, both come from the injected ChannelData.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.singlenormal;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.bean.NormalChannelRequest;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ChannelBookStateChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.NotifyRepositorySomeDataChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ReportViewedIdsInNewsListUseCase;
import com.wellatro.thor.annotation.RefreshScope;

import javax.inject.Inject;

import unnamed.ChannelManager;
import unnamed.ChannelSettings;
import unnamed.StringUtil;

@RefreshScope
public class SingleNormalChannelPresenter extends BaseNormalChannelPresenter {

    @Inject
    public SingleNormalChannelPresenter(ChannelData channelData,
                                        ChannelBookStateChangeUseCase bookStateChangeUseCase,
                                        IncreaseRefCountUseCase increaseRefCountUseCase,
                                        DecreaseRefCountUseCase decreaseRefCountUseCase,
                                        ReportViewedIdsInNewsListUseCase reportViewedIdsInNewsListUseCase,
                                        NotifyRepositorySomeDataChangeUseCase notifyRepositorySomeDataChangeUseCase,
                                        NormalRefreshPresenter refreshPresenter) {
        super(channelData, bookStateChangeUseCase, increaseRefCountUseCase,
                decreaseRefCountUseCase, reportViewedIdsInNewsListUseCase, notifyRepositorySomeDataChangeUseCase, refreshPresenter);
    }

    private NormalChannelRequest createRequest() {
        String requestId = "";
        // searchAction is true when the channel's own id or its fromId equals the stored search
        // channel id. A channel whose fromId matches therefore counts as well as the search
        // channel itself.
        boolean searchAction = StringUtil.isEqual(channelData.channel.id, ChannelSettings.getSearchChannelId())
                || StringUtil.isEqual(channelData.channel.fromId, ChannelSettings.getSearchChannelId());
        String searchDocId = ChannelSettings.getSearchDocId();
        // Both conditions must hold. For example, a stored doc id with a non-matching channel
        // leaves requestId at its initial value.
        if (!StringUtil.isEmpty(searchDocId) && searchAction) {
            requestId = searchDocId;
        }
        // Both clear calls run on every request, matched or not. They come after searchDocId was
        // read, so any value used for this request is already captured.
        ChannelSettings.clearSearchDocId(null);
        ChannelSettings.clearSearchChannelId(null);
        // Every request from this presenter carries ranker "search" and isInChannelNavibar false,
        // whatever the trigger.
        return NormalChannelRequest.newBuilder(channelData)
                .forceDocId(requestId)
                .ranker("search")
                .isInChannelNavibar(false)
                .build();
    }

    @Override
    public boolean allowPullToRefresh() {
        ChannelManager channelManager = ChannelManager.getInstance();
        // The decision is left to the ChannelManager singleton, which is given both the channel
        // and its groupFromId.
        return channelManager.canPullToRefresh(channelData.channel, channelData.groupFromId);
    }

    @Override
    public int getOnlineActionSrc() {
        int onlineActionSrc;
        // The listed sourceType cases take precedence over actionSource and pushMeta. Other
        // sourceTypes reach the default checks, which run in order. Example: sourceType 2 with
        // actionSource "SearchResultView" gives 8, because the match ignores case. sourceType 2
        // with any other actionSource and a non-null pushMeta gives 7. Otherwise the result is 4.
        switch (channelData.sourceType) {
            case 4:
                onlineActionSrc = 8; // 搜索频道
                break;
            case 11:
            case 14:
            case 16:
            case 30:
                onlineActionSrc = 7;
                break;
            default:
                if ("searchResultView".equalsIgnoreCase(channelData.actionSource)) {
                    onlineActionSrc = 8; // 搜索频道
                } else if (channelData.pushMeta != null) {
                    onlineActionSrc = 7; // 推送频道
                } else {
                    onlineActionSrc = 4; // 单个频道
                }
        }
        return onlineActionSrc;

    }

    @Override
    public void sendRequestWhenClickRefresh() {
        // Click refresh builds the same request and calls the same refreshPresenter method as pull
        // refresh.
        sendRequestWhenPullRefresh();
    }

    @Override
    public void sendRequestWhenLoadMore() {
        refreshPresenter.loadMoreDataWithRequest(createRequest());
    }

    @Override
    public void sendRequestWhenPullRefresh() {
        refreshPresenter.refreshDataWithRequest(createRequest());
    }

    @Override
    public void sendRequestWhenReFetch() {
        // Unlike the other refresh paths, this goes through refreshWithLoadingAnimation rather
        // than refreshDataWithRequest.
        refreshPresenter.refreshWithLoadingAnimation(createRequest());
    }

    @Override
    public void sendRequestWhenReadCache() {
        sendRequestWhenPullRefresh();
    }

    @Override
    public void sendRequestWhenTimerRefresh() {
        sendRequestWhenPullRefresh();
    }

    @Override
    public void updateData() {
        // Passes straight to refreshPresenter, with no request built and no search settings read
        // or cleared.
        refreshPresenter.updateData();
    }
}
