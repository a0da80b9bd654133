/*
 * Sets the transformer set on a MiguTvChannelUpdateUseCase by calling its setTransformers method,
 * taking the set from the provider this injector was created with.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.navi.domain.usecase;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.MembersInjector;
import javax.inject.Provider;
import unnamed.CardUpdateRequest;

public final class MiguTvChannelUpdateUseCase_MembersInjector implements MembersInjector<MiguTvChannelUpdateUseCase> {
  private final Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider;

  public MiguTvChannelUpdateUseCase_MembersInjector(
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static MembersInjector<MiguTvChannelUpdateUseCase> create(
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    return new MiguTvChannelUpdateUseCase_MembersInjector(observableTransformersProvider);
  }

  /**
   * Static entry point for a component that already holds the set. It hands the set straight to
   * setTransformers and does no check of its own.
   */
  public static void injectSetTransformers(MiguTvChannelUpdateUseCase instance,
      Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> transformers) {
    instance.setTransformers(transformers);
  }

  @Override
  public void injectMembers(MiguTvChannelUpdateUseCase instance) {
    // Calls get on every injection, so each use case receives whatever the provider returns at
    // that moment. If the provider is memoized, every injected instance shares one set.
    injectSetTransformers(instance, observableTransformersProvider.get());
  }
}
