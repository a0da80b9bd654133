/*
 * Presenter for theme channels that adds three things to the base normal-channel presenter: a
 * channel-info listener, a fixed online page, and an action source chosen by whether the channel
 * came from a push. After each successful refresh it runs the base handling, then passes the
 * response's channel info to the listener if one is set. Reading the cache triggers the same
 * request as a pull refresh.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.theme;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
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
public class ThemeChannelPresenter extends BaseNormalChannelPresenter implements IThemeChannelPresenter {

    private IThemeChannelPresenter.OnChannelInfoUpdateListener onChannelInfoUpdateListener;

    // Channels opened from a push carry pushMeta and report a different action source
    @Override
    public int getOnlineActionSrc() {
        // Evaluates to 4 when channelData.pushMeta is null and to 7 for any non-null pushMeta.
        return channelData.pushMeta == null ? 4 : 7;
    }

    @Inject
    public ThemeChannelPresenter(ChannelData channelData, ChannelBookStateChangeUseCase bookStateChangeUseCase,
                                 IncreaseRefCountUseCase icrUseCase,
                                 DecreaseRefCountUseCase dcrUseCase,
                                 ReportViewedIdsInNewsListUseCase reportViewedIdsInNewsList,
                                 NotifyRepositorySomeDataChangeUseCase notifyRepoSomeDataChangeUseCase,
                                 NormalRefreshPresenter refreshPresenter) {
        super(channelData, bookStateChangeUseCase, icrUseCase,
                dcrUseCase, reportViewedIdsInNewsList, notifyRepoSomeDataChangeUseCase, refreshPresenter);
    }

    @Override
    public void sendRequestWhenReadCache() {
        // Reuses the base pull-refresh request instead of building one here, so a cache read sends
        // the same request as a pull refresh.
        sendRequestWhenPullRefresh();
    }

    @Override
    public void setOnChannelInfoUpdateListener(IThemeChannelPresenter.OnChannelInfoUpdateListener listener) {
        this.onChannelInfoUpdateListener = listener;
    }

    public void setView(IThemeChannelView view) {
        // Accepts only an IThemeChannelView, then registers it through the base setter.
        setBaseChannelView(view);
    }

    @Override
    public void onRefreshSuccess(ChannelResponse response) {
        // Base handling runs first, so the listener receives the channel info only after the base
        // presenter has processed the response. A null listener skips the callback, and
        // response.channelInfo is passed on as is, even when null.
        super.onRefreshSuccess(response);
        if (onChannelInfoUpdateListener != null) {
            onChannelInfoUpdateListener.onUpdate(response.channelInfo);
        }
    }

    @Override
    public int getOnlinePage() {
        // The fragment reads this value when building its stay element.
        return 11;
    }
}
