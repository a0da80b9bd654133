/*
 * Dagger factory for the category RefreshData. get, provideInstance and proxyProvideRefreshData
 * form a chain that ends in the module's provideRefreshData, and the result goes through
 * NonNullChecker.checkNotNull.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.inject;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class FMCategoryModule_ProvideRefreshDataFactory implements Factory<RefreshData> {
  private final FMCategoryModule module;

  public FMCategoryModule_ProvideRefreshDataFactory(FMCategoryModule module) {
    this.module = module;
  }

  @Override
  public RefreshData get() {
    // This factory caches nothing, so each get calls provideRefreshData again and receives
    // whatever emptyData builds for the unique id on that call.
    return provideInstance(module);
  }

  public static RefreshData provideInstance(FMCategoryModule module) {
    return proxyProvideRefreshData(module);
  }

  public static FMCategoryModule_ProvideRefreshDataFactory create(FMCategoryModule module) {
    return new FMCategoryModule_ProvideRefreshDataFactory(module);
  }

  public static RefreshData proxyProvideRefreshData(FMCategoryModule instance) {
    return NonNullChecker.checkNotNull(instance.provideRefreshData(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
