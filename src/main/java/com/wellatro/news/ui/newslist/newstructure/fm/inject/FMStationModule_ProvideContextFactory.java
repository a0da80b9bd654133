/*
 * Supplies a Context to the dependency graph by asking an FMStationModule for it whenever get() is
 * called. get() and provideInstance both lead to proxyProvideContext. That method passes the
 * module's provideContext result to NonNullChecker.checkNotNull along with a message saying null
 * may not be returned. Nothing is cached, so every call asks the module again.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.inject;

import android.content.Context;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class FMStationModule_ProvideContextFactory implements Factory<Context> {
  private final FMStationModule module;

  public FMStationModule_ProvideContextFactory(FMStationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }

  public static FMStationModule_ProvideContextFactory create(FMStationModule module) {
    return new FMStationModule_ProvideContextFactory(module);
  }

  public static Context provideInstance(FMStationModule module) {
    return proxyProvideContext(module);
  }

  public static Context proxyProvideContext(FMStationModule instance) {
    return NonNullChecker.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
