/*
 * Supplies XimaHistoryLoadMoreUseCase instances from three providers, one for the history
 * repository and two for schedulers. Each request pulls one value from every provider and builds a
 * new use case.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.domain;

import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.data.XimaHistoryRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaHistoryLoadMoreUseCase_Factory implements Factory<XimaHistoryLoadMoreUseCase> {
  private final Provider<XimaHistoryRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  public XimaHistoryLoadMoreUseCase_Factory(
      Provider<XimaHistoryRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
  }

  @Override
  public XimaHistoryLoadMoreUseCase get() {
    return provideInstance(
        repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  /**
   * Expects the providers in the same order the constructor takes its arguments.
   */
  public static XimaHistoryLoadMoreUseCase_Factory create(
      Provider<XimaHistoryRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    return new XimaHistoryLoadMoreUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  /**
   * Reads the providers in constructor order: repository, then IO scheduler, then UI scheduler.
   */
  public static XimaHistoryLoadMoreUseCase provideInstance(
      Provider<XimaHistoryRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    return new XimaHistoryLoadMoreUseCase(
        repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
  }

  /**
   * Builds from ready values for callers that do not go through providers.
   */
  public static XimaHistoryLoadMoreUseCase newXimaHistoryLoadMoreUseCase(
      XimaHistoryRepository repository, Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new XimaHistoryLoadMoreUseCase(repository, threadScheduler, postThreadScheduler);
  }
}
