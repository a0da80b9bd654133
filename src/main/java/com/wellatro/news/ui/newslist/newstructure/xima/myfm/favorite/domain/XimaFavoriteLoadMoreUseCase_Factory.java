/*
 * Builds XimaFavoriteLoadMoreUseCase from stored Providers. get() passes through provideInstance,
 * which takes a repository and two Schedulers from the Providers and calls the constructor.
 * create() captures the Providers, and newXimaFavoriteLoadMoreUseCase builds directly from
 * finished values.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.domain;

import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.data.XimaFavoriteRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaFavoriteLoadMoreUseCase_Factory
    implements Factory<XimaFavoriteLoadMoreUseCase> {
  private final Provider<XimaFavoriteRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  public XimaFavoriteLoadMoreUseCase_Factory(
      Provider<XimaFavoriteRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
  }

  @Override
  public XimaFavoriteLoadMoreUseCase get() {
    // No instance is cached. Each call builds a fresh use case, and that use case registers its
    // own ModifyResponseBeforeSendToObserver in its constructor.
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  public static XimaFavoriteLoadMoreUseCase_Factory create(
      Provider<XimaFavoriteRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    return new XimaFavoriteLoadMoreUseCase_Factory(
        repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  /** Proxies {@link XimaFavoriteLoadMoreUseCase#XimaFavoriteLoadMoreUseCase}. */
  public static XimaFavoriteLoadMoreUseCase newXimaFavoriteLoadMoreUseCase(
      XimaFavoriteRepository repository,
      Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    // Lets callers build the use case from a ready repository and schedulers without going through
    // Providers.
    return new XimaFavoriteLoadMoreUseCase(repository, threadScheduler, postThreadScheduler);
  }

  public static XimaFavoriteLoadMoreUseCase provideInstance(
      Provider<XimaFavoriteRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    // Each Provider is read once per call, in constructor order: repository, @IO scheduler, @UI
    // scheduler.
    return new XimaFavoriteLoadMoreUseCase(
        repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
  }
}
