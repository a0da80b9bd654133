/*
 * Supplies the update transformer set over CardUpdateRequest of Card, the type
 * PopularChannelUpdateUseCase receives through setTransformers. get() goes to provideInstance,
 * which fetches ChannelData and calls the proxy method. The proxy runs
 * provideUpdateUseCaseTransformer and rejects null. The module is held for the factory's lifetime,
 * and the channel data is requested on each call.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.popular.inject;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PopularChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> {
  private final PopularChannelTransformerModule module;

  private final Provider<ChannelData> channelDataProvider;

  public PopularChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory(
      PopularChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    this.module = module;
    this.channelDataProvider = channelDataProvider;
  }

  public static PopularChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory create(
      PopularChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    return new PopularChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> proxyProvideUpdateUseCaseTransformer(
      PopularChannelTransformerModule instance, ChannelData channelData) {
    // If the module yields null, this throws a NullPointerException with the shown message before
    // any use case sees the value.
    return Preconditions.checkNotNull(instance.provideUpdateUseCaseTransformer(channelData), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> get() {
    // Stores nothing between calls, so each call asks the module again.
    return provideInstance(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> provideInstance(
      PopularChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    // Reads the channel data provider once per call and passes the value straight to the module.
    return proxyProvideUpdateUseCaseTransformer(module, channelDataProvider.get());
  }
}
