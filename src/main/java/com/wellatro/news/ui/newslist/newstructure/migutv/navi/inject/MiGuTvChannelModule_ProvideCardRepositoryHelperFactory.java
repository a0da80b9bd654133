/*
 * Adapts the module's provideCardRepositoryHelper method into a Dagger Factory so the graph can
 * obtain a GenericCardRepositoryHelper on demand. get() delegates to provideInstance, which
 * delegates to the proxy, so all three paths end in the same module call.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.navi.inject;

import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class MiGuTvChannelModule_ProvideCardRepositoryHelperFactory implements Factory<GenericCardRepositoryHelper> {
  private final MiGuTvChannelModule module;

  public MiGuTvChannelModule_ProvideCardRepositoryHelperFactory(MiGuTvChannelModule module) {
    this.module = module;
  }

  public static MiGuTvChannelModule_ProvideCardRepositoryHelperFactory create(
      MiGuTvChannelModule module) {
    return new MiGuTvChannelModule_ProvideCardRepositoryHelperFactory(module);
  }

  public static GenericCardRepositoryHelper provideInstance(MiGuTvChannelModule module) {
    return proxyProvideCardRepositoryHelper(module);
  }

  public static GenericCardRepositoryHelper proxyProvideCardRepositoryHelper(
      MiGuTvChannelModule module) {
    // The module's result goes to NonNullChecker.checkNotNull together with a message for the null
    // case, and that call's return value is what callers receive.
    return NonNullChecker.checkNotNull(module.provideCardRepositoryHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GenericCardRepositoryHelper get() {
    return provideInstance(module);
  }
}
