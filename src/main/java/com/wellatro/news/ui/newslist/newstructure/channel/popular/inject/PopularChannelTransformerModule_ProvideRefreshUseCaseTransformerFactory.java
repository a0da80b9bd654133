/*
 * Supplies the refresh transformer set: the shared channel transformers plus the three extra ones
 * the module adds. get() goes to provideInstance, which reads ChannelData and calls the proxy
 * method. The proxy runs provideRefreshUseCaseTransformer and refuses a null set. The module
 * object is kept and reused, and the channel data is pulled again on each call.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.popular.inject;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PopularChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> {
  private final PopularChannelTransformerModule module;

  private final Provider<ChannelData> channelDataProvider;

  public PopularChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory(
      PopularChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    this.module = module;
    this.channelDataProvider = channelDataProvider;
  }

  public static PopularChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory create(
      PopularChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    return new PopularChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>> proxyProvideRefreshUseCaseTransformer(
      PopularChannelTransformerModule instance, ChannelData channelData) {
    // Each run of the module method builds a new extended set. A null result raises a
    // NullPointerException with the shown message.
    return Preconditions.checkNotNull(instance.provideRefreshUseCaseTransformer(channelData), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> get() {
    // No caching happens in the factory itself, so repeated calls repeat the module work.
    return provideInstance(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideInstance(
      PopularChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    // The channel data is fetched immediately before the module call and is not stored.
    return proxyProvideRefreshUseCaseTransformer(module, channelDataProvider.get());
  }
}
