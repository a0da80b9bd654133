/*
 * Dagger factory that hands out the Context held by a TalkFeedModule. Each get() calls the
 * module's provideContext. NonNullChecker then rejects a null result with the given message,
 * because the binding is not marked @Nullable.
 */
package com.wellatro.news.ui.newslist.newstructure.talk.domain.inject;

import android.content.Context;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class TalkFeedModule_ProvideContextFactory implements Factory<Context> {
  private final TalkFeedModule module;

  public TalkFeedModule_ProvideContextFactory(TalkFeedModule module) {
    this.module = module;
  }

  public static TalkFeedModule_ProvideContextFactory create(TalkFeedModule module) {
    return new TalkFeedModule_ProvideContextFactory(module);
  }

  /**
   * Delegates to the proxy so that both paths share the null check.
   */
  public static Context provideInstance(TalkFeedModule module) {
    return proxyProvideContext(module);
  }

  public static Context proxyProvideContext(TalkFeedModule instance) {
    return NonNullChecker.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }
}
