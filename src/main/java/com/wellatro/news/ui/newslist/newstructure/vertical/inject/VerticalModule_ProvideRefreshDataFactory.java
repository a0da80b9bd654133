/*
 * Adapts VerticalModule.provideRefreshData to the Provider interface, so the component can obtain
 * RefreshData lazily, building it from the module's VerticalData.
 */
package com.wellatro.news.ui.newslist.newstructure.vertical.inject;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VerticalModule_ProvideRefreshDataFactory implements Factory<RefreshData> {
  private final VerticalModule module;

  public VerticalModule_ProvideRefreshDataFactory(VerticalModule module) {
    this.module = module;
  }

  @Override
  public RefreshData get() {
    // Unwrapped, every get re-runs RefreshData.fromVerticalData; the DoubleCheck wrapper in
    // DaggerVerticalComponent limits this to once per component.
    return provideInstance(module);
  }

  public static RefreshData provideInstance(VerticalModule module) {
    return proxyProvideRefreshData(module);
  }

  public static VerticalModule_ProvideRefreshDataFactory create(VerticalModule module) {
    return new VerticalModule_ProvideRefreshDataFactory(module);
  }

  public static RefreshData proxyProvideRefreshData(VerticalModule instance) {
    // A null result is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRefreshData(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
