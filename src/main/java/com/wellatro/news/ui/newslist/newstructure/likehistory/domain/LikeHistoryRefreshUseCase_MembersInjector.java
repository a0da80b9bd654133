/*
 * Performs the method-injection step for LikeHistoryRefreshUseCase. It holds one provider of the
 * refresh transformer set and passes its value to setTransformers on an instance that already
 * exists. LikeHistoryRefreshUseCase_Factory also calls the static injectSetTransformers, so both
 * paths set transformers the same way.
 */
package com.wellatro.news.ui.newslist.newstructure.likehistory.domain;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.AdCardListResponse;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class LikeHistoryRefreshUseCase_MembersInjector implements MembersInjector<LikeHistoryRefreshUseCase> {
  /**
   * Queried anew on every injectMembers call, never cached.
   */
  private final Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> observableTransformersProvider;

  public LikeHistoryRefreshUseCase_MembersInjector(Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  /**
   * Expects an instance that is already constructed. Only its transformers change, not its
   * repository or schedulers.
   */
  @Override
  public void injectMembers(LikeHistoryRefreshUseCase instance) {
    injectSetTransformers(instance, observableTransformersProvider.get());
  }

  /**
   * Returns the injector as a MembersInjector, which hides the concrete class from callers.
   */
  public static MembersInjector<LikeHistoryRefreshUseCase> create(Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> observableTransformersProvider) {
    return new LikeHistoryRefreshUseCase_MembersInjector(observableTransformersProvider);
  }

  /**
   * Calls the use case's overriding setTransformers, which forwards the set to RefreshUseCase.
   */
  public static void injectSetTransformers(LikeHistoryRefreshUseCase instance, Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> refreshUseCaseTransformers) {
    instance.setTransformers(refreshUseCaseTransformers);
  }
}
