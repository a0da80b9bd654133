/*
 * Supplies the card-update-request transformer set to an already built BoilPointListUpdateUseCase
 * through its setTransformers method. injectMembers reads the provider on every call and delegates
 * to the static injectSetTransformers. The factory for the use case calls that static method
 * directly right after construction.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.domain;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CardUpdateRequest;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class BoilPointListUpdateUseCase_MembersInjector
    implements MembersInjector<BoilPointListUpdateUseCase> {
  private final Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
      observableTransformersProvider;

  public BoilPointListUpdateUseCase_MembersInjector(
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
          observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  /**
   * Calls observableTransformersProvider.get() each time, so the set it receives depends on how
   * that provider is scoped.
   */
  @Override
  public void injectMembers(BoilPointListUpdateUseCase instance) {
    injectSetTransformers(instance, observableTransformersProvider.get());
  }

  public static MembersInjector<BoilPointListUpdateUseCase> create(
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
          observableTransformersProvider) {
    return new BoilPointListUpdateUseCase_MembersInjector(observableTransformersProvider);
  }

  /**
   * Static so the factory can inject a set it already holds without creating an injector object.
   * It forwards the set unchanged to setTransformers.
   */
  public static void injectSetTransformers(
      BoilPointListUpdateUseCase instance,
      Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>
          setTransformers) {
    instance.setTransformers(setTransformers);
  }
}
