/*
 * Creates XimaCategoryListLoadMoreUseCase instances for Dagger from three providers: the
 * repository, the IO scheduler and the UI scheduler. The component passes its providers to create
 * and then calls get whenever it needs the use case. get forwards to provideInstance, which
 * resolves each provider and calls the constructor. The factory keeps no instance of its own, so
 * every get builds a new use case unless the caller wraps the factory, as the component does with
 * DoubleCheck.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.list.domain;

import com.wellatro.news.ui.newslist.newstructure.xima.category.list.data.XimaCategoryListRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaCategoryListLoadMoreUseCase_Factory implements Factory<XimaCategoryListLoadMoreUseCase> {
  private final Provider<XimaCategoryListRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  public XimaCategoryListLoadMoreUseCase_Factory(
      Provider<XimaCategoryListRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
  }

  @Override
  public XimaCategoryListLoadMoreUseCase get() {
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  public static XimaCategoryListLoadMoreUseCase_Factory create(
      Provider<XimaCategoryListRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    return new XimaCategoryListLoadMoreUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  /**
   * Skips providers entirely: the caller supplies dependencies that are already resolved.
   */
  public static XimaCategoryListLoadMoreUseCase newXimaCategoryListLoadMoreUseCase(
      XimaCategoryListRepository repository, Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new XimaCategoryListLoadMoreUseCase(repository, threadScheduler, postThreadScheduler);
  }

  public static XimaCategoryListLoadMoreUseCase provideInstance(
      Provider<XimaCategoryListRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    // Each provider is resolved once per call, in constructor argument order.
    return new XimaCategoryListLoadMoreUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
  }
}
