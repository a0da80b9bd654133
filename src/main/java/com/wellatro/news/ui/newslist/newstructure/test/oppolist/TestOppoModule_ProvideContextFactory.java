/*
 * Dagger factory that returns the Context held by a TestOppoModule, passing the module's result
 * through NonNullChecker.check together with a message for a null return.
 */
package com.wellatro.news.ui.newslist.newstructure.test.oppolist;

import android.content.Context;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class TestOppoModule_ProvideContextFactory implements Factory<Context> {
  /**
   * The module instance whose provideContext() is called on every get().
   */
  private final TestOppoModule module;

  public TestOppoModule_ProvideContextFactory(TestOppoModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }

  public static TestOppoModule_ProvideContextFactory create(TestOppoModule module) {
    return new TestOppoModule_ProvideContextFactory(module);
  }

  /**
   * Delegates to the proxy so the module call and the null check live in one place.
   */
  public static Context provideInstance(TestOppoModule module) {
    return proxyProvideContext(module);
  }

  public static Context proxyProvideContext(TestOppoModule instance) {
    // The message names the rule that a non-@Nullable @Provides method may not return null.
    return NonNullChecker.check(
        instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
