/*
 * Adapts MiguHistoryModule.provideContext to a Factory: get, provideInstance and
 * proxyProvideContext each pass straight down to the module call, which runs again on every get
 * with no caching here.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.inject;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MiguHistoryModule_ProvideContextFactory implements Factory<Context> {
  private final MiguHistoryModule module;

  public MiguHistoryModule_ProvideContextFactory(MiguHistoryModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }

  public static Context provideInstance(MiguHistoryModule module) {
    return proxyProvideContext(module);
  }

  public static MiguHistoryModule_ProvideContextFactory create(MiguHistoryModule module) {
    return new MiguHistoryModule_ProvideContextFactory(module);
  }

  /**
   * Rejects a null context with NullPointerException and the message below; under the component's
   * DoubleCheck wrapper this runs only on the first use.
   */
  public static Context proxyProvideContext(MiguHistoryModule instance) {
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
