/*
 * Dagger factory for XimaGetListUseCase that keeps providers for the repository and for the @IO
 * and @UI schedulers. get() and provideInstance resolve all three providers again and build a new
 * use case on each call. newXimaGetListUseCase takes ready instances, and create only wraps the
 * providers.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.playerlist.domain;

import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.data.XimaRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaGetListUseCase_Factory implements Factory<XimaGetListUseCase> {
  private final Provider<XimaRepository> repositoryProvider;

  /**
   * Both scheduler providers have the same Scheduler type, so only their position tells them
   * apart: the first is the worker scheduler and the second is the one results are posted on.
   */
  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  public XimaGetListUseCase_Factory(Provider<XimaRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
  }

  public static XimaGetListUseCase_Factory create(Provider<XimaRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    return new XimaGetListUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  public static XimaGetListUseCase newXimaGetListUseCase(XimaRepository repository,
      Scheduler threadScheduler, Scheduler postThreadScheduler) {
    return new XimaGetListUseCase(repository, threadScheduler, postThreadScheduler);
  }

  public static XimaGetListUseCase provideInstance(Provider<XimaRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    // Providers are resolved in the order of the constructor's parameters. Swapping the two
    // scheduler providers would still compile, but would swap the threads used for work and for
    // results.
    return new XimaGetListUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
  }

  @Override
  public XimaGetListUseCase get() {
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }
}
