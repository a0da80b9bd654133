/*
 * Creates MiguFavoriteRefreshUseCase for injection. Each get resolves the repository and both
 * scheduler providers and calls the constructor, which also attaches the exception tips
 * transformer, so every instance from this factory carries it. threadSchedulerProvider maps to the
 * io scheduler and postThreadSchedulerProvider to the callback scheduler.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.domain;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.data.MiguFavoriteRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MiguFavoriteRefreshUseCase_Factory implements Factory<MiguFavoriteRefreshUseCase> {
  private final Provider<MiguFavoriteRepository> repositoryProvider;

  /**
   * Its value becomes tIoScheduler.
   */
  private final Provider<Scheduler> threadSchedulerProvider;

  /**
   * Its value becomes tCallbackScheduler.
   */
  private final Provider<Scheduler> postThreadSchedulerProvider;

  public MiguFavoriteRefreshUseCase_Factory(Provider<MiguFavoriteRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider, Provider<Scheduler> postThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
  }

  public static MiguFavoriteRefreshUseCase_Factory create(Provider<MiguFavoriteRepository> repositoryProvider, Provider<Scheduler> threadSchedulerProvider, Provider<Scheduler> postThreadSchedulerProvider) {
    // Only wraps the providers; nothing is resolved until get.
    return new MiguFavoriteRefreshUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  public static MiguFavoriteRefreshUseCase newMiguFavoriteRefreshUseCase(MiguFavoriteRepository repository, Scheduler tIoScheduler, Scheduler tCallbackScheduler) {
    return new MiguFavoriteRefreshUseCase(repository, tIoScheduler, tCallbackScheduler);
  }

  public static MiguFavoriteRefreshUseCase provideInstance(Provider<MiguFavoriteRepository> repositoryProvider, Provider<Scheduler> threadSchedulerProvider, Provider<Scheduler> postThreadSchedulerProvider) {
    // Provider values are fetched on each call, so each call creates a new use case with a fresh
    // transformer.
    return new MiguFavoriteRefreshUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
  }

  @Override
  public MiguFavoriteRefreshUseCase get() {
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }
}
