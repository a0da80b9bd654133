/*
 * Dagger factory that builds VerticalNavigationRefreshUseCase from three providers: the
 * repository, the IO scheduler and the UI scheduler. The component creates it through create(),
 * and get() asks each provider for a value and calls the constructor. The factory itself keeps no
 * instance, so any caching has to come from the wrapper the component puts around it.
 */
package com.wellatro.news.ui.newslist.newstructure.navigation.domain;

import com.wellatro.news.ui.newslist.newstructure.navigation.data.VerticalNavigationRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VerticalNavigationRefreshUseCase_Factory implements Factory<VerticalNavigationRefreshUseCase> {
  private final Provider<VerticalNavigationRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  public VerticalNavigationRefreshUseCase_Factory(
      Provider<VerticalNavigationRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
  }

  @Override
  public VerticalNavigationRefreshUseCase get() {
    // Each call builds a new use case, and the providers decide whether their values are shared.
    return
        provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  public static VerticalNavigationRefreshUseCase_Factory create(
      Provider<VerticalNavigationRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    return new VerticalNavigationRefreshUseCase_Factory(
        repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  /**
   * Takes ready values instead of providers, for callers that already hold the dependencies.
   */
  public static VerticalNavigationRefreshUseCase newVerticalNavigationRefreshUseCase(
      VerticalNavigationRepository repository,
      Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new VerticalNavigationRefreshUseCase(repository, threadScheduler, postThreadScheduler);
  }

  /**
   * Calls each provider's get() once, in constructor argument order: repository, IO scheduler,
   * then UI scheduler.
   */
  public static VerticalNavigationRefreshUseCase provideInstance(
      Provider<VerticalNavigationRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    return new VerticalNavigationRefreshUseCase(
        repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
  }
}
