/*
 * Performs only the method-injection step for PushHistoryLoadMoreUseCase: it calls setTransformers
 * with the load-more transformer set. This happens either through injectMembers on an instance
 * built elsewhere or through the static helper that the factory calls.
 */
package com.wellatro.news.ui.newslist.newstructure.pushhistory.domain;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.AdCardListResponse;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class PushHistoryLoadMoreUseCase_MembersInjector
    implements MembersInjector<PushHistoryLoadMoreUseCase> {
  private final Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
      observableTransformersProvider;

  public PushHistoryLoadMoreUseCase_MembersInjector(
      Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
          observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static MembersInjector<PushHistoryLoadMoreUseCase> create(
      Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
          observableTransformersProvider) {
    return new PushHistoryLoadMoreUseCase_MembersInjector(observableTransformersProvider);
  }

  /**
   * Reads the provider on every call, so two instances may receive different set objects if the
   * provider returns new ones.
   */
  @Override
  public void injectMembers(PushHistoryLoadMoreUseCase instance) {
    injectSetTransformers(instance, observableTransformersProvider.get());
  }

  /**
   * Static, so the factory can use it without creating an injector. The set is passed through
   * unchanged.
   */
  public static void injectSetTransformers(
      PushHistoryLoadMoreUseCase instance,
      Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>
          transformers) {
    instance.setTransformers(transformers);
  }
}
