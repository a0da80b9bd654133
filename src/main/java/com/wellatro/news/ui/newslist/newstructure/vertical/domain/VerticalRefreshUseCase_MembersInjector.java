/*
 * Performs the setter injection for VerticalRefreshUseCase by passing the refresh transformer set
 * to setTransformers. The static injectSetTransformers is what VerticalRefreshUseCase_Factory
 * calls on an instance it has just built. injectMembers does the same for callers that hold an
 * injector object, reading the set from the stored provider first.
 */
package com.wellatro.news.ui.newslist.newstructure.vertical.domain;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.AdCardListResponse;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class VerticalRefreshUseCase_MembersInjector implements MembersInjector<VerticalRefreshUseCase> {
  private final Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
      observableTransformersProvider;

  public VerticalRefreshUseCase_MembersInjector(
      Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
          observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static MembersInjector<VerticalRefreshUseCase> create(
      Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
          observableTransformersProvider) {
    return new VerticalRefreshUseCase_MembersInjector(observableTransformersProvider);
  }

  public static void injectSetTransformers(VerticalRefreshUseCase instance,
      Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>
          observableTransformers) {
    instance.setTransformers(observableTransformers);
  }

  @Override
  public void injectMembers(VerticalRefreshUseCase instance) {
    // The provider is read on each call, so each injected instance receives whatever set the
    // provider returns at that moment.
    injectSetTransformers(instance, observableTransformersProvider.get());
  }
}
