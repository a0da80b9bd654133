/*
 * Builds XimaCancelFavoriteUseCase from three Providers: one for the repository and two for
 * Schedulers. get() hands off to provideInstance, which pulls one value from each Provider and
 * calls the use case constructor. create() only stores the Providers in a new factory, while
 * newXimaCancelFavoriteUseCase skips the Providers and builds from values the caller already
 * holds.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.domain;

import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.data.XimaFavoriteRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaCancelFavoriteUseCase_Factory implements Factory<XimaCancelFavoriteUseCase> {
  private final Provider<XimaFavoriteRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  public XimaCancelFavoriteUseCase_Factory(
      Provider<XimaFavoriteRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
  }

  @Override
  public XimaCancelFavoriteUseCase get() {
    // This factory caches nothing, so every call queries all three Providers again and returns a
    // new use case.
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  public static XimaCancelFavoriteUseCase_Factory create(
      Provider<XimaFavoriteRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    return new XimaCancelFavoriteUseCase_Factory(
        repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  /** Proxies {@link XimaCancelFavoriteUseCase#XimaCancelFavoriteUseCase}. */
  public static XimaCancelFavoriteUseCase newXimaCancelFavoriteUseCase(
      XimaFavoriteRepository repository,
      Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    // Provides a direct build path for callers that already have a repository and both schedulers,
    // with no Provider lookups.
    return new XimaCancelFavoriteUseCase(repository, threadScheduler, postThreadScheduler);
  }

  public static XimaCancelFavoriteUseCase provideInstance(
      Provider<XimaFavoriteRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    // The Providers are read in constructor order: repository, then the @IO scheduler, then the
    // @UI scheduler.
    return new XimaCancelFavoriteUseCase(
        repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
  }
}
