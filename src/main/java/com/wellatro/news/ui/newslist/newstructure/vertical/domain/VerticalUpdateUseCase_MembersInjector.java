/*
 * Fills in the transformer set of an already constructed VerticalUpdateUseCase by calling its
 * setTransformers method, as a Dagger members injector. injectMembers reads the held provider once
 * per call and hands the resulting set to the static injectSetTransformers, which other injection
 * code can also call directly with a set it already has.
 */
package com.wellatro.news.ui.newslist.newstructure.vertical.domain;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CardUpdateRequest;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class VerticalUpdateUseCase_MembersInjector implements MembersInjector<VerticalUpdateUseCase> {
  private final Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider;

  public VerticalUpdateUseCase_MembersInjector(
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static MembersInjector<VerticalUpdateUseCase> create(
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    return new VerticalUpdateUseCase_MembersInjector(observableTransformersProvider);
  }

  @Override
  public void injectMembers(VerticalUpdateUseCase instance) {
    // Each call asks the provider again, so whether several instances share one set depends on
    // that provider.
    injectSetTransformers(instance, observableTransformersProvider.get());
  }

  public static void injectSetTransformers(VerticalUpdateUseCase instance,
      Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> transformers) {
    instance.setTransformers(transformers);
  }
}
