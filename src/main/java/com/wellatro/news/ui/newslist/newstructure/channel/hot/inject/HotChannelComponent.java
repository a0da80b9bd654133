/*
 * Declares a Dagger subcomponent under RefreshScope. It pulls bindings from six modules and
 * injects them into a HotChannelFragment, so the fragment's dependencies come from one object
 * graph per scope.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.hot.inject;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation.HotChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.common.inject.NewsListDeclarations;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Subcomponent;

import unnamed.SchedulerModule;

@RefreshScope
@Subcomponent(modules = {
        HotChannelModule.class,
        ChannelModule.class,
        SchedulerModule.class,
        HotChannelModule.Declarations.class,
        HotChannelTransformerModule.class,
        NewsListDeclarations.class
})
public interface HotChannelComponent {
    // Field-injects the given fragment. Call it before the fragment touches any injected member,
    // or those members are still null.
    void inject(HotChannelFragment channelFragment);
}
