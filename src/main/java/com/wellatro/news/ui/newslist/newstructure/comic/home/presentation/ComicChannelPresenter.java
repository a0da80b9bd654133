/*
 * Presenter for the comic channel. It reuses all of the normal channel behaviour and replaces only
 * the pull-to-refresh header with a comic-specific header. It is created by Dagger and annotated
 * @RefreshScope.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.home.presentation;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header.ChannelRefreshHeader;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header.ChannelRefreshHeaderModel;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header.ChannelRefreshHeaderPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.home.ui.ComicHomeFeedbackRefreshHeader;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ChannelBookStateChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.NotifyRepositorySomeDataChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ReportViewedIdsInNewsListUseCase;
import com.wellatro.thor.annotation.RefreshScope;

import javax.inject.Inject;

@RefreshScope
public class ComicChannelPresenter extends BaseNormalChannelPresenter {

    /**
     * Every dependency is passed straight through to the base presenter. This class adds no state
     * of its own.
     */
    @Inject
    public ComicChannelPresenter(ChannelData channelData,
                                 ChannelBookStateChangeUseCase bookStateChangeUseCase,
                                 IncreaseRefCountUseCase increaseRefCountUseCase,
                                 DecreaseRefCountUseCase decreaseRefCountUseCase,
                                 ReportViewedIdsInNewsListUseCase reportViewedIdsInNewsListUseCase,
                                 NotifyRepositorySomeDataChangeUseCase notifyRepositorySomeDataChangeUseCase,
                                 NormalRefreshPresenter refreshPresenter) {
        super(channelData, bookStateChangeUseCase, increaseRefCountUseCase, decreaseRefCountUseCase, reportViewedIdsInNewsListUseCase, notifyRepositorySomeDataChangeUseCase, refreshPresenter);
    }

    @Override
    public void changePtrHeaderInfo() {
        // Builds the header from the attached view's context. ComicChannelFragment attaches itself
        // as that view during injection through setBaseNormalChannelView.
        ChannelRefreshHeader refreshHeader = new ComicHomeFeedbackRefreshHeader(view.context());
        // The header model is derived from the channel data supplied by ChannelModule.
        ChannelRefreshHeaderModel refreshHeaderModel = ChannelRefreshHeaderModel.fromChannelData(channelData);
        ChannelRefreshHeaderPresenter refreshHeaderPresenter = new ChannelRefreshHeaderPresenter(refreshHeaderModel);
        // The header and its presenter are linked in both directions. This lets each one call the
        // other.
        refreshHeaderPresenter.setView(refreshHeader);
        refreshHeader.setPresenter(refreshHeaderPresenter);
        // Hands the new header to the refresh presenter, in place of any header it held before.
        refreshPresenter.setRefreshHeaderView(refreshHeader);
    }
}
