/*
 * Supplies the load-more transformer set. get() calls provideInstance, which fetches ChannelData
 * and hands it to the proxy method. The proxy invokes the module's
 * provideLoadMoreUseCaseTransformer and requires a non-null result. One module object is kept for
 * the factory's lifetime, and every call pulls the channel data again.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.popular.inject;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PopularChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> {
  private final PopularChannelTransformerModule module;

  private final Provider<ChannelData> channelDataProvider;

  public PopularChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory(
      PopularChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    this.module = module;
    this.channelDataProvider = channelDataProvider;
  }

  public static PopularChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory create(
      PopularChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    return new PopularChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>> proxyProvideLoadMoreUseCaseTransformer(
      PopularChannelTransformerModule instance, ChannelData channelData) {
    // Fails with a NullPointerException carrying the shown message if the module returns null, so
    // callers never receive a missing set.
    return Preconditions.checkNotNull(instance.provideLoadMoreUseCaseTransformer(channelData), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> get() {
    // Nothing is cached here; repeated calls build the set again unless an outer scope caches it.
    return provideInstance(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideInstance(
      PopularChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    // The channel data provider is consulted once per call, just before the module method runs.
    return proxyProvideLoadMoreUseCaseTransformer(module, channelDataProvider.get());
  }
}
