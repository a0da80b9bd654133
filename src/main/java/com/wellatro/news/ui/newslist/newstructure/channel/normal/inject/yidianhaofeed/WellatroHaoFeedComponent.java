/*
 * Declares the subcomponent that injects WellatroHaoFeedFragment under RefreshScope, using the
 * channel, scheduler and WellatroHaoFeed modules.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.yidianhaofeed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.yidianhaofeed.WellatroHaoFeedFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Subcomponent;

import unnamed.SchedulerModule;

@RefreshScope
@Subcomponent(modules = {ChannelModule.class, SchedulerModule.class, WellatroHaoFeedModule.class})
public interface WellatroHaoFeedComponent {

    void inject(WellatroHaoFeedFragment wellatroHaoFeedFragment);
}
