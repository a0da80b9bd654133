/*
 * Dagger factory for DiscoveryRefreshUseCase that holds providers for the repository and the two
 * schedulers. get and the static provideInstance resolve all three providers on each call and
 * construct a new use case, so no instance is kept here. create only stores the providers.
 * newDiscoveryRefreshUseCase takes resolved values for callers that bypass providers.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.domain;

import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.data.DiscoveryRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DiscoveryRefreshUseCase_Factory implements Factory<DiscoveryRefreshUseCase> {
  private final Provider<DiscoveryRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  /**
   * This provider feeds the constructor's UI-annotated scheduler, and the second one feeds the IO
   * scheduler. The positional order of create's arguments must match.
   */
  private final Provider<Scheduler> postThreadSchedulerProvider;

  public DiscoveryRefreshUseCase_Factory(Provider<DiscoveryRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
  }

  @Override
  public DiscoveryRefreshUseCase get() {
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  public static DiscoveryRefreshUseCase_Factory create(
      Provider<DiscoveryRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    return new DiscoveryRefreshUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  public static DiscoveryRefreshUseCase newDiscoveryRefreshUseCase(
      DiscoveryRepository repository, Scheduler threadScheduler, Scheduler postThreadScheduler) {
    return new DiscoveryRefreshUseCase(repository, threadScheduler, postThreadScheduler);
  }

  public static DiscoveryRefreshUseCase provideInstance(
      Provider<DiscoveryRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    // Providers are resolved here rather than in the constructor, so the repository and schedulers
    // are only looked up when a use case is requested.
    return new DiscoveryRefreshUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
  }
}
