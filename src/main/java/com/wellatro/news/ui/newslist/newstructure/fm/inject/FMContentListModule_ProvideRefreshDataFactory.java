/*
 * Dagger factory for the content list RefreshData. get, provideInstance and
 * proxyProvideRefreshData chain down to the module's provideRefreshData, with the result passed to
 * NonNullChecker.checkNotNull.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.inject;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class FMContentListModule_ProvideRefreshDataFactory implements Factory<RefreshData> {
  private final FMContentListModule module;

  public FMContentListModule_ProvideRefreshDataFactory(FMContentListModule module) {
    this.module = module;
  }

  @Override
  public RefreshData get() {
    // No caching happens here; each get calls emptyData with the module's uniqueId again.
    return provideInstance(module);
  }

  public static RefreshData provideInstance(FMContentListModule module) {
    return proxyProvideRefreshData(module);
  }

  public static FMContentListModule_ProvideRefreshDataFactory create(FMContentListModule module) {
    return new FMContentListModule_ProvideRefreshDataFactory(module);
  }

  public static RefreshData proxyProvideRefreshData(FMContentListModule instance) {
    return NonNullChecker.checkNotNull(instance.provideRefreshData(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
