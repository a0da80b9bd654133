/*
 * Supplies the module's Context to the injector. get() calls provideInstance, which calls
 * proxyProvideContext. That method reads provideContext() and hands the result to
 * NonNullChecker.checkNotNull with a message that null may not be returned.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.inject;

import android.content.Context;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class ThemeDiscoverListModule_ProvideContextFactory implements Factory<Context> {
  private final ThemeDiscoverListModule module;

  public ThemeDiscoverListModule_ProvideContextFactory(ThemeDiscoverListModule module) {
    this.module = module;
  }

  public static ThemeDiscoverListModule_ProvideContextFactory create(ThemeDiscoverListModule module) {
    return new ThemeDiscoverListModule_ProvideContextFactory(module);
  }

  public static Context proxyProvideContext(ThemeDiscoverListModule instance) {
    return NonNullChecker.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Delegates on every call and caches nothing, so each call reads the module again.
   */
  @Override
  public Context get() {
    return provideInstance(module);
  }

  public static Context provideInstance(ThemeDiscoverListModule module) {
    return proxyProvideContext(module);
  }
}
