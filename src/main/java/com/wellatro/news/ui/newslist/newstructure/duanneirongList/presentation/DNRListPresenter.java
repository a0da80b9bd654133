/*
 * Presenter for this list. It passes its channel data, channel use cases and
 * DNRListRefreshPresenter unchanged to BaseNormalChannelPresenter. It changes only what initialize
 * does and the two fixed online values.
 */
package com.wellatro.news.ui.newslist.newstructure.duanneirongList.presentation;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ChannelBookStateChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.NotifyRepositorySomeDataChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ReportViewedIdsInNewsListUseCase;
import com.wellatro.thor.annotation.RefreshScope;

import javax.inject.Inject;

@RefreshScope
public class DNRListPresenter extends BaseNormalChannelPresenter {

    @Inject
    public DNRListPresenter(final ChannelData channelData,
            final ChannelBookStateChangeUseCase channelBookStateChangeUseCase,
            final IncreaseRefCountUseCase increaseRefCountUseCase,
            final DecreaseRefCountUseCase decreaseRefCountUseCase,
            final ReportViewedIdsInNewsListUseCase reportViewedIdsInNewsListUseCase,
            final NotifyRepositorySomeDataChangeUseCase notifyRepositorySomeDataChangeUseCase,
            final DNRListRefreshPresenter refreshPresenter) {
        super(channelData, channelBookStateChangeUseCase, increaseRefCountUseCase,
                decreaseRefCountUseCase, reportViewedIdsInNewsListUseCase,
                notifyRepositorySomeDataChangeUseCase, refreshPresenter);
    }

    @Override
    public void initialize() {
        // super.initialize() is not called, so any setup in the base version is skipped. The list
        // instead starts with the request that sendRequestWhenPullRefresh sends.
        sendRequestWhenPullRefresh();
    }

    @Override
    public int getOnlineActionSrc() {
        // Constant returned on every call, independent of the channel data or presenter state.
        return 20;
    }

    @Override
    public int getOnlinePage() {
        // Also a constant, the same for every instance and every call.
        return 70;
    }
}
