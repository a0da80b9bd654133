/*
 * Supplies the Android Context held by a MiguTvChannelListModule. get() delegates through
 * provideInstance to proxyProvideContext, which calls the module's provideContext and passes the
 * result to NonNullChecker.checkNotNull. Nothing is cached, so the stored context is read on each
 * request.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.inject;

import android.content.Context;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class MiguTvChannelListModule_ProvideContextFactory implements Factory<Context> {
  private final MiguTvChannelListModule module;

  public MiguTvChannelListModule_ProvideContextFactory(MiguTvChannelListModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }

  /**
   * Static route used by get(); it keeps a single code path to the module call.
   */
  public static Context provideInstance(MiguTvChannelListModule module) {
    return proxyProvideContext(module);
  }

  public static MiguTvChannelListModule_ProvideContextFactory create(
      MiguTvChannelListModule module) {
    return new MiguTvChannelListModule_ProvideContextFactory(module);
  }

  public static Context proxyProvideContext(MiguTvChannelListModule instance) {
    return NonNullChecker.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
