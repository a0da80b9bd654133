/*
 * Declares the refresh-scoped object graph for the popular channel screen, built from the six
 * listed modules. Calling inject fills a PopularChannelFragment from that graph, and @RefreshScope
 * bindings are shared within one component instance.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.popular.inject;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation.PopularChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.common.inject.NewsListDeclarations;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Subcomponent;

import unnamed.SchedulerModule;

@Subcomponent(
    modules = {
        PopularChannelModule.class,
        ChannelModule.class,
        SchedulerModule.class,
        PopularChannelModule.Declarations.class,
        NewsListDeclarations.class,
        PopularChannelTransformerModule.class
    }
)
@RefreshScope
public interface PopularChannelComponent {

    // Fills the fragment's injectable members; call it before the fragment uses them.
    void inject(PopularChannelFragment pveFragment);
}
