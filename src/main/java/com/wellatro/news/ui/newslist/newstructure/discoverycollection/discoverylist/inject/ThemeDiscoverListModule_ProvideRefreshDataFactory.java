/*
 * Supplies RefreshData from ThemeDiscoverListModule. get() reaches proxyProvideRefreshData through
 * provideInstance. Because provideRefreshData() builds a new empty RefreshData each time, every
 * get() yields a new object, which is then passed through NonNullChecker.checkNotNull.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.inject;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class ThemeDiscoverListModule_ProvideRefreshDataFactory implements
    Factory<RefreshData> {
  private final ThemeDiscoverListModule module;

  public ThemeDiscoverListModule_ProvideRefreshDataFactory(ThemeDiscoverListModule module) {
    this.module = module;
  }

  public static ThemeDiscoverListModule_ProvideRefreshDataFactory create(ThemeDiscoverListModule module) {
    return new ThemeDiscoverListModule_ProvideRefreshDataFactory(module);
  }

  public static RefreshData proxyProvideRefreshData(ThemeDiscoverListModule instance) {
    return NonNullChecker.checkNotNull(instance.provideRefreshData(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Nothing is kept between calls.
   */
  @Override public RefreshData get() {
    return provideInstance(module);
  }

  public static RefreshData provideInstance(ThemeDiscoverListModule module) {
    return proxyProvideRefreshData(module);
  }
}
