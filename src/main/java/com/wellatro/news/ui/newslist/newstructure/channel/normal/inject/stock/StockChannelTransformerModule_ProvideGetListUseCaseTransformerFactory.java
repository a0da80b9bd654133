/*
 * Adapts provideGetListUseCaseTransformer to Dagger's Factory interface. get() forwards to the
 * static provideInstance, which forwards to the static proxy that calls the module method and
 * passes the result through NonNullChecker. The static entry points let other code obtain the set
 * without holding a factory instance.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.stock;

import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class StockChannelTransformerModule_ProvideGetListUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> {
  /**
   * The module instance every call is delegated to; it is fixed at construction.
   */
  private final StockChannelTransformerModule module;

  public StockChannelTransformerModule_ProvideGetListUseCaseTransformerFactory(
      StockChannelTransformerModule module) {
    this.module = module;
  }

  /**
   * Does no caching itself, so each call invokes the module method again and returns a new empty
   * set; any single-instance behaviour for RefreshScope has to come from whatever wraps this
   * factory.
   */
  @Override
  public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> get() {
    return provideInstance(module);
  }

  /**
   * Static creation keeps construction in one place for callers that only know the module.
   */
  public static StockChannelTransformerModule_ProvideGetListUseCaseTransformerFactory create(
      StockChannelTransformerModule module) {
    return new StockChannelTransformerModule_ProvideGetListUseCaseTransformerFactory(module);
  }

  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideInstance(
      StockChannelTransformerModule module) {
    return proxyProvideGetListUseCaseTransformer(module);
  }

  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>> proxyProvideGetListUseCaseTransformer(
      StockChannelTransformerModule instance) {
    // The module's result is handed to NonNullChecker.checkNotNull together with a message, before
    // being returned to the caller.
    return NonNullChecker.checkNotNull(instance.provideGetListUseCaseTransformer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
