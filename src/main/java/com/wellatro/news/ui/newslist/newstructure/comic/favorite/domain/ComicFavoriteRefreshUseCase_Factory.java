/*
 * Dagger factory for ComicFavoriteRefreshUseCase. It keeps one provider for each constructor
 * argument, and get() resolves all three through provideInstance to build a new instance on every
 * call. create is the static entry point for building the factory, and
 * newComicFavoriteRefreshUseCase takes ready values instead of providers.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.data.ComicFavoriteRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComicFavoriteRefreshUseCase_Factory implements Factory<ComicFavoriteRefreshUseCase> {
  private final Provider<ComicFavoriteRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  public ComicFavoriteRefreshUseCase_Factory(
      Provider<ComicFavoriteRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    // Keeping providers rather than values means the repository and schedulers are not resolved
    // when the factory is built, only when get() runs.
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
  }

  @Override
  public ComicFavoriteRefreshUseCase get() {
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  public static ComicFavoriteRefreshUseCase_Factory create(
      Provider<ComicFavoriteRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    return new ComicFavoriteRefreshUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  /**
   * Takes resolved values and makes no provider calls, so the caller owns the choice of both
   * schedulers.
   */
  public static ComicFavoriteRefreshUseCase newComicFavoriteRefreshUseCase(
      ComicFavoriteRepository repository, Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new ComicFavoriteRefreshUseCase(
        repository, threadScheduler, postThreadScheduler);
  }

  public static ComicFavoriteRefreshUseCase provideInstance(
      Provider<ComicFavoriteRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    // Resolves the repository first, then the thread scheduler, then the post-thread scheduler,
    // matching the constructor's parameter order.
    return new ComicFavoriteRefreshUseCase(
        repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
  }
}
