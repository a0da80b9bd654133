/*
 * Dagger component that injects SearchChannelFragment with the grid list setup. It uses the same
 * keyword, scheduler, search, common and transformer modules as SearchChannelComponent, but
 * NewsListGridDeclarations replaces NewsListDeclarations to supply the animator, decoration,
 * layout manager, adapter and list view.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.inject;

import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.SearchChannelFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Component;

import unnamed.SchedulerModule;

@RefreshScope
@Component(
    modules = {
        KeywordChannelModule.class,
        SchedulerModule.class,
        KeywordChannelModule.SearchDeclarations.class,
        KeywordChannelModule.CommonDeclarations.class,
        KeywordChannelTransformerModule.class,
        NewsListGridDeclarations.class
    }
)
public interface SearchChannelGridComponent {
    /**
     * Trigger injections from this component
     */
    void inject(SearchChannelFragment searchChannelFragment);
}
