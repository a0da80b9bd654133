/*
 * Exposes the Context of a ComicBoardListModule as a Dagger Factory. Both get() and
 * provideInstance route to proxyProvideContext, which calls the module's provideContext on every
 * call. It throws if the result is null, since that method is not marked @Nullable.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.board.inject;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComicBoardListModule_ProvideContextFactory implements Factory<Context> {
  private final ComicBoardListModule module;

  public ComicBoardListModule_ProvideContextFactory(ComicBoardListModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }

  public static ComicBoardListModule_ProvideContextFactory create(ComicBoardListModule module) {
    return new ComicBoardListModule_ProvideContextFactory(module);
  }

  public static Context provideInstance(ComicBoardListModule module) {
    return proxyProvideContext(module);
  }

  public static Context proxyProvideContext(ComicBoardListModule instance) {
    return Preconditions.checkNotNull(
        instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
