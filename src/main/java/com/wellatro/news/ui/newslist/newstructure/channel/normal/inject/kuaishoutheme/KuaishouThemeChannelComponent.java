/*
 * Dagger subcomponent under RefreshScope that combines the scheduler, channel and Kuaishou-theme
 * bindings. It injects them into a KuaishouThemeChannelFragment, and RefreshScope bindings are
 * shared within one component instance.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.kuaishoutheme;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishoutheme.KuaishouThemeChannelFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Subcomponent;

import unnamed.SchedulerModule;

@RefreshScope
@Subcomponent(modules = {
        SchedulerModule.class,
        ChannelModule.class,
        KuaishouThemeModule.class
})
public interface KuaishouThemeChannelComponent {
    void inject(KuaishouThemeChannelFragment fragment);
}
