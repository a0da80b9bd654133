/*
 * Dagger factory for ComicChapterActionHelper that holds providers for the Context and the
 * ComicAlbum. get() delegates to provideInstance, which calls each provider once per helper, so
 * every call yields a new instance. create suits callers that hold providers, and
 * newComicChapterActionHelper suits callers that already hold plain values.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.helper;

import android.content.Context;

import com.wellatro.news.data.comic.ComicAlbum;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComicChapterActionHelper_Factory implements Factory<ComicChapterActionHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<ComicAlbum> comicAlbumProvider;

  public ComicChapterActionHelper_Factory(
      Provider<Context> contextProvider, Provider<ComicAlbum> comicAlbumProvider) {
    this.contextProvider = contextProvider;
    this.comicAlbumProvider = comicAlbumProvider;
  }

  @Override
  public ComicChapterActionHelper get() {
    return provideInstance(contextProvider, comicAlbumProvider);
  }

  public static ComicChapterActionHelper provideInstance(
      Provider<Context> contextProvider, Provider<ComicAlbum> comicAlbumProvider) {
    // No presenter is supplied here, so callers still need to call setPresenter before using the
    // history methods.
    return new ComicChapterActionHelper(contextProvider.get(), comicAlbumProvider.get());
  }

  public static ComicChapterActionHelper_Factory create(
      Provider<Context> contextProvider, Provider<ComicAlbum> comicAlbumProvider) {
    return new ComicChapterActionHelper_Factory(contextProvider, comicAlbumProvider);
  }

  public static ComicChapterActionHelper newComicChapterActionHelper(
      Context context, ComicAlbum comicAlbum) {
    return new ComicChapterActionHelper(context, comicAlbum);
  }
}
