/*
 * Adapts MiguFullProgramModule.provideContext to the container's Factory interface. get() calls
 * provideInstance, which calls the proxy, and the proxy calls the module and checks the result
 * with NonNullChecker.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.inject;

import android.content.Context;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class MiguFullProgramModule_ProvideContextFactory implements Factory<Context> {
  private final MiguFullProgramModule module;

  public MiguFullProgramModule_ProvideContextFactory(MiguFullProgramModule module) {
    this.module = module;
  }

  public static MiguFullProgramModule_ProvideContextFactory create(
      MiguFullProgramModule module) {
    return new MiguFullProgramModule_ProvideContextFactory(module);
  }

  public static Context provideInstance(MiguFullProgramModule module) {
    return proxyProvideContext(module);
  }

  public static Context proxyProvideContext(MiguFullProgramModule instance) {
    return NonNullChecker.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Holds no state but the module, so each call returns whatever the module stores.
   */
  @Override
  public Context get() {
    return provideInstance(module);
  }
}
