/*
 * Supplies the channel data held by a MiguTvChannelListModule. get() and provideInstance both
 * route through proxyProvideChannelData, which calls the module's provideChannelData and passes
 * the result through NonNullChecker.checkNotNull. No value is cached, so each request re-reads the
 * module's stored field.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.inject;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class MiguTvChannelListModule_ProvideChannelDataFactory implements Factory<ChannelData> {
  private final MiguTvChannelListModule module;

  public MiguTvChannelListModule_ProvideChannelDataFactory(MiguTvChannelListModule module) {
    this.module = module;
  }

  @Override
  public ChannelData get() {
    return provideInstance(module);
  }

  /**
   * Static form lets callers obtain the value from a module without first creating a factory
   * object.
   */
  public static ChannelData provideInstance(MiguTvChannelListModule module) {
    return proxyProvideChannelData(module);
  }

  public static MiguTvChannelListModule_ProvideChannelDataFactory create(
      MiguTvChannelListModule module) {
    return new MiguTvChannelListModule_ProvideChannelDataFactory(module);
  }

  public static ChannelData proxyProvideChannelData(MiguTvChannelListModule instance) {
    return NonNullChecker.checkNotNull(instance.provideChannelData(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
