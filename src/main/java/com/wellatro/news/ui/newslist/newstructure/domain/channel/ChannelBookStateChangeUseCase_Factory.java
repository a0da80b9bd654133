/*
 * Implements a Dagger Factory for ChannelBookStateChangeUseCase. get delegates to provideInstance,
 * which builds a new use case from the current values of the held providers.
 * newChannelBookStateChangeUseCase skips providers and takes ready values.
 */
package com.wellatro.news.ui.newslist.newstructure.domain.channel;

import com.wellatro.news.ui.newslist.newstructure.common.data.IUpdatableCardListRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChannelBookStateChangeUseCase_Factory implements Factory<ChannelBookStateChangeUseCase> {
  private final Provider<IUpdatableCardListRepository> repositoryProvider;

  private final Provider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider;

  public ChannelBookStateChangeUseCase_Factory(
      Provider<IUpdatableCardListRepository> repositoryProvider,
      Provider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.postThreadSchedulerAndThreadSchedulerProvider = postThreadSchedulerAndThreadSchedulerProvider;
  }

  @Override
  public ChannelBookStateChangeUseCase get() {
    // Returns a new object on every call, since this factory stores no instance between calls.
    return provideInstance(repositoryProvider, postThreadSchedulerAndThreadSchedulerProvider);
  }

  public static ChannelBookStateChangeUseCase_Factory create(
      Provider<IUpdatableCardListRepository> repositoryProvider,
      Provider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider) {
    return new ChannelBookStateChangeUseCase_Factory(repositoryProvider, postThreadSchedulerAndThreadSchedulerProvider);
  }

  public static ChannelBookStateChangeUseCase provideInstance(
      Provider<IUpdatableCardListRepository> repositoryProvider,
      Provider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider) {
    // The scheduler provider is read twice, once per argument. Whether the thread and post-thread
    // schedulers are the same object therefore depends on what that provider returns each time.
    return new ChannelBookStateChangeUseCase(repositoryProvider.get(), postThreadSchedulerAndThreadSchedulerProvider.get(), postThreadSchedulerAndThreadSchedulerProvider.get());
  }

  /**
   * Arguments follow the constructor order: repository, then the work scheduler, then the delivery
   * scheduler.
   */
  public static ChannelBookStateChangeUseCase newChannelBookStateChangeUseCase(
      IUpdatableCardListRepository repository, Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new ChannelBookStateChangeUseCase(repository, threadScheduler, postThreadScheduler);
  }
}
