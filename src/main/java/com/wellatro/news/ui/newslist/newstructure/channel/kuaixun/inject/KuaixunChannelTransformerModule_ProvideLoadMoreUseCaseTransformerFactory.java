/*
 * Dagger factory for the load-more transformer set. Each get() asks the channel-data provider for
 * a value, feeds it to provideLoadMoreUseCaseTransformer on the stored module, and checks the
 * result for null. Nothing is memoized here, so repeated calls rebuild the set through the module.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.inject;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class KuaixunChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> {
  private final KuaixunChannelTransformerModule module;

  /**
   * Only the provider is kept; ChannelData is fetched anew inside every provideInstance call.
   */
  private final Provider<ChannelData> channelDataProvider;

  public KuaixunChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory(
      KuaixunChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    this.module = module;
    this.channelDataProvider = channelDataProvider;
  }

  @Override
  public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> get() {
    return provideInstance(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideInstance(
      KuaixunChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    // Provider lookup happens here, so the proxy below deals with a resolved ChannelData only.
    return proxyProvideLoadMoreUseCaseTransformer(module, channelDataProvider.get());
  }

  /**
   * Equivalent to calling the constructor.
   */
  public static KuaixunChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory create(
      KuaixunChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    return new KuaixunChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>> proxyProvideLoadMoreUseCaseTransformer(
      KuaixunChannelTransformerModule instance, ChannelData channelData) {
    // A null from the module method fails fast with a NullPointerException carrying this message,
    // because the binding is not @Nullable.
    return Preconditions.checkNotNull(instance.provideLoadMoreUseCaseTransformer(channelData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
