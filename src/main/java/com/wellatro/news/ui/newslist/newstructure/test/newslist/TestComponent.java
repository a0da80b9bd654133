/*
 * Injection subcomponent in the refresh scope. It combines TestModule, its Declarations, the
 * scheduler module and the shared news-list declarations, and uses them to fill the injected
 * fields of a TestNewsListFragment.
 */
package com.wellatro.news.ui.newslist.newstructure.test.newslist;

import com.wellatro.news.ui.newslist.newstructure.common.inject.NewsListDeclarations;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Subcomponent;

import unnamed.SchedulerModule;

@RefreshScope
@Subcomponent(
        modules = {TestModule.class,
                SchedulerModule.class,
                TestModule.Declarations.class,
                NewsListDeclarations.class}
)
public interface TestComponent {
    void inject(TestNewsListFragment fragment);
}
