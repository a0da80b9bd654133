/*
 * Supplies the read-cache transformer set, typed on CachedNewsList<Card>, from
 * KuaiShouThemeChannelTransformerModule to the injector. get() calls the static provideInstance,
 * which fetches a ChannelData from the provider and passes it through
 * proxyProvideReadCacheUseCaseTransformer. No result is cached, so each call builds a new set with
 * the base entries, a DefaultTransformer and a filter.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.kuaishoutheme;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CachedNewsList;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class KuaiShouThemeChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory
    implements Factory<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> {
  /**
   * Module instance whose provideReadCacheUseCaseTransformer builds the set from its
   * NormalChannelTransformerModule base.
   */
  private final KuaiShouThemeChannelTransformerModule module;

  /**
   * Queried on every get(), so ChannelData is resolved only when a read-cache set is requested.
   */
  private final Provider<ChannelData> channelDataProvider;

  public KuaiShouThemeChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory(
      KuaiShouThemeChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    this.module = module;
    this.channelDataProvider = channelDataProvider;
  }

  @Override
  public Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> get() {
    return provideInstance(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>
      provideInstance(
          KuaiShouThemeChannelTransformerModule module,
          Provider<ChannelData> channelDataProvider) {
    return proxyProvideReadCacheUseCaseTransformer(module, channelDataProvider.get());
  }

  public static KuaiShouThemeChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory
      create(
          KuaiShouThemeChannelTransformerModule module,
          Provider<ChannelData> channelDataProvider) {
    return new KuaiShouThemeChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory(
        module, channelDataProvider);
  }

  public static Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>
      proxyProvideReadCacheUseCaseTransformer(
          KuaiShouThemeChannelTransformerModule instance, ChannelData channelData) {
    // A null set throws NullPointerException with the message below, because this binding is not
    // @Nullable.
    return Preconditions.checkNotNull(
        instance.provideReadCacheUseCaseTransformer(channelData),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
