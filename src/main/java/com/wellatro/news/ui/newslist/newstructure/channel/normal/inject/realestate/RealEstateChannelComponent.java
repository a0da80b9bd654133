/*
 * Declares the subcomponent that builds the real-estate channel graph from the channel, scheduler
 * and real-estate modules, scoped to one refresh lifetime.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.realestate;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.realestate.RealEstateChannelFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Subcomponent;

import unnamed.SchedulerModule;

/**
 * 房产频道 Component
 */
@RefreshScope
@Subcomponent(modules = {ChannelModule.class, SchedulerModule.class, RealEstateModule.class})
public interface RealEstateChannelComponent {

    // Fills the fragment's injected members from this graph, so call it before the fragment uses
    // any of them.
    void inject(RealEstateChannelFragment realEstateChannelFragment);
}
