/*
 * Supplies per-refresh objects for one channel list: the ChannelData and Context passed to its
 * constructor, a RefreshData derived from that ChannelData, and a ReportViewedIdsInNewsListUseCase
 * running on the UI scheduler. Every provider carries RefreshScope, so the objects share one
 * scoped lifetime.
 */
package com.wellatro.news.ui.newslist.newstructure.channel;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ReportViewedIdsInNewsListUseCase;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import dagger.Provides;

import io.reactivex.Scheduler;

@dagger.Module
public class ChannelModule {
    private final ChannelData channelData;
    private final Context context;

    public ChannelModule(Context context, ChannelData channelData) {
        this.channelData = channelData;
        this.context = context;
    }

    @RefreshScope
    @Provides
    public ChannelData provideChannelData() {
        return channelData;
    }

    @RefreshScope
    @Provides
    public Context provideContext() {
        return context;
    }

    @RefreshScope
    @Provides
    public RefreshData provideRefreshData() {
        // Derived from channelData on each call, so it reflects the channel data held by this
        // module.
        return RefreshData.fromChannelData(channelData);
    }

    @RefreshScope
    @Provides
    public ReportViewedIdsInNewsListUseCase provideReportViewedIdsInNewsListUseCase(@UI Scheduler uiScheduler) {
        // The scheduler is injected under the UI qualifier, so the use case receives the UI-thread
        // scheduler.
        return new ReportViewedIdsInNewsListUseCase(uiScheduler);
    }

}
