/*
 * Supplies the update set of ObservableTransformers, which, unlike the two list-response sets,
 * works on CardUpdateRequest<Card> and maps each request to a request of the same type. Every
 * get() goes straight to the module's provideUpdateUseCaseTransformer with no other input.
 */
package com.wellatro.news.ui.newslist.newstructure.vertical.inject;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class VerticalTransformerModule_ProvideUpdateUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> {
  private final VerticalTransformerModule module;

  public VerticalTransformerModule_ProvideUpdateUseCaseTransformerFactory(VerticalTransformerModule module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> get() {
    return provideInstance(module);
  }

  public static VerticalTransformerModule_ProvideUpdateUseCaseTransformerFactory create(
      VerticalTransformerModule module) {
    return new VerticalTransformerModule_ProvideUpdateUseCaseTransformerFactory(module);
  }

  public static Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> provideInstance(
      VerticalTransformerModule module) {
    return proxyProvideUpdateUseCaseTransformer(module);
  }

  public static Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> proxyProvideUpdateUseCaseTransformer(
      VerticalTransformerModule instance) {
    // The proxy method is static and takes the module explicitly, so it can be called without a
    // factory instance; the module's result passes through NonNullChecker.checkNotNull before it
    // is returned.
    return NonNullChecker.checkNotNull(instance.provideUpdateUseCaseTransformer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
