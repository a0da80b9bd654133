/*
 * Dagger factory for DislikeComicUseCase. It holds a repository provider and one scheduler
 * provider that feeds both scheduler arguments, because the constructor does not qualify them.
 * get() builds a new instance through provideInstance on each call, and newDislikeComicUseCase
 * accepts resolved values instead of providers.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.data.ComicFavoriteRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DislikeComicUseCase_Factory implements Factory<DislikeComicUseCase> {
  private final Provider<ComicFavoriteRepository> repositoryProvider;

  /**
   * Serves both scheduler arguments; whether the two lookups return the same object depends on
   * that binding's scope.
   */
  private final Provider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider;

  public DislikeComicUseCase_Factory(
      Provider<ComicFavoriteRepository> repositoryProvider,
      Provider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.postThreadSchedulerAndThreadSchedulerProvider = postThreadSchedulerAndThreadSchedulerProvider;
  }

  @Override
  public DislikeComicUseCase get() {
    return provideInstance(repositoryProvider, postThreadSchedulerAndThreadSchedulerProvider);
  }

  public static DislikeComicUseCase_Factory create(
      Provider<ComicFavoriteRepository> repositoryProvider,
      Provider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider) {
    return new DislikeComicUseCase_Factory(repositoryProvider, postThreadSchedulerAndThreadSchedulerProvider);
  }

  public static DislikeComicUseCase newDislikeComicUseCase(
      ComicFavoriteRepository repository, Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new DislikeComicUseCase(repository, threadScheduler, postThreadScheduler);
  }

  public static DislikeComicUseCase provideInstance(
      Provider<ComicFavoriteRepository> repositoryProvider,
      Provider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider) {
    // The scheduler provider is queried twice, once for threadScheduler and once for
    // postThreadScheduler, in that order.
    return new DislikeComicUseCase(repositoryProvider.get(), postThreadSchedulerAndThreadSchedulerProvider.get(), postThreadSchedulerAndThreadSchedulerProvider.get());
  }
}
