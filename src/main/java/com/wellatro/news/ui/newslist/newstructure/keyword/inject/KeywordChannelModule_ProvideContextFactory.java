/*
 * Supplies the module's context: get() calls provideInstance, which calls proxyProvideContext.
 * That method reads provideContext and passes the result to NonNullChecker.checkNotNull with the
 * null-return message. The static methods let callers obtain the value without holding a factory
 * instance.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.inject;

import android.content.Context;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class KeywordChannelModule_ProvideContextFactory
    implements Factory<Context> {
  private final KeywordChannelModule module;

  public KeywordChannelModule_ProvideContextFactory(KeywordChannelModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }

  public static Context provideInstance(KeywordChannelModule module) {
    return proxyProvideContext(module);
  }

  public static KeywordChannelModule_ProvideContextFactory create(KeywordChannelModule module) {
    return new KeywordChannelModule_ProvideContextFactory(module);
  }

  public static Context proxyProvideContext(KeywordChannelModule instance) {
    return NonNullChecker.checkNotNull(
        instance.provideContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
