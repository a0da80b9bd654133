/*
 * Dagger factory for the update transformer set over CardUpdateRequest of Card. get() fetches
 * ChannelData via the provider, calls provideUpdateUseCaseTransformer on the module, which adds
 * invalid-card removal and card-list processing to the common set, and rejects a null result.
 * Nothing is cached, so each get() builds the set again.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.inject;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class KuaixunChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> {
  private final KuaixunChannelTransformerModule module;

  /**
   * Kept as a provider; ChannelData is read on each get() call.
   */
  private final Provider<ChannelData> channelDataProvider;

  public KuaixunChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory(
      KuaixunChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    this.module = module;
    this.channelDataProvider = channelDataProvider;
  }

  @Override
  public Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> get() {
    return provideInstance(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> provideInstance(
      KuaixunChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    // Resolves the provider and hands the plain ChannelData to the proxy.
    return proxyProvideUpdateUseCaseTransformer(module, channelDataProvider.get());
  }

  /**
   * Same result as the constructor.
   */
  public static KuaixunChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory create(
      KuaixunChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    return new KuaixunChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> proxyProvideUpdateUseCaseTransformer(
      KuaixunChannelTransformerModule instance, ChannelData channelData) {
    // checkNotNull raises a NullPointerException with this message if the module returns null,
    // since the binding is not @Nullable.
    return Preconditions.checkNotNull(instance.provideUpdateUseCaseTransformer(channelData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
