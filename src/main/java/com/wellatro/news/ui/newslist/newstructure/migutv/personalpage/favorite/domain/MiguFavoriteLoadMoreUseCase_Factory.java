/*
 * Creates MiguFavoriteLoadMoreUseCase for injection; the repository, the io scheduler and the
 * callback scheduler each come from their own provider and are resolved again on every get.
 * Argument order matters: threadSchedulerProvider goes to tIoScheduler and
 * postThreadSchedulerProvider to tCallbackScheduler, so swapping them would swap which scheduler
 * does the work and which delivers results.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.domain;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.data.MiguFavoriteRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MiguFavoriteLoadMoreUseCase_Factory implements Factory<MiguFavoriteLoadMoreUseCase> {
  private final Provider<MiguFavoriteRepository> repositoryProvider;

  /**
   * Resolved into the tIoScheduler constructor argument.
   */
  private final Provider<Scheduler> threadSchedulerProvider;

  /**
   * Resolved into the tCallbackScheduler constructor argument.
   */
  private final Provider<Scheduler> postThreadSchedulerProvider;

  public MiguFavoriteLoadMoreUseCase_Factory(Provider<MiguFavoriteRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider, Provider<Scheduler> postThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
  }

  public static MiguFavoriteLoadMoreUseCase_Factory create(Provider<MiguFavoriteRepository> repositoryProvider, Provider<Scheduler> threadSchedulerProvider, Provider<Scheduler> postThreadSchedulerProvider) {
    return new MiguFavoriteLoadMoreUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  public static MiguFavoriteLoadMoreUseCase newMiguFavoriteLoadMoreUseCase(MiguFavoriteRepository repository, Scheduler tIoScheduler, Scheduler tCallbackScheduler) {
    // Builds directly from ready instances and bypasses the providers entirely.
    return new MiguFavoriteLoadMoreUseCase(repository, tIoScheduler, tCallbackScheduler);
  }

  public static MiguFavoriteLoadMoreUseCase provideInstance(Provider<MiguFavoriteRepository> repositoryProvider, Provider<Scheduler> threadSchedulerProvider, Provider<Scheduler> postThreadSchedulerProvider) {
    // Returns a new use case on each call; the factory caches no instance.
    return new MiguFavoriteLoadMoreUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
  }

  @Override
  public MiguFavoriteLoadMoreUseCase get() {
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }
}
