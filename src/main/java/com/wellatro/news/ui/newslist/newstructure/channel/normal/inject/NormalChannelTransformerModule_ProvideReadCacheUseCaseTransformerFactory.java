/*
 * Produces the set of ObservableTransformer objects that map CachedNewsList<Card> to
 * CachedNewsList<Card>, as built by
 * NormalChannelTransformerModule.provideReadCacheUseCaseTransformer for a ChannelData. get()
 * delegates to provideInstance, which calls the ChannelData provider once, and that value goes to
 * the proxy, where the module builds the set and a null set is rejected. No state beyond the two
 * constructor arguments is kept.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CachedNewsList;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NormalChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> {
  private final NormalChannelTransformerModule module;
  /**
   * Not asked for a value until a set is requested, so a ChannelData that cannot be supplied only
   * fails at that point.
   */
  private final Provider<ChannelData> channelDataProvider;

  public NormalChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory(NormalChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    this.module = module;
    this.channelDataProvider = channelDataProvider;
  }

  public static NormalChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory create(NormalChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    return new NormalChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> provideInstance(NormalChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    return proxyProvideReadCacheUseCaseTransformer(module, channelDataProvider.get());
  }

  public static Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> proxyProvideReadCacheUseCaseTransformer(NormalChannelTransformerModule instance, ChannelData channelData) {
    // The null check enforces the non-@Nullable contract of the module method: a null set throws
    // NullPointerException here.
    return Preconditions.checkNotNull(instance.provideReadCacheUseCaseTransformer(channelData), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> get() {
    return provideInstance(module, channelDataProvider);
  }
}
