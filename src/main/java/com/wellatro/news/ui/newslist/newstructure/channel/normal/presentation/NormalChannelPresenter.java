/*
 * Presenter for a normal news channel that adds no behaviour of its own. It forwards the channel
 * data, the book-state, reference-count, viewed-ids and data-change use cases, and a
 * NormalRefreshPresenter to BaseNormalChannelPresenter. It carries the RefreshScope annotation, as
 * NormalRefreshPresenter also does.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ChannelBookStateChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.NotifyRepositorySomeDataChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ReportViewedIdsInNewsListUseCase;
import com.wellatro.thor.annotation.RefreshScope;

import javax.inject.Inject;

@RefreshScope
public class NormalChannelPresenter extends BaseNormalChannelPresenter {

    @Inject
    public NormalChannelPresenter(ChannelData channelData, ChannelBookStateChangeUseCase bookStateChangeUseCase, IncreaseRefCountUseCase increaseRefCountUseCase, DecreaseRefCountUseCase decreaseRefCountUseCase, ReportViewedIdsInNewsListUseCase reportViewedIdsInNewsListUseCase, NotifyRepositorySomeDataChangeUseCase notifyRepositorySomeDataChangeUseCase, NormalRefreshPresenter refreshPresenter) {
        // Arguments go through unchanged and in the order the base constructor declares.
        super(channelData, bookStateChangeUseCase, increaseRefCountUseCase, decreaseRefCountUseCase, reportViewedIdsInNewsListUseCase, notifyRepositorySomeDataChangeUseCase, refreshPresenter);
    }
}
