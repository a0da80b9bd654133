/*
 * Drives refreshes for a theme-style channel list. Each refresh trigger builds a
 * NormalChannelRequest marked with theme type "theme_profile" and hands it to the shared
 * NormalRefreshPresenter. The triggers differ only in the refresh type and the refresher method
 * used. When a refresh succeeds, the base handling runs first. The response's channel info then
 * goes to a single optional listener, which the hosting fragment installs right after injection.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishoutheme;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.bean.NormalChannelRequest;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishou.KuaiShouChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.theme.IThemeChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ChannelBookStateChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.NotifyRepositorySomeDataChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ReportViewedIdsInNewsListUseCase;
import com.wellatro.thor.annotation.RefreshScope;

import javax.inject.Inject;

@RefreshScope
public class KuaishouThemeChannelPresenter extends KuaiShouChannelPresenter implements IThemeChannelPresenter {

    /**
     * Holds at most one listener: a later call replaces it, and null turns the callback off.
     */
    private IThemeChannelPresenter.OnChannelInfoUpdateListener onChannelInfoUpdateListener;

    @Inject
    public KuaishouThemeChannelPresenter(ChannelData channelData, ChannelBookStateChangeUseCase changeUseCase,
                                         IncreaseRefCountUseCase increaseRefCountUseCase,
                                         DecreaseRefCountUseCase decreaseRefCountUseCase,
                                         ReportViewedIdsInNewsListUseCase reportViewedIdsInNewsListUseCase,
                                         NotifyRepositorySomeDataChangeUseCase notifyRepositorySomeDataChangeUseCase,
                                         NormalRefreshPresenter refreshPresenter) {
        super(channelData, changeUseCase, increaseRefCountUseCase, decreaseRefCountUseCase, reportViewedIdsInNewsListUseCase,
                notifyRepositorySomeDataChangeUseCase, refreshPresenter);
    }

    private NormalChannelRequest createRequest(int refreshType) {
        // A fresh request is built on each call from the inherited channelData; for example,
        // sendRequestWhenQuitApp yields theme type "theme_profile" with refresh type 2.
        return NormalChannelRequest.newBuilder(channelData).themeType("theme_profile").refreshType(refreshType).build();
    }

    @Override
    public void sendRequestWhenClickRefresh() {
        // Click, pull, load-more and re-fetch all send refresh type 1; only the quit-app and timer
        // paths use other values.
        refreshPresenter.refreshDataWithRequest(createRequest(1));
    }

    @Override
    public void sendRequestWhenLoadMore() {
        refreshPresenter.loadMoreDataWithRequest(createRequest(1));
    }

    @Override
    public void sendRequestWhenPullRefresh() {
        refreshPresenter.refreshDataWithRequest(createRequest(1));
    }

    @Override
    public void sendRequestWhenQuitApp() {
        refreshPresenter.refreshDataWithRequest(createRequest(2));
    }

    @Override
    public void sendRequestWhenReFetch() {
        // Same request as a pull refresh, but routed through the refresher method that shows the
        // loading animation.
        refreshPresenter.refreshWithLoadingAnimation(createRequest(1));
    }

    @Override
    public void sendRequestWhenReadCache() {
        //对于加读缓存功能，下拉刷新和动态加载缓存成一样的逻辑处理。
        sendRequestWhenPullRefresh();
    }

    @Override
    public void sendRequestWhenTimerRefresh() {
        // Timer-driven refreshes are the only ones sent with refresh type 0.
        refreshPresenter.refreshDataWithRequest(createRequest(0));
    }

    @Override
    public void setOnChannelInfoUpdateListener(IThemeChannelPresenter.OnChannelInfoUpdateListener listener) {
        this.onChannelInfoUpdateListener = listener;

    }

    @Override
    public void updateData() {
        refreshPresenter.updateData();
    }

    @Override
    public void onRefreshSuccess(ChannelResponse channelResponse) {
        // The inherited handling runs before the listener, so the list is updated before the host
        // rebinds its header. channelInfo is passed on unchecked and may be null; the landing
        // activity ignores a null value.
        super.onRefreshSuccess(channelResponse);
        if(onChannelInfoUpdateListener != null) {
            onChannelInfoUpdateListener.onUpdate(channelResponse.channelInfo);
        }
    }
}
