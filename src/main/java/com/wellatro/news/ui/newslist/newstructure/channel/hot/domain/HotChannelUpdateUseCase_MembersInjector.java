/*
 * Setter injection for HotChannelUpdateUseCase: it holds the provider of the update transformer
 * set and, given an existing instance, fetches the set and passes it to setTransformers. The
 * factory calls the static injectSetTransformers directly, so constructor-built and
 * member-injected instances receive the set the same way.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.hot.domain;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CardUpdateRequest;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class HotChannelUpdateUseCase_MembersInjector implements MembersInjector<HotChannelUpdateUseCase> {
  private final Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider;

  public HotChannelUpdateUseCase_MembersInjector(
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static MembersInjector<HotChannelUpdateUseCase> create(
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    return new HotChannelUpdateUseCase_MembersInjector(observableTransformersProvider);
  }

  public static void injectSetTransformers(HotChannelUpdateUseCase instance,
      Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> transformers) {
    instance.setTransformers(transformers);
  }

  @Override
  public void injectMembers(HotChannelUpdateUseCase instance) {
    // The provider is queried on each call; repeated injection repeats setTransformers with
    // whatever set the provider returns.
    injectSetTransformers(instance, observableTransformersProvider.get());
  }
}
