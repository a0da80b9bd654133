/*
 * Supplies XimaRankRefreshUseCase instances to Dagger. It holds providers for the repository and
 * the two schedulers, and each get() resolves all three and constructs a new use case.
 * Single-instance behaviour comes from the DoubleCheck wrapper the component puts around this
 * factory, not from this class.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.domain;

import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.data.XimaRankRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaRankRefreshUseCase_Factory implements Factory<XimaRankRefreshUseCase> {
  private final Provider<XimaRankRepository> repositoryProvider;

  /**
   * Passed to the use case's ioScheduler parameter; the following provider goes to uiScheduler, so
   * callers must keep that order.
   */
  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  public XimaRankRefreshUseCase_Factory(
      Provider<XimaRankRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
  }

  @Override
  public XimaRankRefreshUseCase get() {
    // Each call builds a new instance; nothing is cached at this level.
    return provideInstance(
        repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  /**
   * Used by the component during initialize; storing the providers here triggers no construction.
   */
  public static XimaRankRefreshUseCase_Factory create(
      Provider<XimaRankRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    return new XimaRankRefreshUseCase_Factory(
        repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  /**
   * Direct construction from already resolved values, without going through the providers.
   */
  public static XimaRankRefreshUseCase newXimaRankRefreshUseCase(
      XimaRankRepository repository,
      Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new XimaRankRefreshUseCase(repository, threadScheduler, postThreadScheduler);
  }

  /**
   * Resolves the providers in constructor-argument order, repository first, then IO scheduler,
   * then UI scheduler, and hands the results to the use case constructor.
   */
  public static XimaRankRefreshUseCase provideInstance(
      Provider<XimaRankRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    return new XimaRankRefreshUseCase(
        repositoryProvider.get(),
        threadSchedulerProvider.get(),
        postThreadSchedulerProvider.get());
  }
}
