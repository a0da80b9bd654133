/*
 * Dagger factory for the content list load-more transformer set. get goes through provideInstance
 * to proxyProvideLoadMoreUseCaseTransformer, which asks the module for the set and passes it
 * through NonNullChecker.checkNotNull. create merely wraps a module instance.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.inject;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.AdCardListResponse;
import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class FMContentListTransformerModule_ProvideLoadMoreUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> {
  private final FMContentListTransformerModule module;

  public FMContentListTransformerModule_ProvideLoadMoreUseCaseTransformerFactory(
      FMContentListTransformerModule module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> get() {
    // provideLoadMoreUseCaseTransformer builds a new LinkedHashSet and new transformers on each
    // call, so repeated get calls never share a set.
    return provideInstance(module);
  }

  public static Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> provideInstance(
      FMContentListTransformerModule module) {
    return proxyProvideLoadMoreUseCaseTransformer(module);
  }

  public static FMContentListTransformerModule_ProvideLoadMoreUseCaseTransformerFactory create(
      FMContentListTransformerModule module) {
    return new FMContentListTransformerModule_ProvideLoadMoreUseCaseTransformerFactory(module);
  }

  public static Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> proxyProvideLoadMoreUseCaseTransformer(
      FMContentListTransformerModule instance) {
    // Only the set reference is checked for null; the transformers inside are not inspected.
    return NonNullChecker.checkNotNull(instance.provideLoadMoreUseCaseTransformer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
