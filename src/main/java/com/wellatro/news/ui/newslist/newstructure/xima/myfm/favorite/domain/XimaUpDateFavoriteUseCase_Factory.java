/*
 * Builds XimaUpDateFavoriteUseCase from three stored Providers. get() calls provideInstance, which
 * takes one repository and two Schedulers from them and invokes the constructor. create() just
 * keeps the Providers, and newXimaUpDateFavoriteUseCase constructs directly from ready values.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.domain;

import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.data.XimaFavoriteRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaUpDateFavoriteUseCase_Factory implements Factory<XimaUpDateFavoriteUseCase> {
  private final Provider<XimaFavoriteRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  public XimaUpDateFavoriteUseCase_Factory(
      Provider<XimaFavoriteRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
  }

  @Override
  public XimaUpDateFavoriteUseCase get() {
    // There is no caching here, so every call asks each Provider again and returns a separate use
    // case.
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  public static XimaUpDateFavoriteUseCase_Factory create(
      Provider<XimaFavoriteRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    return new XimaUpDateFavoriteUseCase_Factory(
        repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  /** Proxies {@link XimaUpDateFavoriteUseCase#XimaUpDateFavoriteUseCase}. */
  public static XimaUpDateFavoriteUseCase newXimaUpDateFavoriteUseCase(
      XimaFavoriteRepository repository,
      Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    // A way to build the use case without Providers, when the repository and both schedulers are
    // already available.
    return new XimaUpDateFavoriteUseCase(repository, threadScheduler, postThreadScheduler);
  }

  public static XimaUpDateFavoriteUseCase provideInstance(
      Provider<XimaFavoriteRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    // The Providers are read in the same order the constructor takes its arguments: repository,
    // @IO scheduler, then @UI scheduler.
    return new XimaUpDateFavoriteUseCase(
        repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
  }
}
