/*
 * Dagger factory that yields the get-list transformer set by reading ChannelData from a Provider
 * and passing it to InsightChannelTransformerModule. Nothing is cached here: every get reads
 * ChannelData again and calls the module method, which builds a fresh set each time.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.Insight;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.internal.Factory;
import unnamed.NonNullChecker;
import javax.inject.Provider;

public final class InsightChannelTransformerModule_ProvideGetListUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> {
  /**
   * Module whose provider method does the real work.
   */
  private final InsightChannelTransformerModule module;

  /**
   * Read on each provision, not at construction, so the ChannelData used is whatever the provider
   * supplies at that moment.
   */
  private final Provider<ChannelData> channelDataProvider;

  public InsightChannelTransformerModule_ProvideGetListUseCaseTransformerFactory(InsightChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {  
    this.module = module;
    this.channelDataProvider = channelDataProvider;
  }

  public static InsightChannelTransformerModule_ProvideGetListUseCaseTransformerFactory create(InsightChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {  
    return new InsightChannelTransformerModule_ProvideGetListUseCaseTransformerFactory(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideInstance(InsightChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    // Resolves the dependency, then hands off to the proxy method.
    return proxyProvideGetListUseCaseTransformer(module, channelDataProvider.get());
  }

  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>> proxyProvideGetListUseCaseTransformer(InsightChannelTransformerModule instance, ChannelData channelData) {
    // The module's result goes through NonNullChecker.checkNonNull with a message saying a
    // non-@Nullable provider method may not return null.
    return NonNullChecker.checkNonNull(instance.provideGetListUseCaseTransformer(channelData), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> get() {
    // Uses the fields captured at construction.
    return provideInstance(module, channelDataProvider);
  }
}
