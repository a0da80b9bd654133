/*
 * Declares a refresh-scoped Dagger subcomponent for the FM category screen. It combines the
 * category module and its bindings with the shared news-list declarations, the scheduler module
 * and the category transformer set, and fills an FMCategoryFragment through its single inject
 * method.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.inject;

import com.wellatro.news.ui.newslist.newstructure.common.inject.NewsListDeclarations;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMCategoryFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Subcomponent;

import unnamed.SchedulerModule;

@RefreshScope
@Subcomponent(modules = {
        FMCategoryModule.class,
        FMCategoryModule.Declarations.class,
        NewsListDeclarations.class,
        SchedulerModule.class,
        FMCategoryTransformerModule.class,
})
public interface FMCategoryComponent {
    void inject(FMCategoryFragment fragment);
}
