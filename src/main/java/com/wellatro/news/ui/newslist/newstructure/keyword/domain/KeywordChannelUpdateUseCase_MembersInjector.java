/*
 * Hands the update transformer set to an already constructed KeywordChannelUpdateUseCase through
 * setTransformers. The static injectSetTransformers is shared with the factory, which calls it
 * right after the constructor. injectMembers does the same for an instance built outside the
 * factory, reading the provider on every call.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.domain;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * @see KeywordChannelUpdateUseCase
 */
public final class KeywordChannelUpdateUseCase_MembersInjector implements MembersInjector<KeywordChannelUpdateUseCase> {
  private final Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider;

  public KeywordChannelUpdateUseCase_MembersInjector(
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static MembersInjector<KeywordChannelUpdateUseCase> create(
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    return new KeywordChannelUpdateUseCase_MembersInjector(observableTransformersProvider);
  }

  /**
   * Static so the factory can reuse it without an injector instance; it simply forwards to the
   * overridden setter.
   */
  public static void injectSetTransformers(KeywordChannelUpdateUseCase instance,
      Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> observableTransformers) {
    instance.setTransformers(observableTransformers);
  }

  /**
   * Fetches the set on each call, so injecting again replaces the previous transformers.
   */
  @Override
  public void injectMembers(KeywordChannelUpdateUseCase instance) {
    injectSetTransformers(instance, observableTransformersProvider.get());
  }
}
