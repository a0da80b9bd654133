/*
 * Dagger factory that builds the refresh use case from providers for the repository, the IO
 * scheduler and the UI scheduler.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.domain;

import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.data.XimaDetailShowsRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaDetailShowsRefreshUseCase_Factory implements Factory<XimaDetailShowsRefreshUseCase> {
  /**
   * All three providers are stored as given and read only when an instance is built.
   */
  private final Provider<XimaDetailShowsRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  public XimaDetailShowsRefreshUseCase_Factory(
      Provider<XimaDetailShowsRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
  }

  /**
   * Static creator that only wraps the providers in a new factory; no dependency is resolved here.
   */
  public static XimaDetailShowsRefreshUseCase_Factory create(
      Provider<XimaDetailShowsRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    return new XimaDetailShowsRefreshUseCase_Factory(
          repositoryProvider,
          threadSchedulerProvider,
          postThreadSchedulerProvider);
  }

  /**
   * Constructs the use case from dependencies that are already resolved, without touching any
   * provider. The schedulers are taken in IO, UI order.
   */
  public static XimaDetailShowsRefreshUseCase newXimaDetailShowsRefreshUseCase(
      XimaDetailShowsRepository repository, Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new XimaDetailShowsRefreshUseCase(repository, threadScheduler, postThreadScheduler);
  }

  /**
   * Resolves each provider exactly once, in repository, IO, UI order, and passes the values to the
   * constructor, which also registers the three transformers.
   */
  public static XimaDetailShowsRefreshUseCase provideInstance(
      Provider<XimaDetailShowsRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    return new XimaDetailShowsRefreshUseCase(
        repositoryProvider.get(),
        threadSchedulerProvider.get(),
        postThreadSchedulerProvider.get());
  }

  @Override
  public XimaDetailShowsRefreshUseCase get() {
    // Each get() resolves the providers again and returns a newly constructed use case.
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }
}
