/*
 * Lets Dagger set the update transformer set, whose transformers work on CardUpdateRequest of
 * Card, on an InsightChannelUpdateUseCase that already exists. The factory reuses the same static
 * helper after construction.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.Insight.domain.usecase;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class InsightChannelUpdateUseCase_MembersInjector implements MembersInjector<InsightChannelUpdateUseCase> {
  private final Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider;

  public InsightChannelUpdateUseCase_MembersInjector(
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static MembersInjector<InsightChannelUpdateUseCase> create(
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    return new InsightChannelUpdateUseCase_MembersInjector(observableTransformersProvider);
  }

  /**
   * Reads the provider on every call and passes the resulting set to setTransformers.
   */
  @Override
  public void injectMembers(InsightChannelUpdateUseCase instance) {
    injectSetTransformers(instance, observableTransformersProvider.get());
  }

  /**
   * Forwards directly to the instance's setTransformers, which hands the set to the parent update
   * use case. A null set goes through without a check.
   */
  public static void injectSetTransformers(InsightChannelUpdateUseCase instance,
      Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> transformers) {
    instance.setTransformers(transformers);
  }
}
