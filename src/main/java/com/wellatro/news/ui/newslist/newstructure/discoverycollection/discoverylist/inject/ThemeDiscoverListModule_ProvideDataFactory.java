/*
 * Supplies the GetThemeDiscoverListData held by ThemeDiscoverListModule. get() goes through
 * provideInstance to proxyProvideData, which calls provideData() and passes the value to
 * NonNullChecker.checkNotNull. The accompanying message says a non-@Nullable method may not return
 * null.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.inject;

import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation.GetThemeDiscoverListData;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class ThemeDiscoverListModule_ProvideDataFactory implements Factory<GetThemeDiscoverListData> {
  private final ThemeDiscoverListModule module;

  public ThemeDiscoverListModule_ProvideDataFactory(ThemeDiscoverListModule module) {
    this.module = module;
  }

  public static ThemeDiscoverListModule_ProvideDataFactory create(ThemeDiscoverListModule module) {
    return new ThemeDiscoverListModule_ProvideDataFactory(module);
  }

  public static GetThemeDiscoverListData proxyProvideData(ThemeDiscoverListModule instance) {
    return NonNullChecker.checkNotNull(instance.provideData(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * No caching happens here, so each call asks the module for the stored data again.
   */
  @Override
  public GetThemeDiscoverListData get() {
    return provideInstance(module);
  }

  public static GetThemeDiscoverListData provideInstance(ThemeDiscoverListModule module) {
    return proxyProvideData(module);
  }
}
