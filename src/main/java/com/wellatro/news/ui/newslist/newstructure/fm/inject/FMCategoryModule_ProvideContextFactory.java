/*
 * Dagger factory for the category Context. get goes through provideInstance and then
 * proxyProvideContext, which calls the module's provideContext and passes the result to
 * NonNullChecker.checkNotNull, because that provider is not marked @Nullable.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.inject;

import android.content.Context;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class FMCategoryModule_ProvideContextFactory implements Factory<Context> {
  private final FMCategoryModule module;

  public FMCategoryModule_ProvideContextFactory(FMCategoryModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }

  public static Context provideInstance(FMCategoryModule module) {
    return proxyProvideContext(module);
  }

  /**
   * create only wraps the module, and nothing is read from it until get is called.
   */
  public static FMCategoryModule_ProvideContextFactory create(FMCategoryModule module) {
    return new FMCategoryModule_ProvideContextFactory(module);
  }

  public static Context proxyProvideContext(FMCategoryModule instance) {
    return NonNullChecker.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
