/*
 * Dagger factory for the update transformer set, whose elements work on CardUpdateRequest of Card.
 * Every get draws ChannelData from its Provider, calls the module's update provider method, which
 * forwards to the shared channel module, and returns the result after a null check; nothing is
 * stored between gets.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.Insight;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.internal.Factory;
import unnamed.NonNullChecker;
import javax.inject.Provider;

public final class InsightChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> {
  /**
   * Module instance whose update method is called.
   */
  private final InsightChannelTransformerModule module;

  /**
   * Supplies ChannelData at each provision, not once up front.
   */
  private final Provider<ChannelData> channelDataProvider;

  public InsightChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory(InsightChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {  
    this.module = module;
    this.channelDataProvider = channelDataProvider;
  }

  public static InsightChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory create(InsightChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {  
    return new InsightChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> provideInstance(InsightChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    // The provider is asked on every call; the value then goes to the proxy method.
    return proxyProvideUpdateUseCaseTransformer(module, channelDataProvider.get());
  }

  public static Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> proxyProvideUpdateUseCaseTransformer(InsightChannelTransformerModule instance, ChannelData channelData) {
    // Takes ChannelData directly, skipping the Provider; the result is passed through
    // NonNullChecker.checkNonNull with the non-@Nullable message.
    return NonNullChecker.checkNonNull(instance.provideUpdateUseCaseTransformer(channelData), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> get() {
    // Same path as the static provideInstance, using this factory's stored fields.
    return provideInstance(module, channelDataProvider);
  }
}
