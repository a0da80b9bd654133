/*
 * Adapts MiguFullProgramModule.provideChannelData to the container's Factory interface. get() goes
 * through provideInstance to the proxy, which calls the module and passes the result to
 * NonNullChecker.checkNotNull before returning it.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.inject;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class MiguFullProgramModule_ProvideChannelDataFactory implements Factory<ChannelData> {
  private final MiguFullProgramModule module;

  public MiguFullProgramModule_ProvideChannelDataFactory(MiguFullProgramModule module) {
    this.module = module;
  }

  public static MiguFullProgramModule_ProvideChannelDataFactory create(
      MiguFullProgramModule module) {
    return new MiguFullProgramModule_ProvideChannelDataFactory(module);
  }

  public static ChannelData provideInstance(MiguFullProgramModule module) {
    return proxyProvideChannelData(module);
  }

  public static ChannelData proxyProvideChannelData(MiguFullProgramModule instance) {
    return NonNullChecker.checkNotNull(instance.provideChannelData(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * No caching: each call asks the module again, which returns the same stored object.
   */
  @Override
  public ChannelData get() {
    return provideInstance(module);
  }
}
