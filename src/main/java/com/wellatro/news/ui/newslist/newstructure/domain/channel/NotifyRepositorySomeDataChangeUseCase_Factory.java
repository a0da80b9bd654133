/*
 * Implements a Dagger Factory for NotifyRepositorySomeDataChangeUseCase. get forwards the held
 * providers to provideInstance, which reads them and constructs a new use case each time.
 * newNotifyRepositorySomeDataChangeUseCase builds one from ready values instead.
 */
package com.wellatro.news.ui.newslist.newstructure.domain.channel;

import com.wellatro.news.ui.newslist.newstructure.common.data.IUpdatableCardListRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NotifyRepositorySomeDataChangeUseCase_Factory implements Factory<NotifyRepositorySomeDataChangeUseCase> {
  private final Provider<IUpdatableCardListRepository> repositoryProvider;

  private final Provider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider;

  public NotifyRepositorySomeDataChangeUseCase_Factory(
      Provider<IUpdatableCardListRepository> repositoryProvider,
      Provider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.postThreadSchedulerAndThreadSchedulerProvider = postThreadSchedulerAndThreadSchedulerProvider;
  }

  @Override
  public NotifyRepositorySomeDataChangeUseCase get() {
    // Keeps no instance between calls, so every get yields a separate use case.
    return provideInstance(repositoryProvider, postThreadSchedulerAndThreadSchedulerProvider);
  }

  public static NotifyRepositorySomeDataChangeUseCase_Factory create(
      Provider<IUpdatableCardListRepository> repositoryProvider,
      Provider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider) {
    return new NotifyRepositorySomeDataChangeUseCase_Factory(repositoryProvider, postThreadSchedulerAndThreadSchedulerProvider);
  }

  public static NotifyRepositorySomeDataChangeUseCase provideInstance(
      Provider<IUpdatableCardListRepository> repositoryProvider,
      Provider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider) {
    // The same scheduler provider is read once for the work scheduler and once for the delivery
    // scheduler. Whether they are one object depends on that provider.
    return new NotifyRepositorySomeDataChangeUseCase(repositoryProvider.get(), postThreadSchedulerAndThreadSchedulerProvider.get(), postThreadSchedulerAndThreadSchedulerProvider.get());
  }

  /**
   * Arguments follow the constructor order: repository first, then the work and delivery
   * schedulers.
   */
  public static NotifyRepositorySomeDataChangeUseCase newNotifyRepositorySomeDataChangeUseCase(
      IUpdatableCardListRepository repository, Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new NotifyRepositorySomeDataChangeUseCase(repository, threadScheduler, postThreadScheduler);
  }
}
