/*
 * Refresh-scoped Dagger subcomponent that injects the discovery fragment. It combines the
 * discovery module, its presenter binding, the scheduler module and the shared news list
 * declarations.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.inject;

import com.wellatro.news.ui.newslist.newstructure.common.inject.NewsListDeclarations;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.presentation.DiscoveryFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Subcomponent;

import unnamed.SchedulerModule;

@RefreshScope
@Subcomponent(modules = {DiscoveryModule.class, SchedulerModule.class, DiscoveryModule.Declarations.class,
        NewsListDeclarations.class})
public interface DiscoveryComponent {
    void inject(DiscoveryFragment fragment);
}
