/*
 * Creates MiguDeleteFavoriteUseCase for injection from a repository provider and a single
 * scheduler provider. That one scheduler provider feeds both the io and the callback scheduler
 * arguments, so each get resolves the repository once and the scheduler provider twice.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.domain;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.data.MiguFavoriteRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MiguDeleteFavoriteUseCase_Factory implements Factory<MiguDeleteFavoriteUseCase> {
  private final Provider<MiguFavoriteRepository> repositoryProvider;

  /**
   * Used for both tIoScheduler and tCallbackScheduler; neither has a provider of its own.
   */
  private final Provider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider;

  public MiguDeleteFavoriteUseCase_Factory(Provider<MiguFavoriteRepository> repositoryProvider,
      Provider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.postThreadSchedulerAndThreadSchedulerProvider = postThreadSchedulerAndThreadSchedulerProvider;
  }

  public static MiguDeleteFavoriteUseCase_Factory create(Provider<MiguFavoriteRepository> repositoryProvider, Provider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider) {
    return new MiguDeleteFavoriteUseCase_Factory(repositoryProvider, postThreadSchedulerAndThreadSchedulerProvider);
  }

  public static MiguDeleteFavoriteUseCase newMiguDeleteFavoriteUseCase(MiguFavoriteRepository repository, Scheduler tIoScheduler, Scheduler tCallbackScheduler) {
    return new MiguDeleteFavoriteUseCase(repository, tIoScheduler, tCallbackScheduler);
  }

  public static MiguDeleteFavoriteUseCase provideInstance(Provider<MiguFavoriteRepository> repositoryProvider, Provider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider) {
    // get() is called once for each scheduler argument, so whether both are one object depends on
    // how that provider is scoped.
    return new MiguDeleteFavoriteUseCase(repositoryProvider.get(), postThreadSchedulerAndThreadSchedulerProvider.get(), postThreadSchedulerAndThreadSchedulerProvider.get());
  }

  @Override
  public MiguDeleteFavoriteUseCase get() {
    return provideInstance(repositoryProvider, postThreadSchedulerAndThreadSchedulerProvider);
  }
}
