/*
 * Dagger subcomponent scoped to RefreshScope that combines six modules, among them the channel
 * bindings and the transformer sets, to inject a KuaiXunChannelFragment.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.inject;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.presentation.KuaiXunChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.common.inject.NewsListUnDeclarations;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Subcomponent;

import unnamed.SchedulerModule;

@RefreshScope
@Subcomponent(modules = {
        KuaiXunModule.class,
        ChannelModule.class,
        SchedulerModule.class,
        KuaiXunModule.Declarations.class,
        KuaixunChannelTransformerModule.class,
        NewsListUnDeclarations.class
})
public interface KuaiXunChannelComponent {

    // Fills the fragment's injectable members; RefreshScope bindings are shared for as long as
    // this component instance lives.
    void inject(KuaiXunChannelFragment kuaiXunChannelFragment);

}
