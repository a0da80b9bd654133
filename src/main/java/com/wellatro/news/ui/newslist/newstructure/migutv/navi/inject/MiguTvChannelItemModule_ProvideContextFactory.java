/*
 * Exposes MiguTvChannelItemModule.provideContext as a Dagger Factory, with get() routed through
 * provideInstance to the proxy.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.navi.inject;

import android.content.Context;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class MiguTvChannelItemModule_ProvideContextFactory implements Factory<Context> {
  private final MiguTvChannelItemModule module;

  public MiguTvChannelItemModule_ProvideContextFactory(MiguTvChannelItemModule module) {
    this.module = module;
  }

  public static MiguTvChannelItemModule_ProvideContextFactory create(
      MiguTvChannelItemModule module) {
    return new MiguTvChannelItemModule_ProvideContextFactory(module);
  }

  public static Context provideInstance(MiguTvChannelItemModule module) {
    return proxyProvideContext(module);
  }

  public static Context proxyProvideContext(MiguTvChannelItemModule module) {
    // As with the other module values, the Context is passed to NonNullChecker.checkNotNull
    // together with a message describing the null case.
    return NonNullChecker.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call reaches the module again, returning the same stored Context.
   */
  @Override
  public Context get() {
    return provideInstance(module);
  }
}
