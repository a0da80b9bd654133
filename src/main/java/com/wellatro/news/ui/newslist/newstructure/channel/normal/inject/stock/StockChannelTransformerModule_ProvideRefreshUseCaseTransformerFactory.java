/*
 * Adapts provideRefreshUseCaseTransformer to Dagger's Factory interface. It mirrors the load-more
 * factory: get() calls provideInstance, which resolves ChannelData from its Provider and passes it
 * to the proxy, and the proxy calls the module and checks the result.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.stock;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.internal.Factory;
import unnamed.NonNullChecker;
import javax.inject.Provider;

public final class StockChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> {
  private final StockChannelTransformerModule module;

  /**
   * Resolved lazily by provideInstance, not at construction.
   */
  private final Provider<ChannelData> channelDataProvider;

  public StockChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory(
      StockChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    this.module = module;
    this.channelDataProvider = channelDataProvider;
  }

  @Override
  public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> get() {
    // No caching here, so each call yields a fresh two-element set.
    return provideInstance(module, channelDataProvider);
  }

  public static StockChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory create(
      StockChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    return new StockChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideInstance(
      StockChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    // Calling get() on the provider each time means the source type baked into the success-tips
    // transformer follows whatever ChannelData the provider returns at that moment.
    return proxyProvideRefreshUseCaseTransformer(module, channelDataProvider.get());
  }

  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>> proxyProvideRefreshUseCaseTransformer(
      StockChannelTransformerModule instance, ChannelData channelData) {
    // Delegates to the module and sends the returned set through NonNullChecker.checkNotNull with
    // a message.
    return NonNullChecker.checkNotNull(instance.provideRefreshUseCaseTransformer(channelData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
