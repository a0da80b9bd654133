/*
 * Creates XimaPaidRefreshUseCase instances from three providers: a repository and two schedulers.
 * get() resolves each provider at call time and builds a fresh use case. Any single-instance
 * behaviour therefore comes from the caller's wrapping, as DaggerXimaPaidComponent does with
 * DoubleCheck.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.domain;

import com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.data.XimaPaidRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaPaidRefreshUseCase_Factory implements Factory<XimaPaidRefreshUseCase> {
  /**
   * Provider order matches the use case constructor: repository, then the IO scheduler, then the
   * UI scheduler.
   */
  private final Provider<XimaPaidRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  public XimaPaidRefreshUseCase_Factory(
      Provider<XimaPaidRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
  }

  @Override
  public XimaPaidRefreshUseCase get() {
    return provideInstance(
        repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  /**
   * DaggerXimaPaidComponent calls this; it only stores the providers and builds nothing until
   * get().
   */
  public static XimaPaidRefreshUseCase_Factory create(
      Provider<XimaPaidRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    return new XimaPaidRefreshUseCase_Factory(
        repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  /**
   * Builds a use case from already resolved values, without going through any provider.
   */
  public static XimaPaidRefreshUseCase newXimaPaidRefreshUseCase(
      XimaPaidRepository repository, Scheduler threadScheduler, Scheduler postThreadScheduler) {
    return new XimaPaidRefreshUseCase(repository, threadScheduler, postThreadScheduler);
  }

  /**
   * Calls get() on every provider each time, so a provider that is not memoized yields new
   * dependencies per use case.
   */
  public static XimaPaidRefreshUseCase provideInstance(
      Provider<XimaPaidRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    return new XimaPaidRefreshUseCase(
        repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
  }
}
