/*
 * Dagger factory for XimaLoadMoreUseCase holding three providers: the repository, the work
 * scheduler and the result scheduler. get() delegates to provideInstance, which takes a value from
 * each provider and constructs a new use case every time. newXimaLoadMoreUseCase builds one from
 * existing objects.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.playerlist.domain;

import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.data.XimaRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaLoadMoreUseCase_Factory implements Factory<XimaLoadMoreUseCase> {
  private final Provider<XimaRepository> repositoryProvider;

  /**
   * This provider and the next have the same Scheduler type. Only their order keeps the worker
   * scheduler and the result scheduler from being confused.
   */
  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  public XimaLoadMoreUseCase_Factory(Provider<XimaRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
  }

  public static XimaLoadMoreUseCase_Factory create(Provider<XimaRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    return new XimaLoadMoreUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  public static XimaLoadMoreUseCase newXimaLoadMoreUseCase(XimaRepository repository,
      Scheduler threadScheduler, Scheduler postThreadScheduler) {
    return new XimaLoadMoreUseCase(repository, threadScheduler, postThreadScheduler);
  }

  public static XimaLoadMoreUseCase provideInstance(Provider<XimaRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    // Arguments follow the constructor's order of repository, worker scheduler, then result
    // scheduler. Passing the two schedulers in reverse would compile silently.
    return new XimaLoadMoreUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
  }

  @Override
  public XimaLoadMoreUseCase get() {
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }
}
