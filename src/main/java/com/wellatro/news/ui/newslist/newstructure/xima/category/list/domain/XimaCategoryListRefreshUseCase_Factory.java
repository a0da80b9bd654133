/*
 * Creates XimaCategoryListRefreshUseCase instances for Dagger from providers of the repository,
 * the IO scheduler and the UI scheduler. create stores the providers, and each get call goes
 * through provideInstance, which resolves all three and runs the constructor, so the three
 * transformers are registered anew for every instance. Nothing is cached here; the component wraps
 * this factory in DoubleCheck so that one use case is shared per component.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.list.domain;

import com.wellatro.news.ui.newslist.newstructure.xima.category.list.data.XimaCategoryListRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaCategoryListRefreshUseCase_Factory implements Factory<XimaCategoryListRefreshUseCase> {
  private final Provider<XimaCategoryListRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  public XimaCategoryListRefreshUseCase_Factory(
      Provider<XimaCategoryListRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
  }

  @Override
  public XimaCategoryListRefreshUseCase get() {
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  public static XimaCategoryListRefreshUseCase_Factory create(
      Provider<XimaCategoryListRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    return new XimaCategoryListRefreshUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  /**
   * Builds a use case from dependencies that are already resolved, skipping providers.
   */
  public static XimaCategoryListRefreshUseCase newXimaCategoryListRefreshUseCase(
      XimaCategoryListRepository repository, Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new XimaCategoryListRefreshUseCase(repository, threadScheduler, postThreadScheduler);
  }

  public static XimaCategoryListRefreshUseCase provideInstance(
      Provider<XimaCategoryListRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    // Resolves the providers at call time, so a scoped provider hands back its cached repository
    // or scheduler rather than a new one.
    return new XimaCategoryListRefreshUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
  }
}
