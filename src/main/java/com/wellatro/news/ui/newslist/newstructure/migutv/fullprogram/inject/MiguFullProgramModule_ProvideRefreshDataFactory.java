/*
 * Adapts MiguFullProgramModule.provideRefreshData to the container's Factory interface. get()
 * calls provideInstance, then the proxy, which asks the module for the data and checks the result
 * with NonNullChecker.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.inject;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class MiguFullProgramModule_ProvideRefreshDataFactory implements Factory<RefreshData> {
  private final MiguFullProgramModule module;

  public MiguFullProgramModule_ProvideRefreshDataFactory(MiguFullProgramModule module) {
    this.module = module;
  }

  public static MiguFullProgramModule_ProvideRefreshDataFactory create(
      MiguFullProgramModule module) {
    return new MiguFullProgramModule_ProvideRefreshDataFactory(module);
  }

  public static RefreshData provideInstance(MiguFullProgramModule module) {
    return proxyProvideRefreshData(module);
  }

  /**
   * The module builds a fresh empty RefreshData from its uniqueId on each call, so every call here
   * yields a new object.
   */
  public static RefreshData proxyProvideRefreshData(MiguFullProgramModule instance) {
    return NonNullChecker.checkNotNull(instance.provideRefreshData(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Keeps only the module, so no RefreshData is stored between calls.
   */
  @Override
  public RefreshData get() {
    return provideInstance(module);
  }
}
