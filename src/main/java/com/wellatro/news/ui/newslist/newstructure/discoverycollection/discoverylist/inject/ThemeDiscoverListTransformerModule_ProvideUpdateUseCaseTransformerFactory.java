/*
 * Supplies the update transformer set that ThemeDiscoverListUpdateUseCase receives by method
 * injection. get() calls provideInstance, then proxyProvideUpdateUseCaseTransformer. That method
 * calls provideUpdateUseCaseTransformer() on the module and passes the set through
 * NonNullChecker.checkNotNull with the non-null message. Each call yields a new ordered set
 * holding RemoveInvalidCardTransformer and then ProcessCardListTransformer.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.inject;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class ThemeDiscoverListTransformerModule_ProvideUpdateUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<CardUpdateRequest<Card>,CardUpdateRequest<Card>>>> {
  private final ThemeDiscoverListTransformerModule module;

  /**
   * Stores the module only. Building the set waits until get().
   */
  public ThemeDiscoverListTransformerModule_ProvideUpdateUseCaseTransformerFactory(ThemeDiscoverListTransformerModule module) {  
    this.module = module;
  }

  public static ThemeDiscoverListTransformerModule_ProvideUpdateUseCaseTransformerFactory create(ThemeDiscoverListTransformerModule module) {
    return new ThemeDiscoverListTransformerModule_ProvideUpdateUseCaseTransformerFactory(module);
  }

  /**
   * Checks just the returned set for null, not its elements.
   */
  public static Set<ObservableTransformer<CardUpdateRequest<Card>,CardUpdateRequest<Card>>> proxyProvideUpdateUseCaseTransformer(ThemeDiscoverListTransformerModule instance) {
    return NonNullChecker.checkNotNull(instance.provideUpdateUseCaseTransformer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Two calls give two distinct sets with separate transformer objects.
   */
  @Override
  public Set<ObservableTransformer<CardUpdateRequest<Card>,CardUpdateRequest<Card>>> get() {
    return provideInstance(module);
  }

  public static Set<ObservableTransformer<CardUpdateRequest<Card>,CardUpdateRequest<Card>>> provideInstance(ThemeDiscoverListTransformerModule module) {
    return proxyProvideUpdateUseCaseTransformer(module);
  }
}
