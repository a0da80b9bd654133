/*
 * Applies method injection to an FMContentListRefreshUseCase. It stores a provider of the refresh
 * transformer set, and injectMembers fetches that set and passes it to setTransformers. The static
 * injectSetTransformers does the same thing for an explicit set and is the step the factory calls
 * after constructing an instance.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.AdCardListResponse;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class FMContentListRefreshUseCase_MembersInjector
    implements MembersInjector<FMContentListRefreshUseCase> {
  private final Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
      observableTransformersProvider;

  public FMContentListRefreshUseCase_MembersInjector(
      Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
          observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static MembersInjector<FMContentListRefreshUseCase> create(
      Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
          observableTransformersProvider) {
    return new FMContentListRefreshUseCase_MembersInjector(observableTransformersProvider);
  }

  @Override
  public void injectMembers(FMContentListRefreshUseCase instance) {
    // The provider is consulted on each call, so every instance passed in gets the set the
    // provider yields at that moment.
    injectSetTransformers(instance, observableTransformersProvider.get());
  }

  public static void injectSetTransformers(
      FMContentListRefreshUseCase instance,
      Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> transformers) {
    instance.setTransformers(transformers);
  }
}
