/*
 * Dagger factory for the read-cache transformer set, typed on CachedNewsList of Card rather than
 * ChannelResponse. get looks up ChannelData through the provider every time and hands it to the
 * module, so repeated calls yield new sets unless the component caches the binding for its scope.
 * The proxy method accepts a ChannelData directly. A null result from the module is turned into a
 * NullPointerException with the shown message.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.inject;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CachedNewsList;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> {
  private final ChannelTransformerModule module;

  private final Provider<ChannelData> channelDataProvider;

  public ChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory(ChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    this.module = module;
    this.channelDataProvider = channelDataProvider;
  }

  @Override
  public Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> get() {
    return provideInstance(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> provideInstance(ChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    // ChannelData is fetched at this point, on each get call, not when create wires up the
    // factory.
    return proxyProvideReadCacheUseCaseTransformer(module, channelDataProvider.get());
  }

  public static ChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory create(ChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    return new ChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> proxyProvideReadCacheUseCaseTransformer(ChannelTransformerModule instance, ChannelData channelData) {
    return Preconditions.checkNotNull(instance.provideReadCacheUseCaseTransformer(channelData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
