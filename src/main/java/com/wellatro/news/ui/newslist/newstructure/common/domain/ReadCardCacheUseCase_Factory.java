/*
 * Builds ReadCardCacheUseCase in two steps. First the constructor runs with the cache repository
 * and both schedulers. Then the transformer set is passed to setTransformers through
 * ReadCardCacheUseCase_MembersInjector. Every provider is resolved anew on each get or
 * provideInstance call, so each call returns a distinct use case with its own freshly obtained
 * transformer set.
 */
package com.wellatro.news.ui.newslist.newstructure.common.domain;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import unnamed.CachedNewsList;
import unnamed.CardCacheRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReadCardCacheUseCase_Factory implements Factory<ReadCardCacheUseCase> {
  private final Provider<CardCacheRepository<Card>> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  /**
   * Feeds the method-injection step rather than the constructor.
   */
  private final Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>>
      observableTransformersProvider;

  public ReadCardCacheUseCase_Factory(
      Provider<CardCacheRepository<Card>> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>>
          observableTransformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
    this.observableTransformersProvider = observableTransformersProvider;
  }

  @Override
  public ReadCardCacheUseCase get() {
    // Builds a new instance per call through provideInstance; nothing is cached here.
    return provideInstance(
        repositoryProvider,
        threadSchedulerProvider,
        postThreadSchedulerProvider,
        observableTransformersProvider);
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static ReadCardCacheUseCase_Factory create(
      Provider<CardCacheRepository<Card>> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>>
          observableTransformersProvider) {
    return new ReadCardCacheUseCase_Factory(
        repositoryProvider,
        threadSchedulerProvider,
        postThreadSchedulerProvider,
        observableTransformersProvider);
  }

  /**
   * Runs only the constructor; a caller using this must still call setTransformers, for example
   * through the members injector, before the use case has its transformers.
   */
  public static ReadCardCacheUseCase newReadCardCacheUseCase(
      CardCacheRepository<Card> cardCacheRepository,
      Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new ReadCardCacheUseCase(cardCacheRepository, threadScheduler, postThreadScheduler);
  }

  /**
   * Performs both injection steps in order, so the returned instance has its transformers set.
   */
  public static ReadCardCacheUseCase provideInstance(
      Provider<CardCacheRepository<Card>> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>>
          observableTransformersProvider) {
    // The repository provider is queried first, then the IO scheduler provider, then the UI
    // scheduler provider.
    ReadCardCacheUseCase instance =
        new ReadCardCacheUseCase(
            repositoryProvider.get(),
            threadSchedulerProvider.get(),
            postThreadSchedulerProvider.get());
    // Method injection happens only after construction, because setTransformers needs an existing
    // instance.
    ReadCardCacheUseCase_MembersInjector.injectSetTransformers(
        instance, observableTransformersProvider.get());
    return instance;
  }
}
