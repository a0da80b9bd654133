/*
 * Creates ComicBoardLoadMoreUseCase objects for Dagger from a repository Provider and two
 * scheduler Providers. Each is kept as a field and read only in provideInstance, which get calls
 * every time, so every get builds a new use case with whatever the Providers return then. The two
 * scheduler Providers share one type, so only their argument position tells the IO scheduler from
 * the UI scheduler, and create and the constructor must keep that order.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.board.domain;

import com.wellatro.news.ui.newslist.newstructure.comic.board.data.ComicBoardRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComicBoardLoadMoreUseCase_Factory implements Factory<ComicBoardLoadMoreUseCase> {
  private final Provider<ComicBoardRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  public ComicBoardLoadMoreUseCase_Factory(
      Provider<ComicBoardRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
  }

  public static ComicBoardLoadMoreUseCase_Factory create(
      Provider<ComicBoardRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    return new ComicBoardLoadMoreUseCase_Factory(
        repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  /**
   * Skips the Providers and builds the use case straight from a repository and two schedulers. The
   * argument order is the same as the use case constructor: IO thread first, then the UI thread.
   */
  public static ComicBoardLoadMoreUseCase newComicBoardLoadMoreUseCase(
      ComicBoardRepository repository,
      Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new ComicBoardLoadMoreUseCase(repository, threadScheduler, postThreadScheduler);
  }

  public static ComicBoardLoadMoreUseCase provideInstance(
      Provider<ComicBoardRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    return new ComicBoardLoadMoreUseCase(
        repositoryProvider.get(),
        threadSchedulerProvider.get(),
        postThreadSchedulerProvider.get());
  }

  @Override
  public ComicBoardLoadMoreUseCase get() {
    return provideInstance(
        repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }
}
