/*
 * Dagger MembersInjector that completes an already constructed DNRListCacheUseCase by calling its
 * setTransformers with the set taken from the provider it holds.
 */
package com.wellatro.news.ui.newslist.newstructure.duanneirongList.domain;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CachedNewsList;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class DNRListCacheUseCase_MembersInjector
    implements MembersInjector<DNRListCacheUseCase> {
  private final Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>>
      observableTransformersProvider;

  public DNRListCacheUseCase_MembersInjector(
      Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>>
          observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static MembersInjector<DNRListCacheUseCase> create(
      Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>>
          observableTransformersProvider) {
    return new DNRListCacheUseCase_MembersInjector(observableTransformersProvider);
  }

  /**
   * Calls the provider on each use, so injecting the same instance again calls setTransformers
   * again with whatever set the provider returns at that moment.
   */
  @Override
  public void injectMembers(DNRListCacheUseCase instance) {
    injectSetTransformers(instance, observableTransformersProvider.get());
  }

  /**
   * Static form used by DNRListCacheUseCase_Factory.provideInstance, which already holds the set.
   * It only forwards to the overriding setter, and that setter passes the set on to the
   * superclass.
   */
  public static void injectSetTransformers(
          DNRListCacheUseCase instance,
          Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> transformers) {
    instance.setTransformers(transformers);
  }



}
