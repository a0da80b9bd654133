/*
 * Dagger factory for the category refresh transformer set. get delegates through provideInstance
 * to proxyProvideRefreshUseCaseTransformer, which asks the module for the set and passes it to
 * NonNullChecker.checkNotNull. create simply wraps a module instance.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.inject;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.AdCardListResponse;
import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class FMCategoryTransformerModule_ProvideRefreshUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> {
  private final FMCategoryTransformerModule module;

  public FMCategoryTransformerModule_ProvideRefreshUseCaseTransformerFactory(
      FMCategoryTransformerModule module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> get() {
    // Every call reaches provideRefreshUseCaseTransformer, which allocates a new LinkedHashSet and
    // new transformer objects, so two get calls return distinct sets.
    return provideInstance(module);
  }

  public static Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> provideInstance(
      FMCategoryTransformerModule module) {
    return proxyProvideRefreshUseCaseTransformer(module);
  }

  public static FMCategoryTransformerModule_ProvideRefreshUseCaseTransformerFactory create(
      FMCategoryTransformerModule module) {
    return new FMCategoryTransformerModule_ProvideRefreshUseCaseTransformerFactory(module);
  }

  public static Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> proxyProvideRefreshUseCaseTransformer(
      FMCategoryTransformerModule instance) {
    // The null check applies to the set as a whole; its elements are not checked here.
    return NonNullChecker.checkNotNull(instance.provideRefreshUseCaseTransformer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
