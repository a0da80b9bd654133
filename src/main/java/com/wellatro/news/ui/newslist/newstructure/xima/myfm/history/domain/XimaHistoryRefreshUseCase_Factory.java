/*
 * Supplies XimaHistoryRefreshUseCase instances, pulling the history repository and two schedulers
 * from their providers on each request and passing them to the constructor.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.domain;

import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.data.XimaHistoryRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaHistoryRefreshUseCase_Factory implements Factory<XimaHistoryRefreshUseCase> {
  private final Provider<XimaHistoryRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  public XimaHistoryRefreshUseCase_Factory(
      Provider<XimaHistoryRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
  }

  @Override
  public XimaHistoryRefreshUseCase get() {
    // Each call returns a fresh use case with its three transformers newly added; this method
    // keeps no instance.
    return provideInstance(
        repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  public static XimaHistoryRefreshUseCase_Factory create(
      Provider<XimaHistoryRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    return new XimaHistoryRefreshUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  /**
   * Reads the providers in constructor order: repository, IO scheduler, then UI scheduler.
   */
  public static XimaHistoryRefreshUseCase provideInstance(
      Provider<XimaHistoryRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    return new XimaHistoryRefreshUseCase(
        repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
  }

  /**
   * Builds from ready values; the argument order must be the IO scheduler, then the UI scheduler.
   */
  public static XimaHistoryRefreshUseCase newXimaHistoryRefreshUseCase(
      XimaHistoryRepository repository, Scheduler ioScheduler, Scheduler uiScheduler) {
    return new XimaHistoryRefreshUseCase(repository, ioScheduler, uiScheduler);
  }
}
