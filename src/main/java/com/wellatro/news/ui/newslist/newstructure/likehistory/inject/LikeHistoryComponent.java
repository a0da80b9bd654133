/*
 * Declares a Dagger subcomponent, annotated @RefreshScope, that builds the like-history graph from
 * five modules: the Context-holding module, its binding declarations, the shared news-list
 * declarations, schedulers, and the per-use-case transformer sets.
 */
package com.wellatro.news.ui.newslist.newstructure.likehistory.inject;

import com.wellatro.news.ui.newslist.newstructure.common.inject.NewsListDeclarations;
import com.wellatro.news.ui.newslist.newstructure.likehistory.LikeHistoryFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Subcomponent;

import unnamed.SchedulerModule;

@RefreshScope
@Subcomponent(modules = {
        LikeHistoryModule.class,
        SchedulerModule.class,
        LikeHistoryModule.Declarations.class,
        NewsListDeclarations.class,
        LikeHistoryTransformerModule.class
})
public interface LikeHistoryComponent {
    // Calling this sets the fragment's injected members from the bindings these modules supply.
    void inject(LikeHistoryFragment fragment);
}
