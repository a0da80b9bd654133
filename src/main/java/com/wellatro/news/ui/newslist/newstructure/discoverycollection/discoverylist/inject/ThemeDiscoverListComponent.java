/*
 * Declares the subcomponent that fills a ThemeDiscoverListFragment's injected members from the
 * five listed modules. ThemeDiscoverListModule has no no-argument constructor, so an instance of
 * it has to be passed in when this subcomponent is created.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.inject;

import com.wellatro.news.ui.newslist.newstructure.common.inject.NewsListDeclarations;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation.ThemeDiscoverListFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Subcomponent;

import unnamed.SchedulerModule;

@RefreshScope
@Subcomponent(modules = {ThemeDiscoverListModule.class, ThemeDiscoverListModule.Declarations.class, NewsListDeclarations.class, SchedulerModule.class, ThemeDiscoverListTransformerModule.class})
public interface ThemeDiscoverListComponent {
    void inject(ThemeDiscoverListFragment fragment);
}
