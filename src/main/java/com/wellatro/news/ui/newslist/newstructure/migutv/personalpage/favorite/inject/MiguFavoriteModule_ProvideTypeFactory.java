/*
 * Returns the type string stored in a MiguFavoriteModule through the same get, provideInstance and
 * proxy chain as the context factory, passing the value through NonNullChecker.checkNotNull; no
 * result is cached here.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.inject;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class MiguFavoriteModule_ProvideTypeFactory implements Factory<String> {
  private final MiguFavoriteModule module;

  public MiguFavoriteModule_ProvideTypeFactory(MiguFavoriteModule module) {
    this.module = module;
  }

  /**
   * Each call rereads the module field, which is set only in the module's constructor, so repeated
   * calls return the same string.
   */
  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(MiguFavoriteModule module) {
    return proxyProvideType(module);
  }

  public static MiguFavoriteModule_ProvideTypeFactory create(MiguFavoriteModule module) {
    return new MiguFavoriteModule_ProvideTypeFactory(module);
  }

  public static String proxyProvideType(MiguFavoriteModule instance) {
    return NonNullChecker.checkNotNull(instance.provideType(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
