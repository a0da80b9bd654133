/*
 * Dagger factory for the content list update transformer set, whose element type is
 * CardUpdateRequest rather than AdCardListResponse. get passes through provideInstance and
 * proxyProvideUpdateUseCaseTransformer to the module, and the returned set is checked by
 * NonNullChecker.checkNotNull.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.inject;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class FMContentListTransformerModule_ProvideUpdateUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> {
  private final FMContentListTransformerModule module;

  public FMContentListTransformerModule_ProvideUpdateUseCaseTransformerFactory(
      FMContentListTransformerModule module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> get() {
    // Nothing is cached; each call yields a new set holding three new transformers.
    return provideInstance(module);
  }

  public static Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> provideInstance(
      FMContentListTransformerModule module) {
    return proxyProvideUpdateUseCaseTransformer(module);
  }

  public static FMContentListTransformerModule_ProvideUpdateUseCaseTransformerFactory create(
      FMContentListTransformerModule module) {
    return new FMContentListTransformerModule_ProvideUpdateUseCaseTransformerFactory(module);
  }

  public static Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> proxyProvideUpdateUseCaseTransformer(
      FMContentListTransformerModule instance) {
    return NonNullChecker.checkNotNull(instance.provideUpdateUseCaseTransformer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
