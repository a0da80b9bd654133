/*
 * Dagger factory that turns VerticalNavigationModule's navigation data into a provider for the
 * presenter. get() calls provideInstance, which goes through proxyProvideVerticalNavigationData to
 * the module's method.
 */
package com.wellatro.news.ui.newslist.newstructure.navigation.inject;

import com.wellatro.news.ui.newslist.newstructure.navigation.presentation.VerticalNavigationData;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class VerticalNavigationModule_ProvideVerticalNavigationDataFactory
    implements Factory<VerticalNavigationData> {
  private final VerticalNavigationModule module;

  public VerticalNavigationModule_ProvideVerticalNavigationDataFactory(
      VerticalNavigationModule module) {
    this.module = module;
  }

  @Override
  public VerticalNavigationData get() {
    return provideInstance(module);
  }

  public static VerticalNavigationModule_ProvideVerticalNavigationDataFactory create(
      VerticalNavigationModule module) {
    return new VerticalNavigationModule_ProvideVerticalNavigationDataFactory(module);
  }

  /**
   * Static form of get(), for callers that hold the module but not a factory.
   */
  public static VerticalNavigationData provideInstance(VerticalNavigationModule module) {
    return proxyProvideVerticalNavigationData(module);
  }

  /**
   * Fails with the message below when provideVerticalNavigationData returns null, so the presenter
   * never receives null data.
   */
  public static VerticalNavigationData proxyProvideVerticalNavigationData(
      VerticalNavigationModule instance) {
    return NonNullChecker.checkNotNullWithMessage(
        instance.provideVerticalNavigationData(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
