/*
 * Performs the method-injection step for LikeHistoryReadCacheUseCase. It holds one provider of the
 * read-cache transformer set and hands its value to setTransformers on a constructed instance. The
 * static injectSetTransformers is shared with LikeHistoryReadCacheUseCase_Factory, so both
 * construction paths inject the set the same way.
 */
package com.wellatro.news.ui.newslist.newstructure.likehistory.domain;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CachedNewsList;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class LikeHistoryReadCacheUseCase_MembersInjector implements MembersInjector<LikeHistoryReadCacheUseCase> {
  /**
   * Queried again on every injectMembers call, never cached.
   */
  private final Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> observableTransformersProvider;

  public LikeHistoryReadCacheUseCase_MembersInjector(Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  /**
   * Expects a constructed instance. Only its transformers change, not its repository or
   * schedulers.
   */
  @Override
  public void injectMembers(LikeHistoryReadCacheUseCase instance) {
    injectSetTransformers(instance, observableTransformersProvider.get());
  }

  /**
   * Returns the injector as a MembersInjector, which hides the concrete class from callers.
   */
  public static MembersInjector<LikeHistoryReadCacheUseCase> create(Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> observableTransformersProvider) {
    return new LikeHistoryReadCacheUseCase_MembersInjector(observableTransformersProvider);
  }

  /**
   * Calls the overriding setTransformers, which passes the set on to ReadCacheUseCase.
   */
  public static void injectSetTransformers(LikeHistoryReadCacheUseCase instance, Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> readCacheUseCaseTransformers) {
    instance.setTransformers(readCacheUseCaseTransformers);
  }
}
