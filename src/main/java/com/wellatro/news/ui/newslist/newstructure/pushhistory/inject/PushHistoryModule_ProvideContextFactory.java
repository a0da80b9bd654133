/*
 * Hands out the Context held by a PushHistoryModule. get() and provideInstance both route through
 * proxyProvideContext, which calls the module's provideContext and passes the result to
 * NonNullChecker.checkNotNull with a message forbidding null from a non-@Nullable provider.
 */
package com.wellatro.news.ui.newslist.newstructure.pushhistory.inject;

import android.content.Context;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class PushHistoryModule_ProvideContextFactory implements Factory<Context> {
  private final PushHistoryModule module;

  public PushHistoryModule_ProvideContextFactory(PushHistoryModule module) {
    this.module = module;
  }

  /**
   * Asks the module on every request and keeps nothing itself.
   */
  @Override
  public Context get() {
    return provideInstance(module);
  }

  public static Context provideInstance(PushHistoryModule module) {
    return proxyProvideContext(module);
  }

  public static PushHistoryModule_ProvideContextFactory create(PushHistoryModule module) {
    return new PushHistoryModule_ProvideContextFactory(module);
  }

  public static Context proxyProvideContext(PushHistoryModule instance) {
    return NonNullChecker.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
