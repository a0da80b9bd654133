/*
 * Declares the refresh-scoped subcomponent for the stock channel, building its graph from the
 * scheduler, channel and stock modules and injecting it into the stock fragment.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.stock;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.stock.StockChannelFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Subcomponent;

import unnamed.SchedulerModule;

@RefreshScope
@Subcomponent(modules = {SchedulerModule.class, ChannelModule.class, StockModule.class})
public interface StockChannelComponent {

    // Must run before the fragment reads any injected member.
    void inject(StockChannelFragment stockChannelFragment);
}
