/*
 * Dagger factory for XimaRefreshUseCase that stores providers for the repository and for the @IO
 * and @UI schedulers. get() and provideInstance resolve those providers and build a new refresh
 * use case on every call. newXimaRefreshUseCase takes already-built objects, and create only wraps
 * the providers.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.playerlist.domain;

import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.data.XimaRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaRefreshUseCase_Factory implements Factory<XimaRefreshUseCase> {
  private final Provider<XimaRepository> repositoryProvider;

  /**
   * The two scheduler providers have identical types, so the constructor tells them apart only by
   * position: first the worker, then the result scheduler.
   */
  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  public XimaRefreshUseCase_Factory(Provider<XimaRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
  }

  public static XimaRefreshUseCase_Factory create(Provider<XimaRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    return new XimaRefreshUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  public static XimaRefreshUseCase newXimaRefreshUseCase(XimaRepository repository,
      Scheduler threadScheduler, Scheduler postThreadScheduler) {
    return new XimaRefreshUseCase(repository, threadScheduler, postThreadScheduler);
  }

  public static XimaRefreshUseCase provideInstance(Provider<XimaRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    // The three providers are resolved in constructor order on each call. Swapping the scheduler
    // providers would compile but exchange the threads used for work and for results.
    return new XimaRefreshUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
  }

  @Override
  public XimaRefreshUseCase get() {
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }
}
