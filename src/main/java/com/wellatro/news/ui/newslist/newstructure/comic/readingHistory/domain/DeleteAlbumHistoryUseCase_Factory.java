package com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain;

import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.data.IReadingHistoryRepository;

import io.reactivex.Scheduler;

import unnamed.b34;
import unnamed.n44;

public final class DeleteAlbumHistoryUseCase_Factory implements b34<DeleteAlbumHistoryUseCase> {
  private final n44<IReadingHistoryRepository> repositoryProvider;

  /**
   * One provider feeds both scheduler arguments, matching the unqualified Scheduler parameters of
   * the use case constructor. Its get() is called twice per instance.
   */
  private final n44<Scheduler> postThreadSchedulerAndThreadSchedulerProvider;

  public DeleteAlbumHistoryUseCase_Factory(n44<IReadingHistoryRepository> repositoryProvider,
      n44<Scheduler> postThreadSchedulerAndThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.postThreadSchedulerAndThreadSchedulerProvider = postThreadSchedulerAndThreadSchedulerProvider;
  }

  /**
   * Builds a new use case on every call; nothing is cached in this factory.
   */
  @Override
  public DeleteAlbumHistoryUseCase get() {
    return provideInstance(repositoryProvider, postThreadSchedulerAndThreadSchedulerProvider);
  }

  public static DeleteAlbumHistoryUseCase_Factory create(
      n44<IReadingHistoryRepository> repositoryProvider,
      n44<Scheduler> postThreadSchedulerAndThreadSchedulerProvider) {
    return new DeleteAlbumHistoryUseCase_Factory(repositoryProvider, postThreadSchedulerAndThreadSchedulerProvider);
  }

  public static DeleteAlbumHistoryUseCase newDeleteAlbumHistoryUseCase(
      IReadingHistoryRepository repository, Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new DeleteAlbumHistoryUseCase(repository, threadScheduler, postThreadScheduler);
  }

  /**
   * Whether the two scheduler arguments are the same object depends on what this provider returns
   * from each get().
   */
  public static DeleteAlbumHistoryUseCase provideInstance(
      n44<IReadingHistoryRepository> repositoryProvider,
      n44<Scheduler> postThreadSchedulerAndThreadSchedulerProvider) {
    return new DeleteAlbumHistoryUseCase(repositoryProvider.get(), postThreadSchedulerAndThreadSchedulerProvider.get(), postThreadSchedulerAndThreadSchedulerProvider.get());
  }
}
