/*
 * Supplies XimaRankLoadMoreUseCase instances to Dagger. It holds three providers, and each get()
 * pulls a repository and two schedulers from them and calls the use case constructor. Scoping is
 * not done here: the component wraps this factory in DoubleCheck, so only one instance is kept per
 * component.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.domain;

import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.data.XimaRankRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaRankLoadMoreUseCase_Factory implements Factory<XimaRankLoadMoreUseCase> {
  private final Provider<XimaRankRepository> repositoryProvider;

  /**
   * Feeds the constructor's ioScheduler parameter, and the next provider feeds uiScheduler, so the
   * order in which callers pass the two providers decides which thread does what.
   */
  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  public XimaRankLoadMoreUseCase_Factory(
      Provider<XimaRankRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
  }

  @Override
  public XimaRankLoadMoreUseCase get() {
    // Delegates to provideInstance, so a fresh use case comes out on every call unless an outer
    // wrapper caches it.
    return provideInstance(
        repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  /**
   * Entry point the component uses; it only stores the providers and resolves none of them yet.
   */
  public static XimaRankLoadMoreUseCase_Factory create(
      Provider<XimaRankRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    return new XimaRankLoadMoreUseCase_Factory(
        repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  /**
   * Builds directly from values that are already resolved, bypassing the providers entirely.
   */
  public static XimaRankLoadMoreUseCase newXimaRankLoadMoreUseCase(
      XimaRankRepository repository,
      Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new XimaRankLoadMoreUseCase(repository, threadScheduler, postThreadScheduler);
  }

  /**
   * Calls get() on each provider in constructor-argument order, so any construction those
   * providers trigger happens in the same order: repository first, then IO scheduler, then UI
   * scheduler.
   */
  public static XimaRankLoadMoreUseCase provideInstance(
      Provider<XimaRankRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    return new XimaRankLoadMoreUseCase(
        repositoryProvider.get(),
        threadSchedulerProvider.get(),
        postThreadSchedulerProvider.get());
  }
}
