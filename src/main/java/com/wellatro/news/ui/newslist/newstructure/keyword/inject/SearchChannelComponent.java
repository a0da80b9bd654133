package com.wellatro.news.ui.newslist.newstructure.keyword.inject;

import com.wellatro.news.ui.newslist.newstructure.common.inject.NewsListDeclarations;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.SearchChannelFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Component;

import unnamed.SchedulerModule;

/**
 * Dagger2 Component for injecting dependencies into search fragment
 */
@RefreshScope
@Component(
    modules = {
        KeywordChannelModule.class,
        SchedulerModule.class,
        KeywordChannelModule.SearchDeclarations.class,
        KeywordChannelModule.CommonDeclarations.class,
        KeywordChannelTransformerModule.class,
        NewsListDeclarations.class
    }
)
public interface SearchChannelComponent {

    /**
     * Trigger injections from this component
     */
    void inject(SearchChannelFragment searchChannelFragment);
}
