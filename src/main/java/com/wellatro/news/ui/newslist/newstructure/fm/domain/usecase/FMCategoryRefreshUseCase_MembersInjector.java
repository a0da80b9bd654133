/*
 * Performs method injection on an existing FMCategoryRefreshUseCase. It holds a provider of the
 * refresh transformer set, and on each injectMembers call it fetches the set and hands it to
 * setTransformers. The factory reuses the static injectSetTransformers step right after it
 * constructs an instance.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.AdCardListResponse;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class FMCategoryRefreshUseCase_MembersInjector
    implements MembersInjector<FMCategoryRefreshUseCase> {
  private final Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
      observableTransformersProvider;

  public FMCategoryRefreshUseCase_MembersInjector(
      Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
          observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static MembersInjector<FMCategoryRefreshUseCase> create(
      Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
          observableTransformersProvider) {
    return new FMCategoryRefreshUseCase_MembersInjector(observableTransformersProvider);
  }

  @Override
  public void injectMembers(FMCategoryRefreshUseCase instance) {
    // The provider is queried on every call rather than once, so each injected instance receives
    // whatever set the provider returns at that moment.
    injectSetTransformers(instance, observableTransformersProvider.get());
  }

  public static void injectSetTransformers(
      FMCategoryRefreshUseCase instance,
      Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> transformers) {
    instance.setTransformers(transformers);
  }
}
