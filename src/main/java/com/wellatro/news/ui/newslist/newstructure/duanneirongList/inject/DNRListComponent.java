package com.wellatro.news.ui.newslist.newstructure.duanneirongList.inject;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule;
import com.wellatro.news.ui.newslist.newstructure.common.inject.NewsListDeclarations;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.presentation.DNRListFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Subcomponent;

import unnamed.SchedulerModule;

/**
 * DNR list component.
 */
@RefreshScope
@Subcomponent(modules = {
        ChannelModule.class,
        SchedulerModule.class,
        DNRListListModule.class,
        DNRListListModule.PresenterDeclarations.class,
        NewsListDeclarations.class,
        DNRTransformerModule.class
})
public interface DNRListComponent {
    /**
     * Injects the given fragment.
     *
     * @param fragment the DNR List fragment.
     */
    void inject(DNRListFragment fragment);
}
