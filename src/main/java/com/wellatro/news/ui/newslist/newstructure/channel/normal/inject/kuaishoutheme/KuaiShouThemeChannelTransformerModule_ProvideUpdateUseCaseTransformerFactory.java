/*
 * Dagger factory that supplies the set of card-update transformers for the Kuaishou-theme channel.
 * Each call to get asks the channel-data provider for a value and passes it, with the stored
 * module instance, to provideUpdateUseCaseTransformer. The returned set then goes through
 * NonNullChecker.checkNotNull, along with the message for a null return from a non-@Nullable
 * provider.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.kuaishoutheme;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.internal.Factory;
import unnamed.NonNullChecker;
import javax.inject.Provider;
import unnamed.CardUpdateRequest;

public final class KuaiShouThemeChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> {
  private final KuaiShouThemeChannelTransformerModule module;

  private final Provider<ChannelData> channelDataProvider;

  public KuaiShouThemeChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory(
      KuaiShouThemeChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    this.module = module;
    this.channelDataProvider = channelDataProvider;
  }

  @Override
  public Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> get() {
    return provideInstance(module, channelDataProvider);
  }

  public static KuaiShouThemeChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory create(
      KuaiShouThemeChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    return new KuaiShouThemeChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> provideInstance(
      KuaiShouThemeChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    // ChannelData is fetched on every call, so whether instances are shared depends on how the
    // provider is scoped, not on this factory.
    return proxyProvideUpdateUseCaseTransformer(module, channelDataProvider.get());
  }

  /**
   * Static entry that works without a factory instance when a ChannelData is already at hand.
   */
  public static Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> proxyProvideUpdateUseCaseTransformer(
      KuaiShouThemeChannelTransformerModule instance, ChannelData channelData) {
    return NonNullChecker.checkNotNull(instance.provideUpdateUseCaseTransformer(channelData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
