/*
 * Applies setter injection of the update transformer set to a DNRListUpdateUseCase. injectMembers
 * pulls the set from its provider on each call and passes it to the static injectSetTransformers.
 * DNRListUpdateUseCase_Factory calls that same static method directly, right after constructing
 * the use case.
 */
package com.wellatro.news.ui.newslist.newstructure.duanneirongList.domain;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CardUpdateRequest;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class DNRListUpdateUseCase_MembersInjector
    implements MembersInjector<DNRListUpdateUseCase> {
  private final Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider;

  public DNRListUpdateUseCase_MembersInjector(
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static MembersInjector<DNRListUpdateUseCase> create(
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    return new DNRListUpdateUseCase_MembersInjector(observableTransformersProvider);
  }

  @Override
  public void injectMembers(DNRListUpdateUseCase instance) {
    injectSetTransformers(instance, observableTransformersProvider.get());
  }

  /**
   * Holds no logic of its own and forwards the set as given. Any check on an empty or null set can
   * happen only inside setTransformers.
   */
  public static void injectSetTransformers(DNRListUpdateUseCase instance,
      Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> set) {
    instance.setTransformers(set);
  }
}
