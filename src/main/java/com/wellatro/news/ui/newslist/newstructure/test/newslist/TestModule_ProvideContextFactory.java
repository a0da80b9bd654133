/*
 * Provides the Context held by a TestModule for injection. get and provideInstance both call the
 * module's provideContext and pass the result through NonNullChecker.checkNotNull, with a message
 * that a non-@Nullable @Provides method cannot return null.
 */
package com.wellatro.news.ui.newslist.newstructure.test.newslist;

import android.content.Context;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class TestModule_ProvideContextFactory implements Factory<Context> {
  private final TestModule module;

  public TestModule_ProvideContextFactory(TestModule module) {
    this.module = module;
  }

  public static TestModule_ProvideContextFactory create(TestModule module) {
    return new TestModule_ProvideContextFactory(module);
  }

  public static Context provideInstance(TestModule module) {
    return proxyProvideContext(module);
  }

  public static Context proxyProvideContext(TestModule instance) {
    return NonNullChecker.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }
}
