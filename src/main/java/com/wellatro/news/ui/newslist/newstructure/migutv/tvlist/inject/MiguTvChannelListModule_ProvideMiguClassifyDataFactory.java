/*
 * Supplies the MiguClassify object held by a MiguTvChannelListModule. get() calls provideInstance,
 * which calls proxyProvideMiguClassifyData. That method invokes the module's
 * provideMiguClassifyData and wraps the result in NonNullChecker.checkNotNull. The factory keeps
 * only the module reference and re-reads the module on every request.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.inject;

import com.wellatro.news.ui.migu.MiguClassify;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class MiguTvChannelListModule_ProvideMiguClassifyDataFactory implements Factory<MiguClassify> {
  private final MiguTvChannelListModule module;

  public MiguTvChannelListModule_ProvideMiguClassifyDataFactory(MiguTvChannelListModule module) {
    this.module = module;
  }

  @Override
  public MiguClassify get() {
    return provideInstance(module);
  }

  /**
   * Static route that lets other code share the same lookup without holding a factory instance.
   */
  public static MiguClassify provideInstance(MiguTvChannelListModule module) {
    return proxyProvideMiguClassifyData(module);
  }

  public static MiguTvChannelListModule_ProvideMiguClassifyDataFactory create(
      MiguTvChannelListModule module) {
    return new MiguTvChannelListModule_ProvideMiguClassifyDataFactory(module);
  }

  public static MiguClassify proxyProvideMiguClassifyData(MiguTvChannelListModule instance) {
    return NonNullChecker.checkNotNull(instance.provideMiguClassifyData(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
