/*
 * Dagger factory for the read-cache transformer set over CachedNewsList of Card. get() resolves
 * ChannelData through its provider, calls provideReadCacheUseCaseTransformer on the held module,
 * and refuses a null set. Because it stores no result, each get() calls the module method again.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.inject;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CachedNewsList;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class KuaixunChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> {
  private final KuaixunChannelTransformerModule module;

  /**
   * Held as a provider, so each get() reads ChannelData at call time.
   */
  private final Provider<ChannelData> channelDataProvider;

  public KuaixunChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory(
      KuaixunChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    this.module = module;
    this.channelDataProvider = channelDataProvider;
  }

  @Override
  public Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> get() {
    return provideInstance(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> provideInstance(
      KuaixunChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    // Unwraps the provider and delegates to the proxy, which takes a plain ChannelData.
    return proxyProvideReadCacheUseCaseTransformer(module, channelDataProvider.get());
  }

  /**
   * Static counterpart of the constructor.
   */
  public static KuaixunChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory create(
      KuaixunChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    return new KuaixunChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> proxyProvideReadCacheUseCaseTransformer(
      KuaixunChannelTransformerModule instance, ChannelData channelData) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message,
    // since the binding is not declared @Nullable.
    return Preconditions.checkNotNull(instance.provideReadCacheUseCaseTransformer(channelData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
