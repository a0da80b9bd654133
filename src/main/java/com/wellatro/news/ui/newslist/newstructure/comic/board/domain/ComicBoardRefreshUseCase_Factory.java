/*
 * Builds ComicBoardRefreshUseCase objects from three providers: a repository and two Scheduler
 * instances. The instance get() delegates to the static provideInstance, which pulls one value
 * from each provider at call time and passes them in order to the constructor.
 * newComicBoardRefreshUseCase skips the providers and takes ready-made values.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.board.domain;

import com.wellatro.news.ui.newslist.newstructure.comic.board.data.ComicBoardRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComicBoardRefreshUseCase_Factory implements Factory<ComicBoardRefreshUseCase> {
  private final Provider<ComicBoardRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  public ComicBoardRefreshUseCase_Factory(
      Provider<ComicBoardRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
  }

  @Override
  public ComicBoardRefreshUseCase get() {
    // Each call resolves all three providers again. Any reuse depends on the caller, as
    // DaggerComicBoardComponent does by wrapping this factory in DoubleCheck.
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  public static ComicBoardRefreshUseCase_Factory create(
      Provider<ComicBoardRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    return new ComicBoardRefreshUseCase_Factory(
        repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  public static ComicBoardRefreshUseCase provideInstance(
      Provider<ComicBoardRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    // Argument order matters: the two Scheduler providers share a type, so swapping them would
    // still compile but would hand the IO and UI schedulers to the wrong parameters.
    return new ComicBoardRefreshUseCase(
        repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
  }

  public static ComicBoardRefreshUseCase newComicBoardRefreshUseCase(
      ComicBoardRepository repository, Scheduler threadScheduler, Scheduler postThreadScheduler) {
    return new ComicBoardRefreshUseCase(repository, threadScheduler, postThreadScheduler);
  }
}
