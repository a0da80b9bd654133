/*
 * Declares the refresh-scoped component whose only job is injecting an FmChannelFragment, drawing
 * bindings from ChannelModule, SchedulerModule, FmModule and the modules FmModule includes.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.inject;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.presentation.FmChannelFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Component;

import unnamed.SchedulerModule;

@RefreshScope
@Component(modules={ChannelModule.class, SchedulerModule.class, FmModule.class})
public interface FmChannelComponent {
    public void inject(FmChannelFragment fragment);
}
