/*
 * Declares the subcomponent that injects the video channel fragment, combining the channel,
 * scheduler and video modules under RefreshScope.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.video;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.video.VideoChannelFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Subcomponent;

import unnamed.SchedulerModule;

@RefreshScope
@Subcomponent(modules = {ChannelModule.class, SchedulerModule.class, VideoModule.class})
public interface VideoChannelComponent {

    void inject(VideoChannelFragment videoChannelFragment);
}
