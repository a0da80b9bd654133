/*
 * Performs the method-injection step for PushHistoryRefreshUseCase by calling setTransformers with
 * the refresh transformer set. This happens either through injectMembers on an existing instance
 * or through the static helper used by the factory.
 */
package com.wellatro.news.ui.newslist.newstructure.pushhistory.domain;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.AdCardListResponse;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class PushHistoryRefreshUseCase_MembersInjector
    implements MembersInjector<PushHistoryRefreshUseCase> {
  private final Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
      observableTransformersProvider;

  public PushHistoryRefreshUseCase_MembersInjector(
      Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
          observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static MembersInjector<PushHistoryRefreshUseCase> create(
      Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
          observableTransformersProvider) {
    return new PushHistoryRefreshUseCase_MembersInjector(observableTransformersProvider);
  }

  /**
   * Reads the provider each time, so every injected instance gets whatever set the provider
   * returns at that moment.
   */
  @Override
  public void injectMembers(PushHistoryRefreshUseCase instance) {
    injectSetTransformers(instance, observableTransformersProvider.get());
  }

  /**
   * Static, so the factory can call it without an injector instance. The set is passed to
   * setTransformers unchanged.
   */
  public static void injectSetTransformers(
      PushHistoryRefreshUseCase instance,
      Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> transformers) {
    instance.setTransformers(transformers);
  }
}
