/*
 * Supplies RefreshData to the dependency graph by calling FMStationModule.provideRefreshData on
 * every get(). The call path runs from get() through provideInstance to proxyProvideRefreshData.
 * That last step passes the module's result through NonNullChecker.checkNotNull with a null-return
 * message.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.inject;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class FMStationModule_ProvideRefreshDataFactory implements Factory<RefreshData> {
  /**
   * Kept for the factory's lifetime; the factory holds no instance, so each get() calls
   * provideRefreshData on it again.
   */
  private final FMStationModule module;

  public FMStationModule_ProvideRefreshDataFactory(FMStationModule module) {
    this.module = module;
  }

  @Override
  public RefreshData get() {
    return provideInstance(module);
  }

  public static FMStationModule_ProvideRefreshDataFactory create(FMStationModule module) {
    return new FMStationModule_ProvideRefreshDataFactory(module);
  }

  public static RefreshData provideInstance(FMStationModule module) {
    return proxyProvideRefreshData(module);
  }

  public static RefreshData proxyProvideRefreshData(FMStationModule instance) {
    return NonNullChecker.checkNotNull(instance.provideRefreshData(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
