/*
 * Performs method injection on a MiguFullProgramUpdateUseCase. It holds a provider for the
 * @UpdateUseCaseTransformers set, and on injectMembers it fetches that set and passes it to
 * setTransformers. The use case factory calls the static injectSetTransformers directly, right
 * after construction.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.usecase;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class MiguFullProgramUpdateUseCase_MembersInjector implements MembersInjector<MiguFullProgramUpdateUseCase> {
  private final Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider;

  public MiguFullProgramUpdateUseCase_MembersInjector(
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static MembersInjector<MiguFullProgramUpdateUseCase> create(
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    return new MiguFullProgramUpdateUseCase_MembersInjector(observableTransformersProvider);
  }

  /**
   * Static form used by the factory; it forwards the given set unchanged to the instance's setter.
   */
  public static void injectSetTransformers(MiguFullProgramUpdateUseCase instance, Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> transformers) {
    instance.setTransformers(transformers);
  }

  /**
   * Fetches the set from the provider on every call, then delegates to injectSetTransformers.
   */
  @Override
  public void injectMembers(MiguFullProgramUpdateUseCase instance) {
    injectSetTransformers(instance, observableTransformersProvider.get());
  }
}
