package com.wellatro.news.ui.newslist.newstructure.comic.detail.inject;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Provides;

/**
 * Gives a tab of the comic album page the album it shows.
 */
@dagger.Module
public class ComicDetailDataModule {
    private final ComicAlbum comicAlbum;

    public ComicDetailDataModule(ComicAlbum comicAlbum) {
        this.comicAlbum = comicAlbum;
    }

    @Provides
    @RefreshScope
    public ComicAlbum providesComicAlbumData() {
        return comicAlbum;
    }
}
