/*
 * Daily theme presenter that reacts to each successful refresh by telling its DailyThemeFragment
 * view either that the theme is deleted or what the theme's info is. NormalChannelPresenter
 * handles the response first, then this class updates the fragment. Pull-to-refresh and
 * pre-loading are both turned off.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.daily

import com.wellatro.news.ui.newslist.data.daily.DailyThemeInfoBean
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse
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
class DailyThemePresenter @Inject constructor(
        channelData: ChannelData?,
        bookStateChangeUseCase: ChannelBookStateChangeUseCase?,
        increaseRefCountUseCase: IncreaseRefCountUseCase?,
        decreaseRefCountUseCase: DecreaseRefCountUseCase?,
        reportViewedIdsInNewsListUseCase: ReportViewedIdsInNewsListUseCase?,
        notifyRepositorySomeDataChangeUseCase: NotifyRepositorySomeDataChangeUseCase?,
        refreshPresenter: NormalRefreshPresenter?) : NormalChannelPresenter(channelData, bookStateChangeUseCase, increaseRefCountUseCase, decreaseRefCountUseCase, reportViewedIdsInNewsListUseCase, notifyRepositorySomeDataChangeUseCase, refreshPresenter) {
    /**
     * Precondition: the presenter's view must be a non-null DailyThemeFragment, or the casts below
     * throw. Example: a response with code 17100 calls setDailyThemeDelete, while a response with
     * code 0 passes its dailyThemeInfo to setDailyThemeInfo.
     */
    override fun onRefreshSuccess(response: ChannelResponse?) {
        super.onRefreshSuccess(response)
        // 17100 marks a daily theme that has been deleted
        if (response != null && response.code == 17100) {
            (view as DailyThemeFragment).setDailyThemeDelete()
        } else {
            // A null response also reaches this branch, so setDailyThemeInfo can receive null,
            // either from that case or from a response whose theme info is missing.
            val bean: DailyThemeInfoBean? = response?.dailyThemeInfo
            (view as DailyThemeFragment).setDailyThemeInfo(bean)
        }
    }

    /**
     * The user cannot pull this list to refresh; onRefreshSuccess still runs for refreshes started
     * by other paths.
     */
    override fun allowPullToRefresh(): Boolean {
        return false
    }

    override fun canPreLoadMore(): Boolean {
        return false
    }
}
