/*
 * Presenter for stock channels that keeps all base normal-channel behaviour except what happens
 * when cached content is read: it then sends a plain channel request through the refresh
 * presenter. It is annotated RefreshScope and built by constructor injection.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.stock;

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

@RefreshScope
public class StockChannelPresenter extends BaseNormalChannelPresenter {

    /**
     * Takes the same seven dependencies as the base presenter and passes them straight through in
     * the same order. StockChannelPresenter_Factory depends on this parameter order.
     */
    @Inject
    public StockChannelPresenter(ChannelData channelData, ChannelBookStateChangeUseCase bookStateChangeUseCase,
                            IncreaseRefCountUseCase icrUseCase, DecreaseRefCountUseCase dcrUseCase,
                                 ReportViewedIdsInNewsListUseCase reportViewedIdsInNewsList,
                                 NotifyRepositorySomeDataChangeUseCase notifyRepoSomeDataChangeUseCase,
                                 NormalRefreshPresenter refreshPresenter) {
        super(channelData, bookStateChangeUseCase, icrUseCase, dcrUseCase, reportViewedIdsInNewsList,
                notifyRepoSomeDataChangeUseCase, refreshPresenter);
    }

    @Override
    public void sendRequestWhenReadCache() {
        // The request is built from channelData alone, with no further builder options, and is
        // handed to refreshPresenter.refreshDataWithRequest on each cache read.
        refreshPresenter.refreshDataWithRequest(NormalChannelRequest.newBuilder(channelData).build());
    }
}
