/*
 * Hands out the context held by a UGCModule. get and the static provideInstance both lead to
 * proxyProvideContext, which calls the module and passes the result through
 * NonNullChecker.checkNotNull with a message about null returns.
 */
package com.wellatro.news.ui.newslist.newstructure.ugc.inject;

import android.content.Context;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class UGCModule_ProvideContextFactory implements Factory<Context> {
  private final UGCModule module;

  public UGCModule_ProvideContextFactory(UGCModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // No caching here, so every call asks the module again.
    return provideInstance(module);
  }

  public static Context provideInstance(UGCModule module) {
    return proxyProvideContext(module);
  }

  public static UGCModule_ProvideContextFactory create(UGCModule module) {
    return new UGCModule_ProvideContextFactory(module);
  }

  public static Context proxyProvideContext(UGCModule instance) {
    return NonNullChecker.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
