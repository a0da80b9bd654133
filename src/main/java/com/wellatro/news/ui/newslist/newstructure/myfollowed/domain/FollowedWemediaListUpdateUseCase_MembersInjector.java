/*
 * Performs the method-injection step for FollowedWemediaListUpdateUseCase. On injectMembers it
 * pulls the update-transformer set from its provider and calls setTransformers on an already
 * constructed instance. The factory uses the static injectSetTransformers for the same step.
 */
package com.wellatro.news.ui.newslist.newstructure.myfollowed.domain;

import com.wellatro.news.data.card.Card;

import dagger.MembersInjector;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import javax.inject.Provider;

import unnamed.CardUpdateRequest;

public final class FollowedWemediaListUpdateUseCase_MembersInjector implements MembersInjector<FollowedWemediaListUpdateUseCase> {
  /**
   * Read once per injectMembers call.
   */
  private final Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider;

  public FollowedWemediaListUpdateUseCase_MembersInjector(
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static MembersInjector<FollowedWemediaListUpdateUseCase> create(Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    return new FollowedWemediaListUpdateUseCase_MembersInjector(observableTransformersProvider);
  }

  /**
   * Touches only the transformers; the constructor-supplied fields are left as they are.
   */
  @Override
  public void injectMembers(FollowedWemediaListUpdateUseCase instance) {
    injectSetTransformers(instance, observableTransformersProvider.get());
  }

  /**
   * Static so the factory can pass a set it already obtained.
   */
  public static void injectSetTransformers(
      FollowedWemediaListUpdateUseCase instance,
      Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> observableTransformers) {
    instance.setTransformers(observableTransformers);
  }
}
