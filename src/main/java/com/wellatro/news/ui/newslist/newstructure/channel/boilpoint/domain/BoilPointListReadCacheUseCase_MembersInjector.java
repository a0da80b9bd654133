/*
 * Performs the method injection for BoilPointListReadCacheUseCase. It resolves the set of
 * CachedNewsList<Card> transformers and passes it to setTransformers on an instance that already
 * exists. The factory calls the static injectSetTransformers right after construction, and
 * injectMembers does the same for instances built elsewhere.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.domain;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CachedNewsList;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class BoilPointListReadCacheUseCase_MembersInjector
        implements MembersInjector<BoilPointListReadCacheUseCase> {
  private final Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>>
      observableTransformersProvider;

  public BoilPointListReadCacheUseCase_MembersInjector(
      Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>>
          observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  /**
   * Resolves the provider again on every call, so repeated calls on the same instance call
   * setTransformers again with whatever set is supplied.
   */
  @Override
  public void injectMembers(BoilPointListReadCacheUseCase instance) {
    injectSetTransformers(instance, observableTransformersProvider.get());
  }

  /**
   * Only wraps the provider; nothing is injected until injectMembers is called.
   */
  public static MembersInjector<BoilPointListReadCacheUseCase> create(
      Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>>
          observableTransformersProvider) {
    return new BoilPointListReadCacheUseCase_MembersInjector(observableTransformersProvider);
  }

  /**
   * Static so the factory can reuse it without creating an injector. It forwards the given set
   * unchanged.
   */
  public static void injectSetTransformers(
      BoilPointListReadCacheUseCase instance,
      Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> transformers) {
    instance.setTransformers(transformers);
  }
}
