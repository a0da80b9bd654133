/*
 * Performs the setter injection for VerticalLoadMoreUseCase. It stores a provider for the
 * load-more transformer set and passes that set to setTransformers. The static
 * injectSetTransformers lets VerticalLoadMoreUseCase_Factory inject an instance it has just built
 * without creating an injector object. injectMembers serves callers that hold an injector and an
 * existing instance.
 */
package com.wellatro.news.ui.newslist.newstructure.vertical.domain;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.AdCardListResponse;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class VerticalLoadMoreUseCase_MembersInjector implements MembersInjector<VerticalLoadMoreUseCase> {
  private final Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
      observableTransformersProvider;

  public VerticalLoadMoreUseCase_MembersInjector(
      Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
          observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static MembersInjector<VerticalLoadMoreUseCase> create(
      Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
          observableTransformersProvider) {
    return new VerticalLoadMoreUseCase_MembersInjector(observableTransformersProvider);
  }

  public static void injectSetTransformers(VerticalLoadMoreUseCase instance,
      Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>
          observableTransformers) {
    instance.setTransformers(observableTransformers);
  }

  @Override
  public void injectMembers(VerticalLoadMoreUseCase instance) {
    // The provider is read on each call, so each injected instance gets whatever set the provider
    // returns at that moment.
    injectSetTransformers(instance, observableTransformersProvider.get());
  }
}
