/*
 * Method injector for FMContentListUpdateUseCase. It holds a provider of the CardUpdateRequest
 * transformer set, and injectMembers fetches the set and passes it to setTransformers. The static
 * injectSetTransformers performs that step and is reused by the factory once it has built an
 * instance.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class FMContentListUpdateUseCase_MembersInjector
    implements MembersInjector<FMContentListUpdateUseCase> {
  private final Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
      observableTransformersProvider;

  public FMContentListUpdateUseCase_MembersInjector(
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
          observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static MembersInjector<FMContentListUpdateUseCase> create(
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
          observableTransformersProvider) {
    return new FMContentListUpdateUseCase_MembersInjector(observableTransformersProvider);
  }

  @Override
  public void injectMembers(FMContentListUpdateUseCase instance) {
    // The set is fetched on every call rather than kept, so each injected instance receives
    // whatever the provider returns at that time.
    injectSetTransformers(instance, observableTransformersProvider.get());
  }

  public static void injectSetTransformers(
      FMContentListUpdateUseCase instance,
      Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>
          transformers) {
    instance.setTransformers(transformers);
  }
}
