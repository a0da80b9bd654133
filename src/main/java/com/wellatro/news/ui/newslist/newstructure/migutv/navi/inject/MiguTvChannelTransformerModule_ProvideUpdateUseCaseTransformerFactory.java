/*
 * Makes the update transformer set from MiguTvChannelTransformerModule available as a Dagger
 * Factory. The factory keeps only the module reference; get() passes through provideInstance to
 * the proxy, which calls provideUpdateUseCaseTransformer.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.navi.inject;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class MiguTvChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> {
  private final MiguTvChannelTransformerModule module;

  public MiguTvChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory(
      MiguTvChannelTransformerModule module) {
    this.module = module;
  }

  public static MiguTvChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory create(
      MiguTvChannelTransformerModule module) {
    return new MiguTvChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory(module);
  }

  public static Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> provideInstance(
      MiguTvChannelTransformerModule module) {
    return proxyProvideUpdateUseCaseTransformer(module);
  }

  public static Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> proxyProvideUpdateUseCaseTransformer(
      MiguTvChannelTransformerModule module) {
    // The module's set is passed with the non-@Nullable message to NonNullChecker.checkNotNull,
    // and that call's return value is what callers get.
    return NonNullChecker.checkNotNull(module.provideUpdateUseCaseTransformer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Nothing is cached here: every call builds a new set holding one new transformer for
   * CardUpdateRequest<Card> streams.
   */
  @Override
  public Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> get() {
    return provideInstance(module);
  }
}
