/*
 * Declares a refresh-scoped Dagger subcomponent for the FM station screen. It joins the station
 * module and its bindings with the shared news-list declarations, the scheduler module and the
 * station transformer module, and fills an FMStationFragment through its inject method.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.inject;

import com.wellatro.news.ui.newslist.newstructure.common.inject.NewsListDeclarations;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMStationFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Subcomponent;

import unnamed.SchedulerModule;

@RefreshScope
@Subcomponent(modules = {
        FMStationModule.class,
        FMStationModule.Declarations.class,
        NewsListDeclarations.class,
        SchedulerModule.class,
        FMStationTransformerModule.class
})
public interface FMStationComponent {
    void inject(FMStationFragment fragment);
}
