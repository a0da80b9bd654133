/*
 * Supplies the rank list id string held by a ComicBoardModule. Each get() calls the module's
 * provideRankListId anew. A null id fails at once in Preconditions.checkNotNull instead of
 * reaching ComicBoardPresenter, which DaggerComicBoardComponent feeds from this factory.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.board.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComicBoardModule_ProvideRankListIdFactory implements Factory<String> {
  private final ComicBoardModule module;

  public ComicBoardModule_ProvideRankListIdFactory(ComicBoardModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static ComicBoardModule_ProvideRankListIdFactory create(ComicBoardModule module) {
    return new ComicBoardModule_ProvideRankListIdFactory(module);
  }

  public static String provideInstance(ComicBoardModule module) {
    return proxyProvideRankListId(module);
  }

  public static String proxyProvideRankListId(ComicBoardModule instance) {
    return Preconditions.checkNotNull(
        instance.provideRankListId(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
