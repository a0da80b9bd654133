/*
 * Creates ComicBoardListRefreshUseCase objects for Dagger from three Providers: one for the
 * repository and one for each of two schedulers. The Providers are stored when the factory is
 * built and are read only inside provideInstance, which get calls every time, so each get returns
 * a new use case built from the current Provider values. Both scheduler Providers have the type
 * Provider<Scheduler>, so their position in the constructor and in create decides which becomes
 * the IO scheduler and which the UI scheduler.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.board.domain;

import com.wellatro.news.ui.newslist.newstructure.comic.board.data.ComicBoardListRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComicBoardListRefreshUseCase_Factory implements Factory<ComicBoardListRefreshUseCase> {
  private final Provider<ComicBoardListRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  public ComicBoardListRefreshUseCase_Factory(
      Provider<ComicBoardListRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
  }

  public static ComicBoardListRefreshUseCase_Factory create(
      Provider<ComicBoardListRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    return new ComicBoardListRefreshUseCase_Factory(
        repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  /**
   * Builds a use case from objects that are already built, without touching any Provider.
   * threadScheduler comes first and postThreadScheduler second, matching the use case constructor.
   */
  public static ComicBoardListRefreshUseCase newComicBoardListRefreshUseCase(
      ComicBoardListRepository repository,
      Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new ComicBoardListRefreshUseCase(repository, threadScheduler, postThreadScheduler);
  }

  public static ComicBoardListRefreshUseCase provideInstance(
      Provider<ComicBoardListRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    return new ComicBoardListRefreshUseCase(
        repositoryProvider.get(),
        threadSchedulerProvider.get(),
        postThreadSchedulerProvider.get());
  }

  @Override
  public ComicBoardListRefreshUseCase get() {
    return provideInstance(
        repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }
}
