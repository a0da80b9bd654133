/*
 * Injects the transformer set into an already constructed PopularChannelUpdateUseCase through its
 * setTransformers method. injectMembers reads the set from the stored provider at call time and
 * forwards it to the static injectSetTransformers. PopularChannelUpdateUseCase_Factory also calls
 * that static method directly, right after construction.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.popular.domain;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class PopularChannelUpdateUseCase_MembersInjector implements MembersInjector<PopularChannelUpdateUseCase> {
  private final Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider;

  public PopularChannelUpdateUseCase_MembersInjector(Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static MembersInjector<PopularChannelUpdateUseCase> create(Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    return new PopularChannelUpdateUseCase_MembersInjector(observableTransformersProvider);
  }

  @Override
  public void injectMembers(PopularChannelUpdateUseCase instance) {
    // The set comes from the provider on each call, so injecting the same object again replaces
    // its transformers with whatever the provider returns then.
    injectSetTransformers(instance, observableTransformersProvider.get());
  }

  /**
   * Static, so the factory can inject a set it already holds without creating an injector object.
   */
  public static void injectSetTransformers(PopularChannelUpdateUseCase instance,
      Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> observableTransformers) {
    instance.setTransformers(observableTransformers);
  }
}
