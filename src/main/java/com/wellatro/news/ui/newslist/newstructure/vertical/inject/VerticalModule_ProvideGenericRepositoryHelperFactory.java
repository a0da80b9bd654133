/*
 * Adapts VerticalModule.provideGenericRepositoryHelper to the Provider interface, with static
 * create, provideInstance and proxy entry points that all end in that one module call.
 */
package com.wellatro.news.ui.newslist.newstructure.vertical.inject;

import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VerticalModule_ProvideGenericRepositoryHelperFactory implements Factory<GenericCardRepositoryHelper> {
  private final VerticalModule module;

  public VerticalModule_ProvideGenericRepositoryHelperFactory(VerticalModule module) {
    this.module = module;
  }

  @Override
  public GenericCardRepositoryHelper get() {
    // Each get returns a fresh helper because the module method constructs one.
    // DaggerVerticalComponent gets one shared helper only by wrapping this factory in DoubleCheck.
    return provideInstance(module);
  }

  public static GenericCardRepositoryHelper provideInstance(VerticalModule module) {
    return proxyProvideGenericRepositoryHelper(module);
  }

  public static VerticalModule_ProvideGenericRepositoryHelperFactory create(VerticalModule module) {
    return new VerticalModule_ProvideGenericRepositoryHelperFactory(module);
  }

  public static GenericCardRepositoryHelper proxyProvideGenericRepositoryHelper(VerticalModule instance) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideGenericRepositoryHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
