/*
 * Adapts BoilPointListTransformerModule.provideLoadMoreUseCaseTransformer to Dagger's Factory
 * interface. Each get() reads ChannelData from its provider and passes it, through provideInstance
 * and the static proxy, to the module method held in the module field. A null set from the module
 * fails immediately rather than being returned.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.inject;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BoilPointListTransformerModule_ProvideLoadMoreUseCaseTransformerFactory
    implements Factory<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> {
  private final BoilPointListTransformerModule module;

  private final Provider<ChannelData> channelDataProvider;

  public BoilPointListTransformerModule_ProvideLoadMoreUseCaseTransformerFactory(
      BoilPointListTransformerModule module, Provider<ChannelData> channelDataProvider) {
    this.module = module;
    this.channelDataProvider = channelDataProvider;
  }

  /**
   * Nothing is stored between calls, so each get() asks the module for the load-more set again.
   */
  @Override
  public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> get() {
    return provideInstance(module, channelDataProvider);
  }

  public static BoilPointListTransformerModule_ProvideLoadMoreUseCaseTransformerFactory create(
      BoilPointListTransformerModule module, Provider<ChannelData> channelDataProvider) {
    return new BoilPointListTransformerModule_ProvideLoadMoreUseCaseTransformerFactory(
        module, channelDataProvider);
  }

  /**
   * Resolves ChannelData once per call, then hands the value to the proxy.
   */
  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideInstance(
      BoilPointListTransformerModule module, Provider<ChannelData> channelDataProvider) {
    return proxyProvideLoadMoreUseCaseTransformer(module, channelDataProvider.get());
  }

  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>>
      proxyProvideLoadMoreUseCaseTransformer(
          BoilPointListTransformerModule instance, ChannelData channelData) {
    return Preconditions.checkNotNull(
        instance.provideLoadMoreUseCaseTransformer(channelData),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
