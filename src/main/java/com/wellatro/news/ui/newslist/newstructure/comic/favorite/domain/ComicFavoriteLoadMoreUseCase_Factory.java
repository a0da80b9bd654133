/*
 * Dagger factory for ComicFavoriteLoadMoreUseCase. create stores three providers, and get() passes
 * them to provideInstance, which resolves each one and calls the constructor. Every get()
 * therefore yields a new instance whose dependencies are looked up at that moment.
 * newComicFavoriteLoadMoreUseCase serves callers that already hold the resolved repository and
 * schedulers.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.data.ComicFavoriteRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComicFavoriteLoadMoreUseCase_Factory implements Factory<ComicFavoriteLoadMoreUseCase> {
  private final Provider<ComicFavoriteRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  public ComicFavoriteLoadMoreUseCase_Factory(
      Provider<ComicFavoriteRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
  }

  @Override
  public ComicFavoriteLoadMoreUseCase get() {
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  public static ComicFavoriteLoadMoreUseCase_Factory create(
      Provider<ComicFavoriteRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    return new ComicFavoriteLoadMoreUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  /**
   * Does no provider lookup: the arguments go straight to the constructor, so this method does not
   * check them for null.
   */
  public static ComicFavoriteLoadMoreUseCase newComicFavoriteLoadMoreUseCase(
      ComicFavoriteRepository repository, Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new ComicFavoriteLoadMoreUseCase(
        repository, threadScheduler, postThreadScheduler);
  }

  public static ComicFavoriteLoadMoreUseCase provideInstance(
      Provider<ComicFavoriteRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    // The provider get() calls run left to right, matching the constructor's parameter order. The
    // two scheduler providers share a type, so the compiler would not catch them being swapped.
    return new ComicFavoriteLoadMoreUseCase(
        repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
  }
}
