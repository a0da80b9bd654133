/*
 * Dagger subcomponent, marked @RefreshScope, that installs ComicFavoriteModule and SchedulerModule
 * and fills a ComicFavoriteFragment's injectable members through inject.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.favorite.inject;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoriteFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Subcomponent;

import unnamed.SchedulerModule;

@RefreshScope
@Subcomponent(modules = {ComicFavoriteModule.class, SchedulerModule.class})
public interface ComicFavoriteComponent {
    void inject(ComicFavoriteFragment fragment);
}
