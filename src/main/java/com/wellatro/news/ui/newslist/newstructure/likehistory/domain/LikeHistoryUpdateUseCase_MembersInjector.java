/*
 * Performs the method-injection step for LikeHistoryUpdateUseCase. It holds one provider of the
 * update transformer set and hands its value to setTransformers on a constructed instance. The
 * static injectSetTransformers is shared with LikeHistoryUpdateUseCase_Factory, so both
 * construction paths inject the set the same way.
 */
package com.wellatro.news.ui.newslist.newstructure.likehistory.domain;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class LikeHistoryUpdateUseCase_MembersInjector implements MembersInjector<LikeHistoryUpdateUseCase> {
  /**
   * Queried again on every injectMembers call, never cached.
   */
  private final Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider;

  public LikeHistoryUpdateUseCase_MembersInjector(Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  /**
   * Expects a constructed instance. Only its transformers change, not its repository or
   * schedulers.
   */
  @Override
  public void injectMembers(LikeHistoryUpdateUseCase instance) {
    injectSetTransformers(instance, observableTransformersProvider.get());
  }

  /**
   * Returns the injector as a MembersInjector, which hides the concrete class from callers.
   */
  public static MembersInjector<LikeHistoryUpdateUseCase> create(Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    return new LikeHistoryUpdateUseCase_MembersInjector(observableTransformersProvider);
  }

  /**
   * Calls the overriding setTransformers, which passes the set on to the superclass.
   */
  public static void injectSetTransformers(LikeHistoryUpdateUseCase instance, Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> updateUseCaseTransformers) {
    instance.setTransformers(updateUseCaseTransformers);
  }
}
