/*
 * Builds XimaFavoriteRefreshUseCase from a repository Provider and two Scheduler Providers. get()
 * hands off to provideInstance, which resolves each Provider and calls the constructor. create()
 * only wraps the Providers in a factory, and newXimaFavoriteRefreshUseCase builds from values
 * already in hand.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.domain;

import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.data.XimaFavoriteRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaFavoriteRefreshUseCase_Factory implements Factory<XimaFavoriteRefreshUseCase> {
  private final Provider<XimaFavoriteRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  public XimaFavoriteRefreshUseCase_Factory(
      Provider<XimaFavoriteRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
  }

  @Override
  public XimaFavoriteRefreshUseCase get() {
    // Nothing is cached, so every call returns a new use case. Each new use case builds and
    // registers its own three transformers.
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  public static XimaFavoriteRefreshUseCase_Factory create(
      Provider<XimaFavoriteRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    return new XimaFavoriteRefreshUseCase_Factory(
        repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  /** Proxies {@link XimaFavoriteRefreshUseCase#XimaFavoriteRefreshUseCase}. */
  public static XimaFavoriteRefreshUseCase newXimaFavoriteRefreshUseCase(
      XimaFavoriteRepository repository,
      Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    // Skips Provider resolution for callers that already hold all three constructor arguments.
    return new XimaFavoriteRefreshUseCase(repository, threadScheduler, postThreadScheduler);
  }

  public static XimaFavoriteRefreshUseCase provideInstance(
      Provider<XimaFavoriteRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    // The Providers are resolved in parameter order: repository first, then the @IO scheduler,
    // then the @UI scheduler.
    return new XimaFavoriteRefreshUseCase(
        repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
  }
}
