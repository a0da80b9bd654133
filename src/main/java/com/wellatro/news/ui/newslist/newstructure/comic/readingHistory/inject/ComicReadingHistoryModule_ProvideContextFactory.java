/*
 * Supplies the module's Context. get calls provideInstance, which calls proxyProvideContext, which
 * calls provideContext on the module and hands the result to NonNullChecker.checkNotNull with a
 * message forbidding null from a non-@Nullable @Provides method.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.inject;

import android.content.Context;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class ComicReadingHistoryModule_ProvideContextFactory implements Factory<Context> {
  private final ComicReadingHistoryModule module;

  public ComicReadingHistoryModule_ProvideContextFactory(ComicReadingHistoryModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }

  /**
   * Static, so the value can be obtained without creating a factory instance.
   */
  public static Context provideInstance(ComicReadingHistoryModule module) {
    return proxyProvideContext(module);
  }

  public static ComicReadingHistoryModule_ProvideContextFactory create(
      ComicReadingHistoryModule module) {
    return new ComicReadingHistoryModule_ProvideContextFactory(module);
  }

  public static Context proxyProvideContext(ComicReadingHistoryModule instance) {
    return NonNullChecker.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
