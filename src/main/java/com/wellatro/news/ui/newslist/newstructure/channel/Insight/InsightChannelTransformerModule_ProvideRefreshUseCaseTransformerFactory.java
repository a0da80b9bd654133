/*
 * Dagger factory for the refresh transformer set: each get reads ChannelData from its Provider and
 * calls the module's refresh method, which extends the shared refresh set with four Insight steps.
 * Nothing is held between calls, so every get runs the module method again.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.Insight;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.internal.Factory;
import unnamed.NonNullChecker;
import javax.inject.Provider;

public final class InsightChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> {
  /**
   * Module whose refresh provider method builds the set.
   */
  private final InsightChannelTransformerModule module;

  /**
   * Looked up each time a set is provided.
   */
  private final Provider<ChannelData> channelDataProvider;

  public InsightChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory(InsightChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {  
    this.module = module;
    this.channelDataProvider = channelDataProvider;
  }

  public static InsightChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory create(InsightChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {  
    return new InsightChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideInstance(InsightChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    // Fetches ChannelData now and hands it to the proxy.
    return proxyProvideRefreshUseCaseTransformer(module, channelDataProvider.get());
  }

  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>> proxyProvideRefreshUseCaseTransformer(InsightChannelTransformerModule instance, ChannelData channelData) {
    // Static entry for callers that already hold ChannelData; the returned set is passed through
    // NonNullChecker.checkNonNull with the non-@Nullable message.
    return NonNullChecker.checkNonNull(instance.provideRefreshUseCaseTransformer(channelData), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> get() {
    // Uses the module and provider captured at construction.
    return provideInstance(module, channelDataProvider);
  }
}
