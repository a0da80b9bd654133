/*
 * Hands out the set of ObservableTransformer objects over ChannelResponse that
 * NormalChannelTransformerModule.provideGetListUseCaseTransformer builds for a ChannelData. A call
 * to get() runs provideInstance, which takes one ChannelData from its provider, and then the proxy
 * method, which calls the module and turns a null result into a NullPointerException. Nothing is
 * kept between calls, so every get() asks the provider and the module again.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NormalChannelTransformerModule_ProvideGetListUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> {
  private final NormalChannelTransformerModule module;
  /**
   * Read only inside provideInstance, so the ChannelData used is whatever the provider gives at
   * request time, not at construction.
   */
  private final Provider<ChannelData> channelDataProvider;

  public NormalChannelTransformerModule_ProvideGetListUseCaseTransformerFactory(NormalChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    this.module = module;
    this.channelDataProvider = channelDataProvider;
  }

  public static NormalChannelTransformerModule_ProvideGetListUseCaseTransformerFactory create(NormalChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    return new NormalChannelTransformerModule_ProvideGetListUseCaseTransformerFactory(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideInstance(NormalChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    return proxyProvideGetListUseCaseTransformer(module, channelDataProvider.get());
  }

  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>> proxyProvideGetListUseCaseTransformer(NormalChannelTransformerModule instance, ChannelData channelData) {
    // The module method is not @Nullable, so a null set fails here rather than reaching the
    // consumer.
    return Preconditions.checkNotNull(instance.provideGetListUseCaseTransformer(channelData), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> get() {
    return provideInstance(module, channelDataProvider);
  }
}
