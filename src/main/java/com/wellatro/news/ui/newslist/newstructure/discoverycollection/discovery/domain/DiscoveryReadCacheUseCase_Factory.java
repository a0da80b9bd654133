/*
 * Dagger factory that builds a DiscoveryReadCacheUseCase from three providers: the repository, the
 * scheduler for work and the scheduler for delivery. Both get and provideInstance pull a value
 * from each provider on every call and construct a new use case. create only wraps the providers.
 * newDiscoveryReadCacheUseCase takes values the caller has already resolved.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.domain;

import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.data.DiscoveryRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DiscoveryReadCacheUseCase_Factory implements Factory<DiscoveryReadCacheUseCase> {
  private final Provider<DiscoveryRepository> repositoryProvider;

  /**
   * The second provider feeds the constructor's IO scheduler and the third feeds its UI scheduler.
   * Swapping them in create would put work and delivery on the wrong schedulers.
   */
  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  public DiscoveryReadCacheUseCase_Factory(Provider<DiscoveryRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
  }

  @Override
  public DiscoveryReadCacheUseCase get() {
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  public static DiscoveryReadCacheUseCase_Factory create(
      Provider<DiscoveryRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    return new DiscoveryReadCacheUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  public static DiscoveryReadCacheUseCase newDiscoveryReadCacheUseCase(
      DiscoveryRepository repository, Scheduler threadScheduler, Scheduler postThreadScheduler) {
    return new DiscoveryReadCacheUseCase(repository, threadScheduler, postThreadScheduler);
  }

  public static DiscoveryReadCacheUseCase provideInstance(
      Provider<DiscoveryRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    // The providers are resolved in the same order as the constructor parameters. This factory
    // caches nothing, so any reuse of the instance has to come from the component's scope.
    return new DiscoveryReadCacheUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
  }
}
