/*
 * Dagger factory for the load-more transformer set. Each get call pulls the current ChannelData
 * from its provider and asks the module for a new set, leaving any per-scope caching to the
 * component that wraps this factory. The proxy method lets callers that already have a ChannelData
 * skip the provider. A null return from the module fails with a NullPointerException and the given
 * message.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.inject;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> {
  private final ChannelTransformerModule module;

  private final Provider<ChannelData> channelDataProvider;

  public ChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory(ChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    this.module = module;
    this.channelDataProvider = channelDataProvider;
  }

  @Override
  public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> get() {
    return provideInstance(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideInstance(ChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    // The provider is queried lazily, once per get, so ChannelData must be available at request
    // time, not at factory creation.
    return proxyProvideLoadMoreUseCaseTransformer(module, channelDataProvider.get());
  }

  public static ChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory create(ChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    return new ChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>> proxyProvideLoadMoreUseCaseTransformer(ChannelTransformerModule instance, ChannelData channelData) {
    return Preconditions.checkNotNull(instance.provideLoadMoreUseCaseTransformer(channelData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
