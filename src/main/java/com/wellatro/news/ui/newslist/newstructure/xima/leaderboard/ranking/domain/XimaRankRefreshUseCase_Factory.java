package com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.domain;

import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.data.XimaRankRepository;

import io.reactivex.Scheduler;

import unnamed.b34;
import unnamed.n44;

/**
 * Works like the load-more factory: every get() constructs a new refresh use case from whatever
 * the providers return.
 */
public final class XimaRankRefreshUseCase_Factory implements b34<XimaRankRefreshUseCase> {
  private final n44<XimaRankRepository> repositoryProvider;

  private final n44<Scheduler> threadSchedulerProvider;

  private final n44<Scheduler> postThreadSchedulerProvider;

  public XimaRankRefreshUseCase_Factory(
      n44<XimaRankRepository> repositoryProvider,
      n44<Scheduler> threadSchedulerProvider,
      n44<Scheduler> postThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
  }

  @Override
  public XimaRankRefreshUseCase get() {
    return provideInstance(
        repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  public static XimaRankRefreshUseCase_Factory create(
      n44<XimaRankRepository> repositoryProvider,
      n44<Scheduler> threadSchedulerProvider,
      n44<Scheduler> postThreadSchedulerProvider) {
    return new XimaRankRefreshUseCase_Factory(
        repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  public static XimaRankRefreshUseCase newXimaRankRefreshUseCase(
      XimaRankRepository repository,
      Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new XimaRankRefreshUseCase(repository, threadScheduler, postThreadScheduler);
  }

  /**
   * Providers are resolved in this order, and each call to this method creates a fresh use case.
   */
  public static XimaRankRefreshUseCase provideInstance(
      n44<XimaRankRepository> repositoryProvider,
      n44<Scheduler> threadSchedulerProvider,
      n44<Scheduler> postThreadSchedulerProvider) {
    return new XimaRankRefreshUseCase(
        repositoryProvider.get(),
        threadSchedulerProvider.get(),
        postThreadSchedulerProvider.get());
  }
}
