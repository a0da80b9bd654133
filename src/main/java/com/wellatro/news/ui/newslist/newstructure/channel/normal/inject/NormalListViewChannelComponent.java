/*
 * Declares the refresh-scoped subcomponent that joins six modules, among them ChannelModule,
 * SchedulerModule and NormalChannelTransformerModule, into one graph for NormalChannelFragment.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.common.inject.NewsListDeclarations;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Subcomponent;

import unnamed.SchedulerModule;

@RefreshScope
@Subcomponent(modules = {
        ChannelModule.class,
        SchedulerModule.class,
        CommonNormalModule.class,
        NewsListDeclarations.class,
        CommonNormalModule.NormalChannelPresenterDeclarations.class,
        NormalChannelTransformerModule.class
})
public interface NormalListViewChannelComponent {
    // Sets the fragment's injected members from this graph; call it with a created fragment before
    // those members are used.
    void inject(NormalChannelFragment fragment);

}
