/*
 * Dagger factory for the load-more transformer set: each get pulls ChannelData from its Provider
 * and calls the module's load-more provider method, which forwards to the shared channel module.
 * The factory keeps no result, so repeated gets call the module again every time.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.Insight;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.internal.Factory;
import unnamed.NonNullChecker;
import javax.inject.Provider;

public final class InsightChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> {
  /**
   * Module instance whose load-more method is called.
   */
  private final InsightChannelTransformerModule module;

  /**
   * Looked up lazily, once per provision.
   */
  private final Provider<ChannelData> channelDataProvider;

  public InsightChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory(InsightChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {  
    this.module = module;
    this.channelDataProvider = channelDataProvider;
  }

  public static InsightChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory create(InsightChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {  
    return new InsightChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideInstance(InsightChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    // ChannelData is fetched here, at call time, and passed on to the proxy.
    return proxyProvideLoadMoreUseCaseTransformer(module, channelDataProvider.get());
  }

  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>> proxyProvideLoadMoreUseCaseTransformer(InsightChannelTransformerModule instance, ChannelData channelData) {
    // Callers that already hold a ChannelData can use this static entry directly and skip the
    // Provider; the result is passed through NonNullChecker.checkNonNull.
    return NonNullChecker.checkNonNull(instance.provideLoadMoreUseCaseTransformer(channelData), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> get() {
    // Same path as the static provideInstance, using the stored module and provider.
    return provideInstance(module, channelDataProvider);
  }
}
