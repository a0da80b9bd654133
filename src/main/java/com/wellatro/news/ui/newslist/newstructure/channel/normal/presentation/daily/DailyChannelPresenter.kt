/*
 * Daily channel presenter that keeps NormalChannelPresenter's behaviour, passing all seven
 * injected collaborators straight to its constructor, and only switches off pre-loading of more
 * items.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.daily

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalChannelPresenter
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ChannelBookStateChangeUseCase
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase
import com.wellatro.news.ui.newslist.newstructure.domain.channel.NotifyRepositorySomeDataChangeUseCase
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ReportViewedIdsInNewsListUseCase
import com.wellatro.thor.annotation.RefreshScope
import javax.inject.Inject

@RefreshScope
class DailyChannelPresenter @Inject constructor(
        channelData: ChannelData?,
        bookStateChangeUseCase: ChannelBookStateChangeUseCase?,
        increaseRefCountUseCase: IncreaseRefCountUseCase?,
        decreaseRefCountUseCase: DecreaseRefCountUseCase?,
        reportViewedIdsInNewsListUseCase: ReportViewedIdsInNewsListUseCase?,
        notifyRepositorySomeDataChangeUseCase: NotifyRepositorySomeDataChangeUseCase?,
        refreshPresenter: NormalRefreshPresenter?) : NormalChannelPresenter(channelData, bookStateChangeUseCase, increaseRefCountUseCase, decreaseRefCountUseCase, reportViewedIdsInNewsListUseCase, notifyRepositorySomeDataChangeUseCase, refreshPresenter) {
    /**
     * Returning false opts out of the base class's pre-load-more behaviour; the superclass decides
     * when this flag is checked.
     */
    override fun canPreLoadMore(): Boolean {
        return false
    }
}
