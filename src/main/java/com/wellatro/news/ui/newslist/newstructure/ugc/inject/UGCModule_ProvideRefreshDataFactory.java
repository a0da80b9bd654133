/*
 * Hands out the RefreshData built by UGCModule from its channel. get and the static
 * provideInstance both lead to proxyProvideRefreshData, which passes the module's result through
 * NonNullChecker.checkNotNull.
 */
package com.wellatro.news.ui.newslist.newstructure.ugc.inject;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class UGCModule_ProvideRefreshDataFactory implements Factory<RefreshData> {
  private final UGCModule module;

  public UGCModule_ProvideRefreshDataFactory(UGCModule module) {
    this.module = module;
  }

  @Override
  public RefreshData get() {
    // Every call runs RefreshData.fromUgcData again through the module, and nothing is cached
    // here.
    return provideInstance(module);
  }

  public static RefreshData provideInstance(UGCModule module) {
    return proxyProvideRefreshData(module);
  }

  public static UGCModule_ProvideRefreshDataFactory create(UGCModule module) {
    return new UGCModule_ProvideRefreshDataFactory(module);
  }

  public static RefreshData proxyProvideRefreshData(UGCModule instance) {
    return NonNullChecker.checkNotNull(instance.provideRefreshData(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
