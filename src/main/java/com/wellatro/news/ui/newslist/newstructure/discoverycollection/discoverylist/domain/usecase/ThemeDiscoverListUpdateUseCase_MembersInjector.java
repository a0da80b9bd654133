/*
 * Gives an existing ThemeDiscoverListUpdateUseCase its update transformer set by calling
 * setTransformers. The static injectSetTransformers is shared: the factory calls it right after
 * construction, and injectMembers calls it for an instance built some other way. The provider is
 * read again on every injectMembers call.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.domain.usecase;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ThemeDiscoverListUpdateUseCase_MembersInjector
    implements MembersInjector<ThemeDiscoverListUpdateUseCase> {
  private final Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
      observableTransformersProvider;

  public ThemeDiscoverListUpdateUseCase_MembersInjector(
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
          observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static MembersInjector<ThemeDiscoverListUpdateUseCase> create(
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
          observableTransformersProvider) {
    return new com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.domain.usecase
        .ThemeDiscoverListUpdateUseCase_MembersInjector(
        observableTransformersProvider);
  }

  /**
   * Passes the set straight to the instance. No copy or null check happens here.
   */
  public static void injectSetTransformers(
      ThemeDiscoverListUpdateUseCase instance,
      Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> transformers) {
    instance.setTransformers(transformers);
  }

  /**
   * Injecting two instances asks the provider twice. Whether both get the same set depends on the
   * provider.
   */
  @Override
  public void injectMembers(ThemeDiscoverListUpdateUseCase instance) {
    injectSetTransformers(instance, observableTransformersProvider.get());
  }
}
