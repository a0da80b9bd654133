/*
 * Dagger factory for LikeComicUseCase. It stores a repository provider and a single scheduler
 * provider used for both scheduler arguments, because the constructor does not qualify them. Each
 * get() call goes through provideInstance and returns a new use case. newLikeComicUseCase accepts
 * two separate, resolved schedulers.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.data.ComicFavoriteRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LikeComicUseCase_Factory implements Factory<LikeComicUseCase> {
  private final Provider<ComicFavoriteRepository> repositoryProvider;

  /**
   * One provider for both schedulers; the binding's scope decides whether its two get() calls
   * return the same object.
   */
  private final Provider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider;

  public LikeComicUseCase_Factory(
      Provider<ComicFavoriteRepository> repositoryProvider,
      Provider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.postThreadSchedulerAndThreadSchedulerProvider = postThreadSchedulerAndThreadSchedulerProvider;
  }

  @Override
  public LikeComicUseCase get() {
    return provideInstance(repositoryProvider, postThreadSchedulerAndThreadSchedulerProvider);
  }

  public static LikeComicUseCase_Factory create(
      Provider<ComicFavoriteRepository> repositoryProvider,
      Provider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider) {
    return new LikeComicUseCase_Factory(repositoryProvider, postThreadSchedulerAndThreadSchedulerProvider);
  }

  public static LikeComicUseCase newLikeComicUseCase(
      ComicFavoriteRepository repository, Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new LikeComicUseCase(repository, threadScheduler, postThreadScheduler);
  }

  public static LikeComicUseCase provideInstance(
      Provider<ComicFavoriteRepository> repositoryProvider,
      Provider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider) {
    // The scheduler provider's get() runs twice, supplying threadScheduler first and then
    // postThreadScheduler.
    return new LikeComicUseCase(repositoryProvider.get(), postThreadSchedulerAndThreadSchedulerProvider.get(), postThreadSchedulerAndThreadSchedulerProvider.get());
  }
}
