/*
 * Declares the push news list component. Under RefreshScope its scoped bindings last for one
 * component instance, and inject fills a fragment from the context, data, scheduler, binding, list
 * and transformer modules.
 */
package com.wellatro.news.ui.newslist.newstructure.pushnews.inject;

import com.wellatro.news.ui.newslist.newstructure.common.inject.NewsListDeclarations;
import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Component;

import unnamed.SchedulerModule;

@RefreshScope
@Component(modules = {PushNewsListModule.class,
        SchedulerModule.class,
        PushNewsListModule.Declarations.class,
        NewsListDeclarations.class,
        PushNewsListTransformerModule.class})
public interface PushNewsListComponent {
    void inject(PushNewsListFragment fragment);
}
