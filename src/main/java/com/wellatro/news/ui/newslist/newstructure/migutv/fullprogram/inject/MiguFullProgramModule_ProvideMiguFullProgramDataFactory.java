/*
 * Adapts MiguFullProgramModule.provideMiguFullProgramData to the container's Factory interface.
 * get() reaches the module through provideInstance and the proxy. The proxy passes the returned
 * screen data to NonNullChecker.checkNotNull along with a message about non-@Nullable @Provides
 * methods.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.inject;

import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.MiguFullProgramData;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class MiguFullProgramModule_ProvideMiguFullProgramDataFactory implements Factory<MiguFullProgramData> {
  private final MiguFullProgramModule module;

  public MiguFullProgramModule_ProvideMiguFullProgramDataFactory(MiguFullProgramModule module) {
    this.module = module;
  }

  public static MiguFullProgramModule_ProvideMiguFullProgramDataFactory create(
      MiguFullProgramModule module) {
    return new MiguFullProgramModule_ProvideMiguFullProgramDataFactory(module);
  }

  public static MiguFullProgramData provideInstance(MiguFullProgramModule module) {
    return proxyProvideMiguFullProgramData(module);
  }

  /**
   * The checked value is the MiguFullProgramData object given to the module's constructor,
   * returned as stored.
   */
  public static MiguFullProgramData proxyProvideMiguFullProgramData(
      MiguFullProgramModule instance) {
    return NonNullChecker.checkNotNull(instance.provideMiguFullProgramData(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Nothing is cached here; every call asks the module, which returns its stored object.
   */
  @Override
  public MiguFullProgramData get() {
    return provideInstance(module);
  }
}
