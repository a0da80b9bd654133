/*
 * Supplies the RefreshData that the module derives from its ChannelData. The call runs from get()
 * through provideInstance to the proxy method, and NonNullChecker rejects a null result.
 */
package com.wellatro.news.ui.newslist.newstructure.channel;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class ChannelModule_ProvideRefreshDataFactory implements Factory<RefreshData> {
  private final ChannelModule module;
  
  public ChannelModule_ProvideRefreshDataFactory(ChannelModule module) {
    this.module = module;
  }
  
  public static ChannelModule_ProvideRefreshDataFactory create(ChannelModule module) {
    return new ChannelModule_ProvideRefreshDataFactory(module);
  }
  
  public static RefreshData provideInstance(ChannelModule module) {
    return proxyProvideRefreshData(module);
  }
  
  public static RefreshData proxyProvideRefreshData(ChannelModule module) {
    // Each call reaches module.provideRefreshData, which runs RefreshData.fromChannelData again.
    // This factory keeps no instance between calls.
    return NonNullChecker.checkNotNull(module.provideRefreshData(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public RefreshData get() {
    return provideInstance(this.module);
  }
}
