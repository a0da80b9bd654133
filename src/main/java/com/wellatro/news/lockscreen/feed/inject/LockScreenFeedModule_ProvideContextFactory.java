/*
 * Produces the Context for injection by delegating to LockScreenFeedModule.provideContext. get
 * calls provideInstance, which calls the static proxy. The proxy wraps the module's value in
 * NonNullChecker.checkNotNull with a message stating that a non-@Nullable provider may not return
 * null.
 */
package com.wellatro.news.lockscreen.feed.inject;

import android.content.Context;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class LockScreenFeedModule_ProvideContextFactory implements Factory<Context> {
  private final LockScreenFeedModule module;

  public LockScreenFeedModule_ProvideContextFactory(LockScreenFeedModule module) {
    this.module = module;
  }

  public static LockScreenFeedModule_ProvideContextFactory create(LockScreenFeedModule module) {
    return new LockScreenFeedModule_ProvideContextFactory(module);
  }

  public static Context provideInstance(LockScreenFeedModule module) {
    return proxyProvideContext(module);
  }

  public static Context proxyProvideContext(LockScreenFeedModule instance) {
    return NonNullChecker.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }
}
