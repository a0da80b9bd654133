/*
 * Dagger factory for the read-cache transformer set, whose elements work on CachedNewsList of Card
 * rather than ChannelResponse. On every get it pulls ChannelData from its Provider, calls the
 * module's read-cache provider method and returns that set after a null check; no result is kept
 * between calls.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.Insight;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CachedNewsList;
import dagger.internal.Factory;
import unnamed.NonNullChecker;
import javax.inject.Provider;

public final class InsightChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> {
  /**
   * Module instance holding the read-cache provider method.
   */
  private final InsightChannelTransformerModule module;

  /**
   * Supplies ChannelData at provision time rather than at construction.
   */
  private final Provider<ChannelData> channelDataProvider;

  public InsightChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory(InsightChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {  
    this.module = module;
    this.channelDataProvider = channelDataProvider;
  }

  public static InsightChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory create(InsightChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {  
    return new InsightChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> provideInstance(InsightChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    // Each call asks the provider again, so two calls may see different ChannelData if the
    // provider returns different objects.
    return proxyProvideReadCacheUseCaseTransformer(module, channelDataProvider.get());
  }

  public static Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> proxyProvideReadCacheUseCaseTransformer(InsightChannelTransformerModule instance, ChannelData channelData) {
    // Static form that takes ChannelData directly; the module result goes through
    // NonNullChecker.checkNonNull with the non-@Nullable message.
    return NonNullChecker.checkNonNull(instance.provideReadCacheUseCaseTransformer(channelData), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> get() {
    // Delegates to the static path with the stored fields.
    return provideInstance(module, channelDataProvider);
  }
}
