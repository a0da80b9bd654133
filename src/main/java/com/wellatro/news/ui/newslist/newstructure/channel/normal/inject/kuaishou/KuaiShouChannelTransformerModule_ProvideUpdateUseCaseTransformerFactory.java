/*
 * Supplies the update-use-case transformer set from KuaiShouChannelTransformerModule to the
 * injector. Each get() pulls a ChannelData from the provider at call time, passes it to the
 * module's provideUpdateUseCaseTransformer and rejects a null result. Nothing is stored between
 * calls, so every get() builds a new set.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.kuaishou;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class KuaiShouChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> {
  /**
   * Module instance whose provider method builds the set; it is kept so that get() can call that
   * method again on each request.
   */
  private final KuaiShouChannelTransformerModule module;

  /**
   * Resolved on each get() rather than at construction, so ChannelData is only looked up when the
   * set is actually requested.
   */
  private final Provider<ChannelData> channelDataProvider;

  public KuaiShouChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory(
      KuaiShouChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    this.module = module;
    this.channelDataProvider = channelDataProvider;
  }

  @Override
  public Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> get() {
    return provideInstance(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> provideInstance(
      KuaiShouChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    return proxyProvideUpdateUseCaseTransformer(module, channelDataProvider.get());
  }

  public static KuaiShouChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory create(
      KuaiShouChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    return new KuaiShouChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory(
        module, channelDataProvider);
  }

  public static Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> proxyProvideUpdateUseCaseTransformer(
      KuaiShouChannelTransformerModule instance, ChannelData channelData) {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // returns null, because this binding is not marked @Nullable.
    return Preconditions.checkNotNull(instance.provideUpdateUseCaseTransformer(channelData),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
