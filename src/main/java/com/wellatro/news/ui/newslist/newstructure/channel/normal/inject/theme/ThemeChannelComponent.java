/*
 * Declares a refresh-scoped subcomponent that combines the channel, scheduler and theme bindings
 * and fills the injected members of a theme channel fragment.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.theme;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.theme.ThemeChannelFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Subcomponent;

import unnamed.SchedulerModule;

@RefreshScope
@Subcomponent(modules = {ChannelModule.class, SchedulerModule.class, ThemeModule.class})
public interface ThemeChannelComponent {
    // Sets the fragment's injected members from this component's bindings; the fragment's injected
    // fields stay unset until this runs.
    void inject(ThemeChannelFragment fragment);
}
