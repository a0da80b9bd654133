/*
 * Dagger members injector for KuaixunChannelUpdateUseCase: it holds a provider of the
 * update-request transformer set and, in injectMembers, fetches the set from that provider and
 * hands it to the use case through setTransformers.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.domain;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.MembersInjector;
import unnamed.CardUpdateRequest;
import javax.inject.Provider;

public final class KuaixunChannelUpdateUseCase_MembersInjector implements MembersInjector<KuaixunChannelUpdateUseCase> {
  /**
   * Resolved lazily: get() is only called inside injectMembers, so the set is obtained at
   * injection time rather than when the injector is built.
   */
  private final Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider;

  public KuaixunChannelUpdateUseCase_MembersInjector(Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static MembersInjector<KuaixunChannelUpdateUseCase> create(Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    return new KuaixunChannelUpdateUseCase_MembersInjector(observableTransformersProvider);
  }

  @Override
  public void injectMembers(KuaixunChannelUpdateUseCase instance) {
    injectSetTransformers(instance, observableTransformersProvider.get());
  }

  /**
   * Static, so a set that has already been resolved can be injected without creating an injector
   * instance.
   */
  public static void injectSetTransformers(KuaixunChannelUpdateUseCase instance,
      Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> transformers) {
    instance.setTransformers(transformers);
  }
}
