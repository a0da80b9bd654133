/*
 * Adapts MiguHistoryModule.provideType to a Factory of String, reading the stored type from the
 * module on every get.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MiguHistoryModule_ProvideTypeFactory implements Factory<String> {
  private final MiguHistoryModule module;

  public MiguHistoryModule_ProvideTypeFactory(MiguHistoryModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(MiguHistoryModule module) {
    return proxyProvideType(module);
  }

  public static MiguHistoryModule_ProvideTypeFactory create(MiguHistoryModule module) {
    return new MiguHistoryModule_ProvideTypeFactory(module);
  }

  /**
   * Throws NullPointerException when the module was constructed with a null type, since
   * provideType returns that field unchanged.
   */
  public static String proxyProvideType(MiguHistoryModule instance) {
    return Preconditions.checkNotNull(instance.provideType(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
