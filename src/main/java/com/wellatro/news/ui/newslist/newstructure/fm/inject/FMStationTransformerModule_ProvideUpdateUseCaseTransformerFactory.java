/*
 * Supplies the update transformer set by delegating to
 * FMStationTransformerModule.provideUpdateUseCaseTransformer. get() goes through provideInstance
 * to the proxy method. The proxy passes the module's set to NonNullChecker.checkNotNull along with
 * a null-return message.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.inject;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class FMStationTransformerModule_ProvideUpdateUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> {
  /**
   * The factory holds no instance, so each get() runs the module method again, and that method
   * builds a new LinkedHashSet each time.
   */
  private final FMStationTransformerModule module;

  public FMStationTransformerModule_ProvideUpdateUseCaseTransformerFactory(
      FMStationTransformerModule module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> get() {
    return provideInstance(module);
  }

  public static FMStationTransformerModule_ProvideUpdateUseCaseTransformerFactory create(
      FMStationTransformerModule module) {
    return new FMStationTransformerModule_ProvideUpdateUseCaseTransformerFactory(module);
  }

  public static Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> provideInstance(
      FMStationTransformerModule module) {
    return proxyProvideUpdateUseCaseTransformer(module);
  }

  public static Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> proxyProvideUpdateUseCaseTransformer(
      FMStationTransformerModule instance) {
    // The set returned here holds three transformers in insertion order: invalid-card removal,
    // list processing, then the filter that drops unbooked FM cards.
    return NonNullChecker.checkNotNull(instance.provideUpdateUseCaseTransformer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
