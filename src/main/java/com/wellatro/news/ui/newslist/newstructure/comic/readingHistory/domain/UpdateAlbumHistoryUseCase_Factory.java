/*
 * Builds UpdateAlbumHistoryUseCase for Dagger from a repository provider and one scheduler
 * provider that supplies both scheduler parameters. get() delegates to provideInstance, which
 * resolves the scheduler provider once for each parameter. newUpdateAlbumHistoryUseCase() instead
 * takes two schedulers chosen independently. Because nothing is cached, each get() returns a fresh
 * use case.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain;

import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.data.IReadingHistoryRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UpdateAlbumHistoryUseCase_Factory implements Factory<UpdateAlbumHistoryUseCase> {
  private final Provider<IReadingHistoryRepository> repositoryProvider;

  /**
   * Covers both scheduler roles because the constructor's Scheduler parameters share one
   * unqualified binding.
   */
  private final Provider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider;

  public UpdateAlbumHistoryUseCase_Factory(Provider<IReadingHistoryRepository> repositoryProvider,
      Provider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.postThreadSchedulerAndThreadSchedulerProvider = postThreadSchedulerAndThreadSchedulerProvider;
  }

  @Override
  public UpdateAlbumHistoryUseCase get() {
    return provideInstance(repositoryProvider, postThreadSchedulerAndThreadSchedulerProvider);
  }

  public static UpdateAlbumHistoryUseCase_Factory create(
      Provider<IReadingHistoryRepository> repositoryProvider,
      Provider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider) {
    return new UpdateAlbumHistoryUseCase_Factory(repositoryProvider, postThreadSchedulerAndThreadSchedulerProvider);
  }

  /**
   * Only this path can give the thread and post-thread roles different schedulers.
   */
  public static UpdateAlbumHistoryUseCase newUpdateAlbumHistoryUseCase(
      IReadingHistoryRepository repository, Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new UpdateAlbumHistoryUseCase(repository, threadScheduler, postThreadScheduler);
  }

  public static UpdateAlbumHistoryUseCase provideInstance(
      Provider<IReadingHistoryRepository> repositoryProvider,
      Provider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider) {
    // The scheduler provider is asked twice; whether the same object fills both roles depends on
    // its binding, not on this factory.
    return new UpdateAlbumHistoryUseCase(repositoryProvider.get(), postThreadSchedulerAndThreadSchedulerProvider.get(), postThreadSchedulerAndThreadSchedulerProvider.get());
  }
}
