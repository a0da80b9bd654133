/*
 * Adapts BoilPointListTransformerModule.provideUpdateUseCaseTransformer to Dagger's Factory
 * interface and yields the CardUpdateRequest transformer set. That set's type matches the one
 * BoilPointListUpdateUseCase receives through setTransformers. Each get() reads ChannelData, calls
 * the module through provideInstance and the static proxy, and rejects a null result.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.inject;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BoilPointListTransformerModule_ProvideUpdateUseCaseTransformerFactory
    implements Factory<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> {
  private final BoilPointListTransformerModule module;

  private final Provider<ChannelData> channelDataProvider;

  public BoilPointListTransformerModule_ProvideUpdateUseCaseTransformerFactory(
      BoilPointListTransformerModule module, Provider<ChannelData> channelDataProvider) {
    this.module = module;
    this.channelDataProvider = channelDataProvider;
  }

  /**
   * Caches nothing, so each get() makes the module append its two update transformers to a freshly
   * requested set.
   */
  @Override
  public Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> get() {
    return provideInstance(module, channelDataProvider);
  }

  public static BoilPointListTransformerModule_ProvideUpdateUseCaseTransformerFactory create(
      BoilPointListTransformerModule module, Provider<ChannelData> channelDataProvider) {
    return new BoilPointListTransformerModule_ProvideUpdateUseCaseTransformerFactory(
        module, channelDataProvider);
  }

  /**
   * Reads ChannelData from its provider once per call, then delegates.
   */
  public static Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>
      provideInstance(
          BoilPointListTransformerModule module, Provider<ChannelData> channelDataProvider) {
    return proxyProvideUpdateUseCaseTransformer(module, channelDataProvider.get());
  }

  /**
   * checkNotNull throws if the module returns null, so the use case's setter never receives a null
   * set from this path.
   */
  public static Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>
      proxyProvideUpdateUseCaseTransformer(
          BoilPointListTransformerModule instance, ChannelData channelData) {
    return Preconditions.checkNotNull(
        instance.provideUpdateUseCaseTransformer(channelData),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
