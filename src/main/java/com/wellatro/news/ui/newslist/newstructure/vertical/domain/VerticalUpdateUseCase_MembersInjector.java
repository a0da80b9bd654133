package com.wellatro.news.ui.newslist.newstructure.vertical.domain;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CardUpdateRequest;
import unnamed.n44;
import unnamed.y24;

public final class VerticalUpdateUseCase_MembersInjector implements y24<VerticalUpdateUseCase> {
  private final n44<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider;

  public VerticalUpdateUseCase_MembersInjector(
      n44<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static y24<VerticalUpdateUseCase> create(
      n44<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    return new VerticalUpdateUseCase_MembersInjector(observableTransformersProvider);
  }

  @Override
  public void injectMembers(VerticalUpdateUseCase instance) {
    // The transformer set is fetched from the provider each time members are injected, not once at
    // construction.
    injectSetTransformers(instance, observableTransformersProvider.get());
  }

  /**
   * Static so that other code can hand a VerticalUpdateUseCase a transformer set directly, without
   * building this injector.
   */
  public static void injectSetTransformers(VerticalUpdateUseCase instance,
      Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> transformers) {
    instance.setTransformers(transformers);
  }
}
