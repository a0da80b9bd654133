/*
 * Dagger subcomponent for the test list page, scoped with @RefreshScope, that combines
 * TestOppoModule, its Declarations bindings, SchedulerModule and NewsListDeclarations.
 */
package com.wellatro.news.ui.newslist.newstructure.test.oppolist;

import com.wellatro.news.ui.newslist.newstructure.common.inject.NewsListDeclarations;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Subcomponent;

import unnamed.SchedulerModule;

@RefreshScope
@Subcomponent(modules = {
        TestOppoModule.class,
        SchedulerModule.class,
        TestOppoModule.Declarations.class,
        NewsListDeclarations.class})
public interface TestOppoComponent {

    // Fills the injectable members of the given TestingOppoListFragment from this subcomponent's
    // graph.
    void inject(TestingOppoListFragment testingNewsListFragment);

}
