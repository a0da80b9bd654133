/*
 * Dagger factory for DeleteComicFavoritesUseCase. The constructor's two Scheduler parameters have
 * no qualifier, so one provider serves both, and provideInstance calls it twice, once per
 * argument. get() runs provideInstance on every call and returns a new use case.
 * newDeleteComicFavoritesUseCase instead accepts two separate, already resolved schedulers.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.data.ComicFavoriteRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeleteComicFavoritesUseCase_Factory implements Factory<DeleteComicFavoritesUseCase> {
  private final Provider<ComicFavoriteRepository> repositoryProvider;

  /**
   * The single provider for both scheduler arguments; whether its two get() calls return the same
   * object depends on that binding's scope.
   */
  private final Provider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider;

  public DeleteComicFavoritesUseCase_Factory(
      Provider<ComicFavoriteRepository> repositoryProvider,
      Provider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.postThreadSchedulerAndThreadSchedulerProvider = postThreadSchedulerAndThreadSchedulerProvider;
  }

  @Override
  public DeleteComicFavoritesUseCase get() {
    return provideInstance(repositoryProvider, postThreadSchedulerAndThreadSchedulerProvider);
  }

  public static DeleteComicFavoritesUseCase_Factory create(
      Provider<ComicFavoriteRepository> repositoryProvider,
      Provider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider) {
    return new DeleteComicFavoritesUseCase_Factory(repositoryProvider, postThreadSchedulerAndThreadSchedulerProvider);
  }

  /**
   * Unlike provideInstance, this lets a caller pass two different schedulers.
   */
  public static DeleteComicFavoritesUseCase newDeleteComicFavoritesUseCase(
      ComicFavoriteRepository repository, Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new DeleteComicFavoritesUseCase(repository, threadScheduler, postThreadScheduler);
  }

  public static DeleteComicFavoritesUseCase provideInstance(
      Provider<ComicFavoriteRepository> repositoryProvider,
      Provider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider) {
    // Calls the scheduler provider twice, first for threadScheduler and then for
    // postThreadScheduler.
    return new DeleteComicFavoritesUseCase(repositoryProvider.get(), postThreadSchedulerAndThreadSchedulerProvider.get(), postThreadSchedulerAndThreadSchedulerProvider.get());
  }
}
