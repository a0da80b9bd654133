/*
 * Implements a Dagger Factory for DecreaseRefCountUseCase. get passes the three held providers to
 * provideInstance, which reads each one and calls the constructor, giving a new use case per call.
 * The two schedulers come from separate providers because the constructor qualifies one @IO and
 * the other @UI.
 */
package com.wellatro.news.ui.newslist.newstructure.domain.channel;

import com.wellatro.news.ui.newslist.newstructure.common.data.helper.IReferenceCounter;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DecreaseRefCountUseCase_Factory implements Factory<DecreaseRefCountUseCase> {
  private final Provider<IReferenceCounter> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  public DecreaseRefCountUseCase_Factory(Provider<IReferenceCounter> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
  }

  @Override
  public DecreaseRefCountUseCase get() {
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  public static DecreaseRefCountUseCase_Factory create(
      Provider<IReferenceCounter> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    return new DecreaseRefCountUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  public static DecreaseRefCountUseCase provideInstance(
      Provider<IReferenceCounter> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    return new DecreaseRefCountUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
  }

  /**
   * Builds the use case straight from ready values, bypassing the providers. Arguments must be in
   * constructor order, repository first.
   */
  public static DecreaseRefCountUseCase newDecreaseRefCountUseCase(
      IReferenceCounter repository, Scheduler threadScheduler, Scheduler postThreadScheduler) {
    return new DecreaseRefCountUseCase(repository, threadScheduler, postThreadScheduler);
  }
}
