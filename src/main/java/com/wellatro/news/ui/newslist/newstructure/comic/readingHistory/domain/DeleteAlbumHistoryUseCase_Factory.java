/*
 * Builds DeleteAlbumHistoryUseCase for Dagger from a repository provider and a single scheduler
 * provider that fills both scheduler parameters. get() goes through provideInstance, which reads
 * the scheduler provider twice, once for each parameter. newDeleteAlbumHistoryUseCase() instead
 * accepts two schedulers the caller picks separately. No instance is kept, so each get() returns a
 * new use case.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain;

import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.data.IReadingHistoryRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeleteAlbumHistoryUseCase_Factory implements Factory<DeleteAlbumHistoryUseCase> {
  private final Provider<IReadingHistoryRepository> repositoryProvider;

  /**
   * One provider covers both schedulers because the constructor's two Scheduler parameters are
   * unqualified and map to one binding.
   */
  private final Provider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider;

  public DeleteAlbumHistoryUseCase_Factory(Provider<IReadingHistoryRepository> repositoryProvider,
      Provider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.postThreadSchedulerAndThreadSchedulerProvider = postThreadSchedulerAndThreadSchedulerProvider;
  }

  @Override
  public DeleteAlbumHistoryUseCase get() {
    return provideInstance(repositoryProvider, postThreadSchedulerAndThreadSchedulerProvider);
  }

  public static DeleteAlbumHistoryUseCase_Factory create(
      Provider<IReadingHistoryRepository> repositoryProvider,
      Provider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider) {
    return new DeleteAlbumHistoryUseCase_Factory(repositoryProvider, postThreadSchedulerAndThreadSchedulerProvider);
  }

  /**
   * Unlike provideInstance, this lets the two scheduler roles receive different objects.
   */
  public static DeleteAlbumHistoryUseCase newDeleteAlbumHistoryUseCase(
      IReadingHistoryRepository repository, Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new DeleteAlbumHistoryUseCase(repository, threadScheduler, postThreadScheduler);
  }

  public static DeleteAlbumHistoryUseCase provideInstance(
      Provider<IReadingHistoryRepository> repositoryProvider,
      Provider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider) {
    // The scheduler provider's get() is called twice; whether both arguments are the same object
    // depends on that provider's binding, not on this code.
    return new DeleteAlbumHistoryUseCase(repositoryProvider.get(), postThreadSchedulerAndThreadSchedulerProvider.get(), postThreadSchedulerAndThreadSchedulerProvider.get());
  }
}
