/*
 * Dagger component that injects SearchChannelFragment using SearchKuaiShouDeclaration for the list
 * setup. It lists no CommonDeclarations module, and SearchKuaiShouDeclaration binds the repository
 * interfaces to KeywordChannelRepository.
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
        SearchKuaiShouDeclaration.class,
        KeywordChannelTransformerModule.class
    }
)
public interface SearchKuaiShouComponent {

    /**
     * Trigger injections from this component
     */
    void inject(SearchChannelFragment searchChannelFragment);
}
