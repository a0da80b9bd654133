package com.wellatro.news.ui.newslist.newstructure.comic.content;

import com.wellatro.news.ui.newslist.newstructure.common.inject.ActivityScope;

import dagger.Subcomponent;

/**
 * The comic reader page, which keeps the user's reading history.
 */
@ActivityScope
@Subcomponent(modules = ComicWebReaderModule.class)
public interface ComicWebReaderComponent {

    void inject(ComicWebReaderActivity activity);
}
