/*
 * Performs the setter-injection step for PushHistoryReadCacheUseCase by passing the cache
 * transformer set to setTransformers. This happens through injectMembers for an existing instance,
 * or through the static helper that the factory calls after construction.
 */
package com.wellatro.news.ui.newslist.newstructure.pushhistory.domain;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CachedNewsList;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class PushHistoryReadCacheUseCase_MembersInjector
    implements MembersInjector<PushHistoryReadCacheUseCase> {
  private final Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>>
      observableTransformersProvider;

  public PushHistoryReadCacheUseCase_MembersInjector(
      Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>>
          observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static MembersInjector<PushHistoryReadCacheUseCase> create(
      Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>>
          observableTransformersProvider) {
    return new PushHistoryReadCacheUseCase_MembersInjector(observableTransformersProvider);
  }

  /**
   * Reads the provider on each call, so separate instances may get distinct set objects when the
   * provider creates new ones.
   */
  @Override
  public void injectMembers(PushHistoryReadCacheUseCase instance) {
    injectSetTransformers(instance, observableTransformersProvider.get());
  }

  /**
   * Static, so the factory can call it without building an injector object. The set is forwarded
   * as given.
   */
  public static void injectSetTransformers(
      PushHistoryReadCacheUseCase instance,
      Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> transformers) {
    instance.setTransformers(transformers);
  }
}
