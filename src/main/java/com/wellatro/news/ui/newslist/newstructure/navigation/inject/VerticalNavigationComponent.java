/*
 * Declares the refresh-scoped component that draws the vertical navigation graph from
 * VerticalNavigationModule and SchedulerModule.
 */
package com.wellatro.news.ui.newslist.newstructure.navigation.inject;

import com.wellatro.news.ui.newslist.newstructure.navigation.presentation.VerticalNavigationFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Component;

import unnamed.SchedulerModule;

@RefreshScope
@Component(modules = {
        VerticalNavigationModule.class,
        SchedulerModule.class})
public interface VerticalNavigationComponent {
    // The only entry point; DaggerVerticalNavigationComponent fills the fragment's presenter, list
    // view and adapter.
    void inject(VerticalNavigationFragment fragment);
}
