/*
 * Returns the Context stored in a MiguFavoriteModule: get, provideInstance and proxyProvideContext
 * each delegate down to module.provideContext. The result is passed through
 * NonNullChecker.checkNotNull with a message saying a non-@Nullable @Provides method cannot return
 * null.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.inject;

import android.content.Context;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class MiguFavoriteModule_ProvideContextFactory implements Factory<Context> {
  private final MiguFavoriteModule module;

  public MiguFavoriteModule_ProvideContextFactory(MiguFavoriteModule module) {
    this.module = module;
  }

  /**
   * Nothing is cached here, so each get calls the module again; single-instance behavior comes
   * from the DoubleCheck wrapper in the component.
   */
  @Override
  public Context get() {
    return provideInstance(module);
  }

  public static Context provideInstance(MiguFavoriteModule module) {
    return proxyProvideContext(module);
  }

  public static MiguFavoriteModule_ProvideContextFactory create(MiguFavoriteModule module) {
    return new MiguFavoriteModule_ProvideContextFactory(module);
  }

  public static Context proxyProvideContext(MiguFavoriteModule instance) {
    return NonNullChecker.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
