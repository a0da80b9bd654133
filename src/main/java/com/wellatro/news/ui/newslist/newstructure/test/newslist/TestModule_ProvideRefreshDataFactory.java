/*
 * Supplies RefreshData from TestModule.provideRefreshData, which returns
 * RefreshData.fromTestData(). get runs through provideInstance and proxyProvideRefreshData, and
 * proxyProvideRefreshData wraps the module's result in NonNullChecker.checkNotNull, with a message
 * that a non-@Nullable @Provides method cannot return null.
 */
package com.wellatro.news.ui.newslist.newstructure.test.newslist;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class TestModule_ProvideRefreshDataFactory implements Factory<RefreshData> {
  private final TestModule module;

  public TestModule_ProvideRefreshDataFactory(TestModule module) {
    this.module = module;
  }

  public static TestModule_ProvideRefreshDataFactory create(TestModule module) {
    return new TestModule_ProvideRefreshDataFactory(module);
  }

  public static RefreshData provideInstance(TestModule module) {
    return proxyProvideRefreshData(module);
  }

  public static RefreshData proxyProvideRefreshData(TestModule instance) {
    return NonNullChecker.checkNotNull(instance.provideRefreshData(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RefreshData get() {
    return provideInstance(module);
  }
}
