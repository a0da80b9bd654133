/*
 * Declares the injector for the favorite movie and TV program fragments, built from
 * MiguFavoriteModule, its Declarations bindings and SchedulerModule. It sits under RefreshScope,
 * so the scoped bindings keep one instance per component.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.inject;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.moviepage.MiguMovieFragment;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.tvprogrampage.MiguTVProgramFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Component;

import unnamed.SchedulerModule;

@RefreshScope
@Component(
        modules = {
                MiguFavoriteModule.class,
                MiguFavoriteModule.Declarations.class,
                SchedulerModule.class
        })
public interface MiguFavoriteComponent {

    void inject(MiguMovieFragment fragment);

    void inject(MiguTVProgramFragment fragment);
}
