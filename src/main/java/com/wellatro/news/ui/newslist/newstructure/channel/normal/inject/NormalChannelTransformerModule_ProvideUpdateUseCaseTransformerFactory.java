/*
 * Delivers the set of ObservableTransformer objects over CardUpdateRequest<Card> that
 * NormalChannelTransformerModule.provideUpdateUseCaseTransformer builds for a ChannelData. The
 * call path runs get(), provideInstance, then the proxy: the provider is asked for ChannelData
 * once, the module builds the set from it, and a null set is rejected with NullPointerException.
 * Module and provider are set once in the constructor and never replaced.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NormalChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> {
  private final NormalChannelTransformerModule module;
  /**
   * Its get() is called once per set request; a provider that throws stops the set from being
   * built.
   */
  private final Provider<ChannelData> channelDataProvider;

  public NormalChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory(NormalChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    this.module = module;
    this.channelDataProvider = channelDataProvider;
  }

  public static NormalChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory create(NormalChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    return new NormalChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> provideInstance(NormalChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    return proxyProvideUpdateUseCaseTransformer(module, channelDataProvider.get());
  }

  public static Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> proxyProvideUpdateUseCaseTransformer(NormalChannelTransformerModule instance, ChannelData channelData) {
    // Instance call on the held module, so the module object passed to create must not be null.
    return Preconditions.checkNotNull(instance.provideUpdateUseCaseTransformer(channelData), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> get() {
    return provideInstance(module, channelDataProvider);
  }
}
