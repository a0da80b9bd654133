/*
 * Dagger factory for XimaReadCacheUseCase built around providers for the repository and the two
 * schedulers. Each get() or provideInstance call resolves the providers and returns a new use
 * case. newXimaReadCacheUseCase accepts ready instances, and create just stores the providers in a
 * new factory.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.playerlist.domain;

import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.data.XimaRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaReadCacheUseCase_Factory implements Factory<XimaReadCacheUseCase> {
  private final Provider<XimaRepository> repositoryProvider;

  /**
   * The worker and result schedulers share the Scheduler type here. The constructor assigns them
   * by position, not by qualifier.
   */
  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  public XimaReadCacheUseCase_Factory(Provider<XimaRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
  }

  public static XimaReadCacheUseCase_Factory create(Provider<XimaRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    return new XimaReadCacheUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  public static XimaReadCacheUseCase newXimaReadCacheUseCase(XimaRepository repository,
      Scheduler threadScheduler, Scheduler postThreadScheduler) {
    return new XimaReadCacheUseCase(repository, threadScheduler, postThreadScheduler);
  }

  public static XimaReadCacheUseCase provideInstance(Provider<XimaRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    // Each provider is queried once per call, in the constructor's parameter order. Swapping the
    // two scheduler providers would compile but move work and result delivery onto the wrong
    // threads.
    return new XimaReadCacheUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
  }

  @Override
  public XimaReadCacheUseCase get() {
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }
}
