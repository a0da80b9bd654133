/*
 * Supplies the refresh transformer set. The module takes ChannelTransformerModule's refresh set
 * for the given ChannelData and adds an AddDNRFirstCardTransform to it, so each refresh response
 * gets the bridge card at index 0. This factory only fetches ChannelData, calls the module and
 * rejects a null result. It keeps no state besides the module and the provider.
 */
package com.wellatro.news.ui.newslist.newstructure.duanneirongList.inject;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DNRTransformerModule_ProvideRefreshUseCaseTransformerFactory
    implements Factory<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> {
  private final DNRTransformerModule module;

  private final Provider<ChannelData> channelDataProvider;

  public DNRTransformerModule_ProvideRefreshUseCaseTransformerFactory(
      DNRTransformerModule module, Provider<ChannelData> channelDataProvider) {
    this.module = module;
    this.channelDataProvider = channelDataProvider;
  }

  @Override
  public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> get() {
    return provideInstance(module, channelDataProvider);
  }

  public static DNRTransformerModule_ProvideRefreshUseCaseTransformerFactory create(
      DNRTransformerModule module, Provider<ChannelData> channelDataProvider) {
    return new DNRTransformerModule_ProvideRefreshUseCaseTransformerFactory(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>> proxyProvideRefreshUseCaseTransformer(
      DNRTransformerModule module, ChannelData channelData) {
    // Checks the set after the module has added the DNR transformer. A null set throws
    // NullPointerException here.
    return Preconditions.checkNotNull(module.provideRefreshUseCaseTransformer(channelData), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideInstance(
      DNRTransformerModule module, Provider<ChannelData> channelDataProvider) {
    // ChannelData is fetched on each call, so the module builds its set for the data current at
    // that moment.
    return proxyProvideRefreshUseCaseTransformer(module, channelDataProvider.get());
  }
}
