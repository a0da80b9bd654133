/*
 * Supplies the load-more transformer set from
 * DNRTransformerModule.provideLoadMoreUseCaseTransformer, for the ChannelData its provider
 * returns. That module method takes the channel's load-more set and adds an
 * AddDNRFirstCardTransform to it. As a result, each load-more response passed through this set
 * gets the bridge card at its head. Every get call repeats the provider call, the module call and
 * the null check.
 */
package com.wellatro.news.ui.newslist.newstructure.duanneirongList.inject;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DNRTransformerModule_ProvideLoadMoreUseCaseTransformerFactory
    implements Factory<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> {
  private final DNRTransformerModule module;

  private final Provider<ChannelData> channelDataProvider;

  public DNRTransformerModule_ProvideLoadMoreUseCaseTransformerFactory(
      DNRTransformerModule module, Provider<ChannelData> channelDataProvider) {
    this.module = module;
    this.channelDataProvider = channelDataProvider;
  }

  @Override
  public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> get() {
    return provideInstance(module, channelDataProvider);
  }

  public static DNRTransformerModule_ProvideLoadMoreUseCaseTransformerFactory create(
      DNRTransformerModule module, Provider<ChannelData> channelDataProvider) {
    return new DNRTransformerModule_ProvideLoadMoreUseCaseTransformerFactory(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>> proxyProvideLoadMoreUseCaseTransformer(
      DNRTransformerModule module, ChannelData channelData) {
    // The set checked here is the one the module has already extended with the DNR transformer. A
    // null result fails with NullPointerException.
    return Preconditions.checkNotNull(module.provideLoadMoreUseCaseTransformer(channelData), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideInstance(
      DNRTransformerModule module, Provider<ChannelData> channelDataProvider) {
    // ChannelData is read at call time, so the set is built for whatever data the provider returns
    // on this call.
    return proxyProvideLoadMoreUseCaseTransformer(module, channelDataProvider.get());
  }
}
