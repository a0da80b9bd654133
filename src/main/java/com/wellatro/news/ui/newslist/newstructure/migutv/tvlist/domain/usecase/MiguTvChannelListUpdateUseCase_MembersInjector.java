/*
 * Applies the update transformer set to an already-built MiguTvChannelListUpdateUseCase by calling
 * its setTransformers method. injectMembers reads the set from the stored provider and delegates
 * to the static injectSetTransformers. The use case factory also calls that static method
 * directly, right after construction.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.domain.usecase;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class MiguTvChannelListUpdateUseCase_MembersInjector implements MembersInjector<MiguTvChannelListUpdateUseCase> {
  private final Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider;

  public MiguTvChannelListUpdateUseCase_MembersInjector(
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  @Override
  public void injectMembers(MiguTvChannelListUpdateUseCase instance) {
    // Calls the provider once per injection. An unscoped provider could therefore hand a different
    // set to each instance injected.
    injectSetTransformers(instance, observableTransformersProvider.get());
  }

  public static MembersInjector<MiguTvChannelListUpdateUseCase> create(
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    return new MiguTvChannelListUpdateUseCase_MembersInjector(observableTransformersProvider);
  }

  /**
   * The whole set is passed unchanged to setTransformers. This is the single point where both the
   * injector and the factory attach transformers.
   */
  public static void injectSetTransformers(MiguTvChannelListUpdateUseCase instance,
      Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> transformer) {
    instance.setTransformers(transformer);
  }
}
