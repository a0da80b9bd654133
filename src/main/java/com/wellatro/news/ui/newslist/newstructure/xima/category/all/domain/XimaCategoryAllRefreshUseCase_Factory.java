/*
 * Dagger factory for the refresh use case. It pulls the repository and both schedulers from
 * providers each time an instance is built.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.all.domain;

import com.wellatro.news.ui.newslist.newstructure.xima.category.all.data.XimaCategoryAllRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaCategoryAllRefreshUseCase_Factory implements Factory<XimaCategoryAllRefreshUseCase> {
  private final Provider<XimaCategoryAllRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  public XimaCategoryAllRefreshUseCase_Factory(
      Provider<XimaCategoryAllRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
  }

  public static XimaCategoryAllRefreshUseCase_Factory create(
      Provider<XimaCategoryAllRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    return new XimaCategoryAllRefreshUseCase_Factory(
        repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  /**
   * Builds the use case directly from ready values and bypasses the providers.
   */
  public static XimaCategoryAllRefreshUseCase newXimaCategoryAllRefreshUseCase(
      XimaCategoryAllRepository repository,
      Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new XimaCategoryAllRefreshUseCase(repository, threadScheduler, postThreadScheduler);
  }

  public static XimaCategoryAllRefreshUseCase provideInstance(
      Provider<XimaCategoryAllRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    // Each provider is asked once for each use case built, so every get() yields a new use case.
    return new XimaCategoryAllRefreshUseCase(
        repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
  }

  @Override
  public XimaCategoryAllRefreshUseCase get() {
    return provideInstance(
        repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }
}
