/*
 * Dagger factory for the unqualified String binding, which is fromId. get delegates through
 * provideInstance to proxyProvideFromId, which reads it from the module.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.inject;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class FMContentListModule_ProvideFromIdFactory implements Factory<String> {
  private final FMContentListModule module;

  public FMContentListModule_ProvideFromIdFactory(FMContentListModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(FMContentListModule module) {
    return proxyProvideFromId(module);
  }

  public static FMContentListModule_ProvideFromIdFactory create(FMContentListModule module) {
    return new FMContentListModule_ProvideFromIdFactory(module);
  }

  public static String proxyProvideFromId(FMContentListModule instance) {
    // A fromId passed to the module constructor reaches NonNullChecker.checkNotNull here on each
    // get, not when the module is built.
    return NonNullChecker.checkNotNull(instance.provideFromId(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
