/*
 * Declares a refresh-scoped Dagger subcomponent for the FM content list screen. It combines the
 * content list module and its bindings with the shared news-list declarations, the scheduler
 * module and the three transformer sets, and fills an FMContentListFragment through its inject
 * method.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.inject;

import com.wellatro.news.ui.newslist.newstructure.common.inject.NewsListDeclarations;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMContentListFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Subcomponent;

import unnamed.SchedulerModule;

@RefreshScope
@Subcomponent(modules = {
        FMContentListModule.class,
        FMContentListModule.Declarations.class,
        NewsListDeclarations.class,
        SchedulerModule.class,
        FMContentListTransformerModule.class,
})
public interface FMContentListComponent {
    void inject(FMContentListFragment fragment);
}
