package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.kuaishou;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CachedNewsList;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for the KuaiShou read-cache transformer set, whose transformers work on
 * CachedNewsList of Card. get() resolves ChannelData and hands it to
 * provideReadCacheUseCaseTransformer on the stored module, failing if the result is null. No
 * result is kept, so every get() builds a new set.
 */
public final class KuaiShouChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory
    implements Factory<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> {
  /**
   * Module instance that builds the set.
   */
  private final KuaiShouChannelTransformerModule module;
  /**
   * Asked for a value on every get() call.
   */
  private final Provider<ChannelData> channelDataProvider;

  public KuaiShouChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory(
      KuaiShouChannelTransformerModule module,
      Provider<ChannelData> channelDataProvider) {
    this.module = module;
    this.channelDataProvider = channelDataProvider;
  }

  @Override
  public Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> get() {
    return provideInstance(module, channelDataProvider);
  }

  /**
   * Static equivalent of the constructor.
   */
  public static KuaiShouChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory create(
      KuaiShouChannelTransformerModule module,
      Provider<ChannelData> channelDataProvider) {
    return new KuaiShouChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> provideInstance(
      KuaiShouChannelTransformerModule module,
      Provider<ChannelData> channelDataProvider) {
    // Resolves ChannelData before calling the module, so a provider failure surfaces here.
    return proxyProvideReadCacheUseCaseTransformer(module, channelDataProvider.get());
  }

  public static Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> proxyProvideReadCacheUseCaseTransformer(
      KuaiShouChannelTransformerModule instance,
      ChannelData channelData) {
    // A null set from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideReadCacheUseCaseTransformer(channelData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
