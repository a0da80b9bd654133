/*
 * Performs the setter-injection step for PushHistoryUpdateUseCase by handing the update
 * transformer set to setTransformers. This happens through injectMembers for an instance built
 * elsewhere, or through the static helper that the factory calls after construction.
 */
package com.wellatro.news.ui.newslist.newstructure.pushhistory.domain;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class PushHistoryUpdateUseCase_MembersInjector
    implements MembersInjector<PushHistoryUpdateUseCase> {
  private final Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
      observableTransformersProvider;

  public PushHistoryUpdateUseCase_MembersInjector(
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
          observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static MembersInjector<PushHistoryUpdateUseCase> create(
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
          observableTransformersProvider) {
    return new PushHistoryUpdateUseCase_MembersInjector(observableTransformersProvider);
  }

  /**
   * Reads the provider on each call, so different instances may get different set objects if the
   * provider creates new ones.
   */
  @Override
  public void injectMembers(PushHistoryUpdateUseCase instance) {
    injectSetTransformers(instance, observableTransformersProvider.get());
  }

  /**
   * Static, so the factory can call it without an injector instance. The set goes through
   * unchanged.
   */
  public static void injectSetTransformers(
      PushHistoryUpdateUseCase instance,
      Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> transformers) {
    instance.setTransformers(transformers);
  }
}
