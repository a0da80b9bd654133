/*
 * Wraps MiguTvChannelItemModule.provideChannelData as a Dagger Factory; get(), provideInstance and
 * the proxy all end in that single call, and the factory holds only the module reference.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.navi.inject;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class MiguTvChannelItemModule_ProvideChannelDataFactory implements Factory<ChannelData> {
  private final MiguTvChannelItemModule module;

  public MiguTvChannelItemModule_ProvideChannelDataFactory(MiguTvChannelItemModule module) {
    this.module = module;
  }

  public static MiguTvChannelItemModule_ProvideChannelDataFactory create(
      MiguTvChannelItemModule module) {
    return new MiguTvChannelItemModule_ProvideChannelDataFactory(module);
  }

  public static ChannelData provideInstance(MiguTvChannelItemModule module) {
    return proxyProvideChannelData(module);
  }

  public static ChannelData proxyProvideChannelData(MiguTvChannelItemModule module) {
    // The stored ChannelData goes through NonNullChecker.checkNotNull with the message for a null
    // result, and that call's return value is handed on.
    return NonNullChecker.checkNotNull(module.provideChannelData(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Calls the module anew each time; this class caches nothing, so any scoping happens outside it.
   */
  @Override
  public ChannelData get() {
    return provideInstance(module);
  }
}
