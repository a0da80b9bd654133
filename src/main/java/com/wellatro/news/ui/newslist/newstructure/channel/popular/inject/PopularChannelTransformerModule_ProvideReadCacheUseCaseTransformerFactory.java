/*
 * Supplies the read-cache transformer set, which works on CachedNewsList of Card rather than
 * ChannelResponse. get() goes to provideInstance, which fetches ChannelData and calls the proxy
 * method. The proxy runs the module's provideReadCacheUseCaseTransformer and rejects null. The
 * module instance is fixed at construction, and the channel data comes fresh from its provider
 * each time.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.popular.inject;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CachedNewsList;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PopularChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> {
  private final PopularChannelTransformerModule module;

  private final Provider<ChannelData> channelDataProvider;

  public PopularChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory(
      PopularChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    this.module = module;
    this.channelDataProvider = channelDataProvider;
  }

  public static PopularChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory create(
      PopularChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    return new PopularChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> proxyProvideReadCacheUseCaseTransformer(
      PopularChannelTransformerModule instance, ChannelData channelData) {
    // A null result from the module stops here with a NullPointerException and the shown message.
    return Preconditions.checkNotNull(instance.provideReadCacheUseCaseTransformer(channelData), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> get() {
    // Holds no result between calls; each call asks the module for the set again.
    return provideInstance(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> provideInstance(
      PopularChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    // The provider is read on every call, so the set always reflects the channel data it returns
    // at that moment.
    return proxyProvideReadCacheUseCaseTransformer(module, channelDataProvider.get());
  }
}
