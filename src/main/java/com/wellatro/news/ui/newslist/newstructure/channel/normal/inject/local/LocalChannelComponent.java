/*
 * Dagger subcomponent under RefreshScope that assembles the channel, scheduler and local-channel
 * bindings. Its one inject method fills the @Inject members of a LocalChannelFragment from those
 * modules.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.local;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.local.LocalChannelFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Subcomponent;

import unnamed.SchedulerModule;

@RefreshScope
@Subcomponent(
        modules = {
                ChannelModule.class,
                SchedulerModule.class,
                LocalModule.class
        }
)
public interface LocalChannelComponent {
    public void inject(LocalChannelFragment localChannelFragment);
}
