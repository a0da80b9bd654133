/*
 * A Dagger Factory for the ReadCacheUseCaseTransformers set, whose transformers map CachedNewsList
 * of Card to the same type. get() reads ChannelData from the provider and calls
 * HotChannelTransformerModule.provideReadCacheUseCaseTransformer with it. The static create and
 * proxy methods give a component direct entry points.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.hot.inject;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CachedNewsList;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HotChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory  implements Factory<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> {
  private final HotChannelTransformerModule module;

  private final Provider<ChannelData> channelDataProvider;

  /**
   * The provider is held, not its value, so each get() may see whichever ChannelData the graph
   * supplies at that moment.
   */
  public HotChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory(HotChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {  
    this.module = module;
    this.channelDataProvider = channelDataProvider;
  }

  public static HotChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory create(HotChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {  
    return new HotChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory(module, channelDataProvider);
  }

  /**
   * Calls the provider and then the module on every invocation, with no memoising in this class.
   */
  public static Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> provideInstance(HotChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    return proxyProvideReadCacheUseCaseTransformer(module, channelDataProvider.get());
  }

  /**
   * Rejects a null set with NullPointerException, so the cache-read pipeline can iterate the
   * result without a null check.
   */
  public static Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> proxyProvideReadCacheUseCaseTransformer(HotChannelTransformerModule instance, ChannelData channelData) {
    return Preconditions.checkNotNull(instance.provideReadCacheUseCaseTransformer(channelData), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override public Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> get() {
    return provideInstance(module, channelDataProvider);
  }
}
