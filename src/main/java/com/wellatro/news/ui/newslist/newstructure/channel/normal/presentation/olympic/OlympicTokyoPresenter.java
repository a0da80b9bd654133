/*
 * Presenter for the Olympic list, built on BaseNormalChannelPresenter; the cache, refresh and
 * load-more success overrides only call super. The one behaviour change is in load-more. When a
 * stored last document time and id are both present, it builds the request itself with those
 * values plus the account's last read document id. It sends that request through the refresh
 * presenter and then clears both values. Otherwise it uses the base load-more path.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.olympic;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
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

import unnamed.AccountManager2;
import unnamed.CachedNewsList;
import unnamed.StringUtil;

@RefreshScope
public class OlympicTokyoPresenter extends BaseNormalChannelPresenter {
    /**
     * lastDocTime of -1 or an empty lastDocId means there is no cursor; the two values are used
     * and cleared together.
     */
    private long lastDocTime = -1;
    private String lastDocId;

    /**
     * Read from the account singleton each time a request is built, not cached here.
     */
    private String addLastReadDocId() {
        return AccountManager2.getInstance().lastReadDocId;
    }

    @Override
    public void onReadCacheSuccess(CachedNewsList<Card> newsList) {
        super.onReadCacheSuccess(newsList);
    }

    @Inject
    public OlympicTokyoPresenter(ChannelData channelData,
                                 ChannelBookStateChangeUseCase bookStateChangeUseCase,
                                 IncreaseRefCountUseCase increaseRefCountUseCase,
                                 DecreaseRefCountUseCase decreaseRefCountUseCase,
                                 ReportViewedIdsInNewsListUseCase reportViewedIdsInNewsListUseCase,
                                 NotifyRepositorySomeDataChangeUseCase notifyRepositorySomeDataChangeUseCase,
                                 NormalRefreshPresenter refreshPresenter) {
        super(channelData, bookStateChangeUseCase, increaseRefCountUseCase,
                decreaseRefCountUseCase, reportViewedIdsInNewsListUseCase, notifyRepositorySomeDataChangeUseCase, refreshPresenter);
    }

    /**
     * Typed entry point that registers the list fragment as the base channel view.
     */
    public void setView(OlympicTokyoListFragment view) {
        setBaseChannelView(view);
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
    public void sendRequestWhenLoadMore() {
        // Example: with lastDocTime -1 the base request is sent. With lastDocTime 1000 and
        // lastDocId "a", a custom request carries both, and the reset below sends the next call
        // back to the base path.
        if (lastDocTime == -1 || StringUtil.isEmpty(lastDocId)) {
            super.sendRequestWhenLoadMore();
        } else {
            NormalChannelRequest request =
                    NormalChannelRequest.newBuilder(channelData).lastDocId(lastDocId)
                            .lastDocTime(lastDocTime).lastReadDocId(addLastReadDocId()).build();
            refreshPresenter.loadMoreDataWithRequest(request);
            // Clearing after sending makes the cursor one-shot.
            lastDocTime = -1;
            lastDocId = null;
        }
    }
}
