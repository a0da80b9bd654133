/*
 * Performs Dagger member injection for FmChannelUpdateUseCase. It fetches the CardUpdateRequest
 * transformer set from its provider and passes it to the instance's setTransformers. The static
 * injectSetTransformers is the same step that FmChannelUpdateUseCase_Factory.provideInstance calls
 * right after construction, so both injection paths end in the same setter.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.domain;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class FmChannelUpdateUseCase_MembersInjector
        implements MembersInjector<FmChannelUpdateUseCase> {
  private final Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
      observableTransformersProvider;

  public FmChannelUpdateUseCase_MembersInjector(
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
          observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static MembersInjector<FmChannelUpdateUseCase> create(
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
          observableTransformersProvider) {
    return new FmChannelUpdateUseCase_MembersInjector(observableTransformersProvider);
  }


  @Override
  public void injectMembers(FmChannelUpdateUseCase instance) {
    // The provider is read on every call rather than once in the constructor, so each injected
    // instance receives the set the provider returns at injection time.
    injectSetTransformers(instance, observableTransformersProvider.get());
  }

  public static void injectSetTransformers(
      FmChannelUpdateUseCase instance,
      Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> transformers) {
    instance.setTransformers(transformers);
  }

}
