package com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain;

import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.data.IReadingHistoryRepository;

import io.reactivex.Scheduler;

import unnamed.b34;
import unnamed.n44;

public final class GetAlbumHistoryUseCase_Factory implements b34<GetAlbumHistoryUseCase> {
  private final n44<IReadingHistoryRepository> repositoryProvider;

  /**
   * A single provider serves as both threadScheduler and postThreadScheduler, because the use
   * case's Scheduler parameters are unqualified. Its get() runs twice per instance.
   */
  private final n44<Scheduler> postThreadSchedulerAndThreadSchedulerProvider;

  public GetAlbumHistoryUseCase_Factory(n44<IReadingHistoryRepository> repositoryProvider,
      n44<Scheduler> postThreadSchedulerAndThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.postThreadSchedulerAndThreadSchedulerProvider = postThreadSchedulerAndThreadSchedulerProvider;
  }

  /**
   * Each call constructs a fresh use case; this factory holds no instance.
   */
  @Override
  public GetAlbumHistoryUseCase get() {
    return provideInstance(repositoryProvider, postThreadSchedulerAndThreadSchedulerProvider);
  }

  public static GetAlbumHistoryUseCase_Factory create(
      n44<IReadingHistoryRepository> repositoryProvider,
      n44<Scheduler> postThreadSchedulerAndThreadSchedulerProvider) {
    return new GetAlbumHistoryUseCase_Factory(repositoryProvider, postThreadSchedulerAndThreadSchedulerProvider);
  }

  public static GetAlbumHistoryUseCase newGetAlbumHistoryUseCase(
      IReadingHistoryRepository repository, Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new GetAlbumHistoryUseCase(repository, threadScheduler, postThreadScheduler);
  }

  /**
   * The two scheduler arguments are the same object only if this provider returns the same one on
   * both get() calls.
   */
  public static GetAlbumHistoryUseCase provideInstance(
      n44<IReadingHistoryRepository> repositoryProvider,
      n44<Scheduler> postThreadSchedulerAndThreadSchedulerProvider) {
    return new GetAlbumHistoryUseCase(repositoryProvider.get(), postThreadSchedulerAndThreadSchedulerProvider.get(), postThreadSchedulerAndThreadSchedulerProvider.get());
  }
}
