/*
 * Adapts BoilPointListTransformerModule.provideReadCacheUseCaseTransformer to Dagger's Factory
 * interface, yielding transformers over CachedNewsList of Card rather than ChannelResponse. On
 * each get() it reads ChannelData, calls the module method through provideInstance and the static
 * proxy, and rejects a null result.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.inject;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CachedNewsList;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BoilPointListTransformerModule_ProvideReadCacheUseCaseTransformerFactory
    implements Factory<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> {
  private final BoilPointListTransformerModule module;

  private final Provider<ChannelData> channelDataProvider;

  public BoilPointListTransformerModule_ProvideReadCacheUseCaseTransformerFactory(
      BoilPointListTransformerModule module, Provider<ChannelData> channelDataProvider) {
    this.module = module;
    this.channelDataProvider = channelDataProvider;
  }

  /**
   * No result is cached, so every get() calls the module method again with fresh ChannelData.
   */
  @Override
  public Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> get() {
    return provideInstance(module, channelDataProvider);
  }

  public static BoilPointListTransformerModule_ProvideReadCacheUseCaseTransformerFactory create(
      BoilPointListTransformerModule module, Provider<ChannelData> channelDataProvider) {
    return new BoilPointListTransformerModule_ProvideReadCacheUseCaseTransformerFactory(
        module, channelDataProvider);
  }

  /**
   * Reads channelDataProvider once, then delegates to the proxy.
   */
  public static Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>
      provideInstance(
          BoilPointListTransformerModule module, Provider<ChannelData> channelDataProvider) {
    return proxyProvideReadCacheUseCaseTransformer(module, channelDataProvider.get());
  }

  /**
   * checkNotNull turns a null set from the module into an exception instead of passing null on to
   * the read-cache use case.
   */
  public static Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>
      proxyProvideReadCacheUseCaseTransformer(
          BoilPointListTransformerModule instance, ChannelData channelData) {
    return Preconditions.checkNotNull(
        instance.provideReadCacheUseCaseTransformer(channelData),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
