/*
 * Builds the location-switch use case for Dagger through its constructor alone, from a location
 * repository and two schedulers. There is no members-injection step, because the use case declares
 * no injected setter. Each get() reads the three providers anew and returns a new object, so this
 * factory caches nothing.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.LocationRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SwitchLocationUseCase_Factory implements Factory<SwitchLocationUseCase> {
  /**
   * Providers are kept so that the repository and schedulers are looked up only when an instance
   * is built.
   */
  private final Provider<LocationRepository> repositoryProvider;

  private final Provider<Scheduler> subscribeSchedulerProvider;

  private final Provider<Scheduler> postSchedulerProvider;

  public SwitchLocationUseCase_Factory(
      Provider<LocationRepository> repositoryProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> postSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.postSchedulerProvider = postSchedulerProvider;
  }

  public static SwitchLocationUseCase_Factory create(
      Provider<LocationRepository> repositoryProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> postSchedulerProvider) {
    return new SwitchLocationUseCase_Factory(
        repositoryProvider, subscribeSchedulerProvider, postSchedulerProvider);
  }

  /**
   * Identical to provideInstance except that it takes resolved values rather than providers.
   */
  public static SwitchLocationUseCase newSwitchLocationUseCase(LocationRepository repository, Scheduler subscribeScheduler, Scheduler postScheduler) {
    return new SwitchLocationUseCase(repository, subscribeScheduler, postScheduler);
  }

  public static SwitchLocationUseCase provideInstance(
      Provider<LocationRepository> repositoryProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> postSchedulerProvider) {
    // Providers are read in constructor order: repository, then subscribe scheduler, then post
    // scheduler.
    return new SwitchLocationUseCase(repositoryProvider.get(), subscribeSchedulerProvider.get(), postSchedulerProvider.get());
  }

  @Override
  public SwitchLocationUseCase get() {
    return provideInstance(repositoryProvider, subscribeSchedulerProvider, postSchedulerProvider);
  }
}
