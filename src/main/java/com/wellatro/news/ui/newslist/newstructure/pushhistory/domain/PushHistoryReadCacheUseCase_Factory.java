/*
 * Dagger factory for PushHistoryReadCacheUseCase. Each get first calls the constructor with the
 * repository and the two schedulers, then passes the cache transformer set to setTransformers
 * through the members injector. The factory holds only providers, so every call reads them again
 * and yields a new use case.
 */
package com.wellatro.news.ui.newslist.newstructure.pushhistory.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.data.PushHistoryRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import unnamed.CachedNewsList;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PushHistoryReadCacheUseCase_Factory implements Factory<PushHistoryReadCacheUseCase> {
  /**
   * Stored as providers, so dependencies are resolved lazily on each build rather than when the
   * factory is made.
   */
  private final Provider<PushHistoryRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  private final Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>>
      observableTransformersProvider;

  public PushHistoryReadCacheUseCase_Factory(
      Provider<PushHistoryRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>>
          observableTransformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
    this.observableTransformersProvider = observableTransformersProvider;
  }

  /**
   * Routes through provideInstance, so both paths share one construction sequence.
   */
  @Override
  public PushHistoryReadCacheUseCase get() {
    return provideInstance(
        repositoryProvider,
        threadSchedulerProvider,
        postThreadSchedulerProvider,
        observableTransformersProvider);
  }

  /**
   * Static creation point; it only captures the providers and resolves none of them.
   */
  public static PushHistoryReadCacheUseCase_Factory create(
      Provider<PushHistoryRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>>
          observableTransformersProvider) {
    return new PushHistoryReadCacheUseCase_Factory(
        repositoryProvider,
        threadSchedulerProvider,
        postThreadSchedulerProvider,
        observableTransformersProvider);
  }

  /**
   * Calls only the constructor, so setTransformers is never invoked. A caller that wants the cache
   * transformers has to supply them with setTransformers.
   */
  public static PushHistoryReadCacheUseCase newPushHistoryReadCacheUseCase(
      PushHistoryRepository repository,
      Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new PushHistoryReadCacheUseCase(repository, threadScheduler, postThreadScheduler);
  }

  /**
   * Builds the instance before injecting transformers, since setter injection needs an existing
   * object. The transformer provider is read last, after the repository and both schedulers.
   */
  public static PushHistoryReadCacheUseCase provideInstance(
      Provider<PushHistoryRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>>
          observableTransformersProvider) {
    // The provider order here matches the constructor order: repository, IO scheduler as
    // threadScheduler, UI scheduler as postThreadScheduler.
    PushHistoryReadCacheUseCase instance =
        new PushHistoryReadCacheUseCase(
            repositoryProvider.get(),
            threadSchedulerProvider.get(),
            postThreadSchedulerProvider.get());
    // Uses the injector's static helper, so the factory path applies the set the same way
    // injectMembers does.
    PushHistoryReadCacheUseCase_MembersInjector.injectSetTransformers(
        instance, observableTransformersProvider.get());
    return instance;
  }
}
