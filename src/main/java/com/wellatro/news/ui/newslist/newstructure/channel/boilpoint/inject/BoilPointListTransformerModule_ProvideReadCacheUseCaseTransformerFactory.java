package com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.inject;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CachedNewsList;
import unnamed.b34;
import unnamed.d34;
import unnamed.n44;

/**
 * Factory for the cached-list transformer set, typed on CachedNewsList of Card rather than
 * ChannelResponse.
 */
public final class BoilPointListTransformerModule_ProvideReadCacheUseCaseTransformerFactory
    implements b34<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> {
  private final BoilPointListTransformerModule module;

  private final n44<ChannelData> channelDataProvider;

  public BoilPointListTransformerModule_ProvideReadCacheUseCaseTransformerFactory(
      BoilPointListTransformerModule module, n44<ChannelData> channelDataProvider) {
    this.module = module;
    this.channelDataProvider = channelDataProvider;
  }

  @Override
  public Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> get() {
    return provideInstance(module, channelDataProvider);
  }

  public static BoilPointListTransformerModule_ProvideReadCacheUseCaseTransformerFactory create(
      BoilPointListTransformerModule module, n44<ChannelData> channelDataProvider) {
    return new BoilPointListTransformerModule_ProvideReadCacheUseCaseTransformerFactory(
        module, channelDataProvider);
  }

  public static Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>
      provideInstance(
          BoilPointListTransformerModule module, n44<ChannelData> channelDataProvider) {
    // Resolves ChannelData on each call before building the set, so no channel data is held
    // between calls.
    return proxyProvideReadCacheUseCaseTransformer(module, channelDataProvider.get());
  }

  public static Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>
      proxyProvideReadCacheUseCaseTransformer(
          BoilPointListTransformerModule instance, ChannelData channelData) {
    // Null from provideReadCacheUseCaseTransformer is not allowed through. The check carries the
    // shared error message.
    return d34.b(
        instance.provideReadCacheUseCaseTransformer(channelData),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
