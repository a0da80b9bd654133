/*
 * Adapts provideLoadMoreUseCaseTransformer to Dagger's Factory interface, with an extra Provider
 * for the ChannelData argument. A call runs from get() through provideInstance, which resolves the
 * ChannelData, to the proxy that calls the module and checks the result.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.stock;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.internal.Factory;
import unnamed.NonNullChecker;
import javax.inject.Provider;

public final class StockChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> {
  private final StockChannelTransformerModule module;

  /**
   * Held as a Provider rather than a ChannelData value, so the channel data is looked up at each
   * provision instead of at factory construction.
   */
  private final Provider<ChannelData> channelDataProvider;

  public StockChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory(
      StockChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    this.module = module;
    this.channelDataProvider = channelDataProvider;
  }

  @Override
  public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> get() {
    // Builds a new transformer set on every call; nothing here caches it.
    return provideInstance(module, channelDataProvider);
  }

  public static StockChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory create(
      StockChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    return new StockChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideInstance(
      StockChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    // channelDataProvider.get() runs on every invocation, so a provider that hands out new
    // ChannelData objects produces transformers bound to different source types.
    return proxyProvideLoadMoreUseCaseTransformer(module, channelDataProvider.get());
  }

  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>> proxyProvideLoadMoreUseCaseTransformer(
      StockChannelTransformerModule instance, ChannelData channelData) {
    // Calls the module with the resolved ChannelData and passes the two-element set through
    // NonNullChecker.checkNotNull along with a message.
    return NonNullChecker.checkNotNull(instance.provideLoadMoreUseCaseTransformer(channelData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
