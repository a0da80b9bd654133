/*
 * Declares a RefreshScope component for MovieDetailFragment, built from the same five modules as
 * VerticalComponent, so each component instance holds its own scoped objects.
 */
package com.wellatro.news.ui.newslist.newstructure.vertical.inject;

import com.wellatro.news.ui.newslist.newstructure.common.inject.NewsListDeclarations;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.MovieDetailFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Component;

import unnamed.SchedulerModule;

@RefreshScope
@Component(
        modules = {
                VerticalModule.class,
                SchedulerModule.class,
                VerticalModule.CommonDeclarations.class,
                VerticalTransformerModule.class,
                NewsListDeclarations.class
        }
)
public interface MovieDetailComponent {
    // Injects the given fragment's annotated members with objects from this component's graph.
    void inject(MovieDetailFragment fragment);
}
