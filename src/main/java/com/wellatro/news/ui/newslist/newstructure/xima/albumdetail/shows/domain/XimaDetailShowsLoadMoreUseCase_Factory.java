/*
 * Dagger factory that builds the load-more use case from three providers: one for the shared
 * repository, one for the IO scheduler and one for the UI scheduler.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.domain;

import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.data.XimaDetailShowsRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaDetailShowsLoadMoreUseCase_Factory implements Factory<XimaDetailShowsLoadMoreUseCase> {
  /**
   * The providers are kept unresolved until an instance is built, so no dependency is created when
   * the factory itself is constructed.
   */
  private final Provider<XimaDetailShowsRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  public XimaDetailShowsLoadMoreUseCase_Factory(
      Provider<XimaDetailShowsRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
  }

  /**
   * Static creator that wraps the three providers in a new factory and resolves none of them.
   */
  public static XimaDetailShowsLoadMoreUseCase_Factory create(
      Provider<XimaDetailShowsRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    return new XimaDetailShowsLoadMoreUseCase_Factory(
          repositoryProvider,
          threadSchedulerProvider,
          postThreadSchedulerProvider);
  }

  /**
   * Builds the use case directly from dependencies that are already resolved. The two schedulers
   * must be passed in IO, UI order to match the constructor's qualifiers.
   */
  public static XimaDetailShowsLoadMoreUseCase newXimaDetailShowsLoadMoreUseCase(
      XimaDetailShowsRepository repository, Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new XimaDetailShowsLoadMoreUseCase(repository, threadScheduler, postThreadScheduler);
  }

  /**
   * Calls each provider's get() once, in repository, IO, UI order, and passes the results
   * unchanged to the constructor.
   */
  public static XimaDetailShowsLoadMoreUseCase provideInstance(
      Provider<XimaDetailShowsRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    return new XimaDetailShowsLoadMoreUseCase(
        repositoryProvider.get(),
        threadSchedulerProvider.get(),
        postThreadSchedulerProvider.get());
  }

  @Override
  public XimaDetailShowsLoadMoreUseCase get() {
    // Every get() resolves the providers afresh and returns a newly constructed use case.
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }
}
