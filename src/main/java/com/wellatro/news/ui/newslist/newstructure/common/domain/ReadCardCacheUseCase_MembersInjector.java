/*
 * Injects the @ReadCacheUseCaseTransformers transformer set into an existing ReadCardCacheUseCase
 * by calling its setTransformers method. The static helper is what
 * ReadCardCacheUseCase_Factory.provideInstance uses after construction.
 */
package com.wellatro.news.ui.newslist.newstructure.common.domain;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CachedNewsList;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ReadCardCacheUseCase_MembersInjector
    implements MembersInjector<ReadCardCacheUseCase> {
  private final Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>>
      observableTransformersProvider;

  public ReadCardCacheUseCase_MembersInjector(
      Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>>
          observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  @Override
  public void injectMembers(ReadCardCacheUseCase instance) {
    // Resolves the provider on every call, so each injected instance receives whatever set the
    // provider returns at that moment.
    injectSetTransformers(instance, observableTransformersProvider.get());
  }

  public static MembersInjector<ReadCardCacheUseCase> create(
      Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>>
          observableTransformersProvider) {
    return new ReadCardCacheUseCase_MembersInjector(observableTransformersProvider);
  }

  /**
   * Static so the factory can reuse it without an injector instance; it only forwards to
   * setTransformers.
   */
  public static void injectSetTransformers(
      ReadCardCacheUseCase instance,
      Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> transformers) {
    instance.setTransformers(transformers);
  }
}
