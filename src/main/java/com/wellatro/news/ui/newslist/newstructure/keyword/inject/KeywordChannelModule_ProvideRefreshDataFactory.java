/*
 * Dagger factory that supplies the RefreshData bound by KeywordChannelModule: get() goes through
 * provideInstance to proxyProvideRefreshData, which calls the module's provideRefreshData and
 * rejects a null result.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.inject;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KeywordChannelModule_ProvideRefreshDataFactory implements Factory<RefreshData> {
  private final KeywordChannelModule module;

  public KeywordChannelModule_ProvideRefreshDataFactory(KeywordChannelModule module) {
    this.module = module;
  }

  @Override
  public RefreshData get() {
    return provideInstance(module);
  }

  public static RefreshData provideInstance(KeywordChannelModule module) {
    return proxyProvideRefreshData(module);
  }

  public static KeywordChannelModule_ProvideRefreshDataFactory create(KeywordChannelModule module) {
    return new KeywordChannelModule_ProvideRefreshDataFactory(module);
  }

  public static RefreshData proxyProvideRefreshData(KeywordChannelModule instance) {
    // Preconditions.checkNotNull throws NullPointerException with this message when the module
    // returns null, because this provider is not marked @Nullable. Each get() calls the module
    // again, and nothing is cached here.
    return Preconditions.checkNotNull(instance.provideRefreshData(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
