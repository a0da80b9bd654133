/*
 * Implements a Dagger Factory for IncreaseRefCountUseCase. get hands the three held providers to
 * provideInstance, which reads each and constructs a fresh use case per call. The work and
 * delivery schedulers come from separate providers because the constructor qualifies one @IO and
 * the other @UI.
 */
package com.wellatro.news.ui.newslist.newstructure.domain.channel;

import com.wellatro.news.ui.newslist.newstructure.common.data.helper.IReferenceCounter;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class IncreaseRefCountUseCase_Factory implements Factory<IncreaseRefCountUseCase> {
  private final Provider<IReferenceCounter> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  public IncreaseRefCountUseCase_Factory(Provider<IReferenceCounter> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
  }

  @Override
  public IncreaseRefCountUseCase get() {
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  public static IncreaseRefCountUseCase_Factory create(
      Provider<IReferenceCounter> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    return new IncreaseRefCountUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  public static IncreaseRefCountUseCase provideInstance(
      Provider<IReferenceCounter> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    return new IncreaseRefCountUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
  }

  /**
   * Creates the use case from ready values without touching any provider. Argument order matches
   * the constructor: repository, work scheduler, delivery scheduler.
   */
  public static IncreaseRefCountUseCase newIncreaseRefCountUseCase(IReferenceCounter repository,
      Scheduler threadScheduler, Scheduler postThreadScheduler) {
    return new IncreaseRefCountUseCase(repository, threadScheduler, postThreadScheduler);
  }
}
