/*
 * Dagger factory that builds a new ComicBoardAdapter on every get(), taking the Context from the
 * provider it was created with.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.board.presentation;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComicBoardAdapter_Factory implements Factory<ComicBoardAdapter> {
  private final Provider<Context> contextProvider;

  public ComicBoardAdapter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ComicBoardAdapter get() {
    return provideInstance(contextProvider);
  }

  public static ComicBoardAdapter_Factory create(Provider<Context> contextProvider) {
    return new ComicBoardAdapter_Factory(contextProvider);
  }

  /**
   * Builds from a Context that is already resolved, without going through any provider.
   */
  public static ComicBoardAdapter newComicBoardAdapter(Context context) {
    return new ComicBoardAdapter(context);
  }

  /**
   * The Context is fetched from the provider at call time, once per new adapter.
   */
  public static ComicBoardAdapter provideInstance(Provider<Context> contextProvider) {
    return new ComicBoardAdapter(contextProvider.get());
  }
}
