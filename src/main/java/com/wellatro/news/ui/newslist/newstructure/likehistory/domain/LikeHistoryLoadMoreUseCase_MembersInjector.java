/*
 * Performs the method-injection step for LikeHistoryLoadMoreUseCase. It holds one provider of the
 * load-more transformer set and passes its value to setTransformers on an instance that already
 * exists. LikeHistoryLoadMoreUseCase_Factory also uses the static injectSetTransformers, so both
 * paths set transformers the same way.
 */
package com.wellatro.news.ui.newslist.newstructure.likehistory.domain;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.AdCardListResponse;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class LikeHistoryLoadMoreUseCase_MembersInjector implements MembersInjector<LikeHistoryLoadMoreUseCase> {
  /**
   * Queried anew on every injectMembers call, never cached.
   */
  private final Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> observableTransformersProvider;

  public LikeHistoryLoadMoreUseCase_MembersInjector(Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  /**
   * Expects an instance that is already constructed. Only its transformers change, not its
   * repository or schedulers.
   */
  @Override
  public void injectMembers(LikeHistoryLoadMoreUseCase instance) {
    injectSetTransformers(instance, observableTransformersProvider.get());
  }

  /**
   * Returns the injector as a MembersInjector, which hides the concrete class from callers.
   */
  public static MembersInjector<LikeHistoryLoadMoreUseCase> create(Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> observableTransformersProvider) {
    return new LikeHistoryLoadMoreUseCase_MembersInjector(observableTransformersProvider);
  }

  /**
   * Calls the use case's overriding setTransformers, which forwards the set to BaseUseCase.
   */
  public static void injectSetTransformers(LikeHistoryLoadMoreUseCase instance, Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> loadMoreUseCaseTransformers) {
    instance.setTransformers(loadMoreUseCaseTransformers);
  }
}
