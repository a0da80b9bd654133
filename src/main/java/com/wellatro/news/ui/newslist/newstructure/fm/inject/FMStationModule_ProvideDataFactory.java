/*
 * Supplies GetStationsData to the dependency graph by calling FMStationModule.provideData on every
 * get(). The call path runs from get() through provideInstance to proxyProvideData. That last step
 * passes the result through NonNullChecker.checkNotNull with a null-return message.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.inject;

import com.wellatro.news.ui.newslist.newstructure.fm.presentation.GetStationsData;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class FMStationModule_ProvideDataFactory implements Factory<GetStationsData> {
  /**
   * Kept for the factory's lifetime; the factory holds no instance, so each get() calls
   * provideData on it again.
   */
  private final FMStationModule module;

  public FMStationModule_ProvideDataFactory(FMStationModule module) {
    this.module = module;
  }

  @Override
  public GetStationsData get() {
    return provideInstance(module);
  }

  public static FMStationModule_ProvideDataFactory create(FMStationModule module) {
    return new FMStationModule_ProvideDataFactory(module);
  }

  public static GetStationsData provideInstance(FMStationModule module) {
    return proxyProvideData(module);
  }

  public static GetStationsData proxyProvideData(FMStationModule instance) {
    return NonNullChecker.checkNotNull(instance.provideData(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
