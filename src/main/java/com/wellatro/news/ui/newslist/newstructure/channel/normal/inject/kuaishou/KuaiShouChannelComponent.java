/*
 * Dagger subcomponent scoped to RefreshScope that merges the scheduler, channel and KuaiShou
 * bindings and injects them into a KuaiShouChannelFragment.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.kuaishou;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishou.KuaiShouChannelFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Subcomponent;

import unnamed.SchedulerModule;

@RefreshScope
@Subcomponent(
    modules = {
        SchedulerModule.class,
        ChannelModule.class,
        KuaiShouModule.class
})
public interface KuaiShouChannelComponent {

    // Must be called before the fragment reads any of its injected fields.
    void inject(KuaiShouChannelFragment fragment);

}
