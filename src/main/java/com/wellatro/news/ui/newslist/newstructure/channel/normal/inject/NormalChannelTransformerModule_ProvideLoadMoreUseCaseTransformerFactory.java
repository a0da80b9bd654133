/*
 * Builds, on each request, the ChannelResponse transformer set that
 * NormalChannelTransformerModule.provideLoadMoreUseCaseTransformer returns for the current
 * ChannelData. The path is get(), then provideInstance, which resolves ChannelData once, then the
 * proxy, which invokes the held module instance and checks the result for null. The module and
 * provider are fixed at construction; only the ChannelData lookup and the module call repeat per
 * get().
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NormalChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> {
  private final NormalChannelTransformerModule module;
  private final Provider<ChannelData> channelDataProvider;

  public NormalChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory(NormalChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    this.module = module;
    this.channelDataProvider = channelDataProvider;
  }

  /**
   * Static builder that can be called instead of the constructor; it adds no behaviour of its own.
   */
  public static NormalChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory create(NormalChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    return new NormalChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideInstance(NormalChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    return proxyProvideLoadMoreUseCaseTransformer(module, channelDataProvider.get());
  }

  /**
   * Usable with a ChannelData already in hand, bypassing the provider; a null from the module
   * raises NullPointerException with the given message.
   */
  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>> proxyProvideLoadMoreUseCaseTransformer(NormalChannelTransformerModule instance, ChannelData channelData) {
    return Preconditions.checkNotNull(instance.provideLoadMoreUseCaseTransformer(channelData), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> get() {
    return provideInstance(module, channelDataProvider);
  }
}
