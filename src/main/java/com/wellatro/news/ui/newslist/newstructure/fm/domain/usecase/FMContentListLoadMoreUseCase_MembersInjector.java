/*
 * Method injector for FMContentListLoadMoreUseCase. It keeps a provider of the load-more
 * transformer set, and injectMembers reads the set and forwards it to setTransformers on the given
 * instance. The static injectSetTransformers carries out that step and is also called by the
 * factory after construction.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.AdCardListResponse;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class FMContentListLoadMoreUseCase_MembersInjector
    implements MembersInjector<FMContentListLoadMoreUseCase> {
  private final Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
      observableTransformersProvider;

  public FMContentListLoadMoreUseCase_MembersInjector(
      Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
          observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static MembersInjector<FMContentListLoadMoreUseCase> create(
      Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
          observableTransformersProvider) {
    return new FMContentListLoadMoreUseCase_MembersInjector(observableTransformersProvider);
  }

  @Override
  public void injectMembers(FMContentListLoadMoreUseCase instance) {
    // The set is obtained from the provider on each call, not stored, so repeated injections each
    // receive the provider's current result.
    injectSetTransformers(instance, observableTransformersProvider.get());
  }

  public static void injectSetTransformers(
      FMContentListLoadMoreUseCase instance,
      Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> transformers) {
    instance.setTransformers(transformers);
  }
}
