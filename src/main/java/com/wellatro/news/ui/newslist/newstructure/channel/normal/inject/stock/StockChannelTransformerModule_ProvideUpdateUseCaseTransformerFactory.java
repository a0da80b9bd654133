/*
 * Adapts provideUpdateUseCaseTransformer to Dagger's Factory interface for sets of transformers
 * over CardUpdateRequest of Card. The get(), provideInstance and proxy chain ends in the module
 * call plus a not-null check.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.stock;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class StockChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> {
  /**
   * The module whose method supplies the set; no other dependencies are needed.
   */
  private final StockChannelTransformerModule module;

  public StockChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory(
      StockChannelTransformerModule module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> get() {
    // Each call builds a new empty set, because no result is stored on the factory.
    return provideInstance(module);
  }

  public static StockChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory create(
      StockChannelTransformerModule module) {
    // Wraps the module in a new factory instance.
    return new StockChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory(module);
  }

  public static Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> provideInstance(
      StockChannelTransformerModule module) {
    return proxyProvideUpdateUseCaseTransformer(module);
  }

  public static Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> proxyProvideUpdateUseCaseTransformer(
      StockChannelTransformerModule instance) {
    // The module's empty set is passed through NonNullChecker.checkNotNull along with a message
    // before being returned.
    return NonNullChecker.checkNotNull(instance.provideUpdateUseCaseTransformer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
