/*
 * Hands out RefreshData from a PushHistoryModule. get() and provideInstance both lead to
 * proxyProvideRefreshData, which calls the module's provideRefreshData and passes the result to
 * NonNullChecker.checkNotNull with a message stating that a non-@Nullable @Provides method may not
 * return null.
 */
package com.wellatro.news.ui.newslist.newstructure.pushhistory.inject;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class PushHistoryModule_ProvideRefreshDataFactory implements Factory<RefreshData> {
  private final PushHistoryModule module;

  public PushHistoryModule_ProvideRefreshDataFactory(PushHistoryModule module) {
    this.module = module;
  }

  /**
   * Each call reaches provideRefreshData anew, so any reuse of one instance has to come from the
   * scope and not from this class.
   */
  @Override
  public RefreshData get() {
    return provideInstance(module);
  }

  public static RefreshData provideInstance(PushHistoryModule module) {
    return proxyProvideRefreshData(module);
  }

  public static PushHistoryModule_ProvideRefreshDataFactory create(PushHistoryModule module) {
    return new PushHistoryModule_ProvideRefreshDataFactory(module);
  }

  public static RefreshData proxyProvideRefreshData(PushHistoryModule instance) {
    return NonNullChecker.checkNotNull(instance.provideRefreshData(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
