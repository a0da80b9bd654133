/*
 * Dagger factory for the load-more use case. It pulls the repository and both schedulers from
 * providers each time an instance is built.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.all.domain;

import com.wellatro.news.ui.newslist.newstructure.xima.category.all.data.XimaCategoryAllRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaCategoryAllLoadMoreUseCase_Factory implements Factory<XimaCategoryAllLoadMoreUseCase> {
  private final Provider<XimaCategoryAllRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  public XimaCategoryAllLoadMoreUseCase_Factory(
      Provider<XimaCategoryAllRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
  }

  public static XimaCategoryAllLoadMoreUseCase_Factory create(
      Provider<XimaCategoryAllRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    return new XimaCategoryAllLoadMoreUseCase_Factory(
        repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  /**
   * Builds the use case directly from ready values and bypasses the providers.
   */
  public static XimaCategoryAllLoadMoreUseCase newXimaCategoryAllLoadMoreUseCase(
      XimaCategoryAllRepository repository,
      Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new XimaCategoryAllLoadMoreUseCase(repository, threadScheduler, postThreadScheduler);
  }

  public static XimaCategoryAllLoadMoreUseCase provideInstance(
      Provider<XimaCategoryAllRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    // Each of the three providers is asked once for each use case built, in the same order as the
    // constructor parameters.
    return new XimaCategoryAllLoadMoreUseCase(
        repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
  }

  @Override
  public XimaCategoryAllLoadMoreUseCase get() {
    return provideInstance(
        repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }
}
