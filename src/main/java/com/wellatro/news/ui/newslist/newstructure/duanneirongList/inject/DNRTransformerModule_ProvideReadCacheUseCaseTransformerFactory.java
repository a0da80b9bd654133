/*
 * Supplies the read-cache transformer set, typed over CachedNewsList<Card>, by calling the
 * module's provideReadCacheUseCaseTransformer with ChannelData from the provider. The DNR module
 * passes this request straight to ChannelTransformerModule, so cached lists are not given the DNR
 * first card. get, provideInstance, the proxy method and the module form one chain, ending in a
 * null check.
 */
package com.wellatro.news.ui.newslist.newstructure.duanneirongList.inject;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CachedNewsList;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DNRTransformerModule_ProvideReadCacheUseCaseTransformerFactory
    implements Factory<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> {
  /**
   * This class does not create the module. It is shared with the other DNRTransformerModule
   * factories only if the same object is passed to each.
   */
  private final DNRTransformerModule module;

  private final Provider<ChannelData> channelDataProvider;

  public DNRTransformerModule_ProvideReadCacheUseCaseTransformerFactory(
      DNRTransformerModule module, Provider<ChannelData> channelDataProvider) {
    this.module = module;
    this.channelDataProvider = channelDataProvider;
  }

  @Override
  public Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> get() {
    return provideInstance(module, channelDataProvider);
  }

  public static DNRTransformerModule_ProvideReadCacheUseCaseTransformerFactory create(
      DNRTransformerModule module, Provider<ChannelData> channelDataProvider) {
    return new DNRTransformerModule_ProvideReadCacheUseCaseTransformerFactory(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> proxyProvideReadCacheUseCaseTransformer(
      DNRTransformerModule module, ChannelData channelData) {
    // If the module returns null, this throws NullPointerException with this message, so no null
    // set is handed out.
    return Preconditions.checkNotNull(module.provideReadCacheUseCaseTransformer(channelData), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> provideInstance(
      DNRTransformerModule module, Provider<ChannelData> channelDataProvider) {
    return proxyProvideReadCacheUseCaseTransformer(module, channelDataProvider.get());
  }
}
