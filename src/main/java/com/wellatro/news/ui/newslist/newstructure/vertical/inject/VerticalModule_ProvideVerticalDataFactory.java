/*
 * Adapts VerticalModule.provideVerticalData to the Provider interface, returning the VerticalData
 * the module was constructed with.
 */
package com.wellatro.news.ui.newslist.newstructure.vertical.inject;

import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VerticalModule_ProvideVerticalDataFactory implements Factory<VerticalData> {
  private final VerticalModule module;

  public VerticalModule_ProvideVerticalDataFactory(VerticalModule module) {
    this.module = module;
  }

  @Override
  public VerticalData get() {
    // Every get yields the module's own VerticalData field, the same reference each time.
    return provideInstance(module);
  }

  public static VerticalData provideInstance(VerticalModule module) {
    return proxyProvideVerticalData(module);
  }

  public static VerticalModule_ProvideVerticalDataFactory create(VerticalModule module) {
    return new VerticalModule_ProvideVerticalDataFactory(module);
  }

  public static VerticalData proxyProvideVerticalData(VerticalModule instance) {
    // If the module was built with null VerticalData, this throws a NullPointerException on the
    // first get rather than at construction.
    return Preconditions.checkNotNull(instance.provideVerticalData(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
