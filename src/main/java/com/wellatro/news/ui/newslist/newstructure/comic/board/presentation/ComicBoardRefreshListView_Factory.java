/*
 * Dagger factory that builds the comic board list view from a Context provider, then injects its
 * adapter through the setter, and returns a new view on each get().
 */
package com.wellatro.news.ui.newslist.newstructure.comic.board.presentation;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComicBoardRefreshListView_Factory implements Factory<ComicBoardRefreshListView> {
  private final Provider<Context> contextProvider;

  private final Provider<ComicBoardAdapter> adapterProvider;

  public ComicBoardRefreshListView_Factory(Provider<Context> contextProvider,
      Provider<ComicBoardAdapter> adapterProvider) {
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public ComicBoardRefreshListView get() {
    return provideInstance(contextProvider, adapterProvider);
  }

  public static ComicBoardRefreshListView_Factory create(Provider<Context> contextProvider,
      Provider<ComicBoardAdapter> adapterProvider) {
    return new ComicBoardRefreshListView_Factory(contextProvider, adapterProvider);
  }

  /**
   * Builds only the view; the adapter setter is not called here, so the caller must attach the
   * adapter.
   */
  public static ComicBoardRefreshListView newComicBoardRefreshListView(Context context) {
    return new ComicBoardRefreshListView(context);
  }

  public static ComicBoardRefreshListView provideInstance(Provider<Context> contextProvider,
      Provider<ComicBoardAdapter> adapterProvider) {
    // Construction comes before adapter injection, so the view's layout manager and spacing are in
    // place before setAdapter runs.
    ComicBoardRefreshListView instance = new ComicBoardRefreshListView(contextProvider.get());
    ComicBoardRefreshListView_MembersInjector.injectSetRefreshAdapter(instance, adapterProvider.get());
    return instance;
  }
}
