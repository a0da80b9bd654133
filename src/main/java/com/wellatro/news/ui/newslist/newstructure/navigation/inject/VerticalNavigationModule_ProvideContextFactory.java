/*
 * Dagger factory that gets the Android Context from VerticalNavigationModule. get() goes through
 * provideInstance to proxyProvideContext, which calls the module and rejects a null result.
 */
package com.wellatro.news.ui.newslist.newstructure.navigation.inject;

import android.content.Context;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class VerticalNavigationModule_ProvideContextFactory implements Factory<Context> {
  private final VerticalNavigationModule module;

  public VerticalNavigationModule_ProvideContextFactory(VerticalNavigationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }

  public static VerticalNavigationModule_ProvideContextFactory create(
      VerticalNavigationModule module) {
    return new VerticalNavigationModule_ProvideContextFactory(module);
  }

  public static Context provideInstance(VerticalNavigationModule module) {
    return proxyProvideContext(module);
  }

  /**
   * A null from provideContext causes an error with the message below instead of passing null to
   * the adapter or list view.
   */
  public static Context proxyProvideContext(VerticalNavigationModule instance) {
    return NonNullChecker.checkNotNullWithMessage(
        instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
