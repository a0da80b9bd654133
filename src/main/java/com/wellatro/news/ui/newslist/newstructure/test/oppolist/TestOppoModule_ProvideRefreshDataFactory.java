/*
 * Dagger factory that returns the RefreshData built by TestOppoModule, passing each result through
 * NonNullChecker.check along with a message about null returns.
 */
package com.wellatro.news.ui.newslist.newstructure.test.oppolist;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class TestOppoModule_ProvideRefreshDataFactory implements Factory<RefreshData> {
  /**
   * The module whose provideRefreshData() builds the value on every get().
   */
  private final TestOppoModule module;

  public TestOppoModule_ProvideRefreshDataFactory(TestOppoModule module) {
    this.module = module;
  }

  @Override
  public RefreshData get() {
    // No caching here; each call goes back to the module and RefreshData.fromAdTestData().
    return provideInstance(module);
  }

  public static TestOppoModule_ProvideRefreshDataFactory create(TestOppoModule module) {
    return new TestOppoModule_ProvideRefreshDataFactory(module);
  }

  public static RefreshData provideInstance(TestOppoModule module) {
    // Delegates to the proxy so every path shares the same null check.
    return proxyProvideRefreshData(module);
  }

  public static RefreshData proxyProvideRefreshData(TestOppoModule instance) {
    // The message names the rule that a non-@Nullable @Provides method may not return null.
    return NonNullChecker.check(
        instance.provideRefreshData(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
