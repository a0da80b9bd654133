/*
 * Dagger factory that builds the get-list use case from three providers: one for the repository,
 * one for the IO scheduler and one for the UI scheduler.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.domain;

import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.data.XimaDetailShowsRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaDetailShowsGetListUseCase_Factory implements Factory<XimaDetailShowsGetListUseCase> {
  /**
   * The providers are stored unresolved and read only when an instance is built, so a dependency
   * is not created until get() or provideInstance needs it.
   */
  private final Provider<XimaDetailShowsRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  public XimaDetailShowsGetListUseCase_Factory(
      Provider<XimaDetailShowsRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
  }

  /**
   * Static creator that only wraps the three providers in a new factory and resolves none of them.
   */
  public static XimaDetailShowsGetListUseCase_Factory create(
      Provider<XimaDetailShowsRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    return new XimaDetailShowsGetListUseCase_Factory(
          repositoryProvider,
          threadSchedulerProvider,
          postThreadSchedulerProvider);
  }

  /**
   * Builds the use case from dependencies that are already resolved, without touching any
   * provider, so the caller is responsible for passing the right schedulers.
   */
  public static XimaDetailShowsGetListUseCase newXimaDetailShowsGetListUseCase(
      XimaDetailShowsRepository repository, Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new XimaDetailShowsGetListUseCase(repository, threadScheduler, postThreadScheduler);
  }

  public static XimaDetailShowsGetListUseCase provideInstance(
      Provider<XimaDetailShowsRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    return new XimaDetailShowsGetListUseCase(
        repositoryProvider.get(),
        threadSchedulerProvider.get(),
        postThreadSchedulerProvider.get());
  }

  @Override
  public XimaDetailShowsGetListUseCase get() {
    // Each get() resolves all three providers again and returns a newly constructed use case.
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }
}
