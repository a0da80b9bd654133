/*
 * Declares the refresh-scoped subcomponent that combines the test ad module, its declarations, the
 * scheduler bindings and the shared news list bindings, and injects them into the test ad list
 * fragment.
 */
package com.wellatro.news.ui.newslist.newstructure.test.adlist;

import com.wellatro.news.ui.newslist.newstructure.common.inject.NewsListDeclarations;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Subcomponent;

import unnamed.SchedulerModule;

@RefreshScope
@Subcomponent(modules = {
    TestAdModule.class,
    SchedulerModule.class,
    TestAdModule.Declarations.class,
    NewsListDeclarations.class,
})
public interface TestAdComponent {
    void inject(TestAdListFragment testAdListFragment);
}
