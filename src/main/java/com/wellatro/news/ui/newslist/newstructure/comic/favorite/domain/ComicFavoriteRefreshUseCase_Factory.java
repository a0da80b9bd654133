package com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.data.ComicFavoriteRepository;

import io.reactivex.Scheduler;

import unnamed.InstanceFactory;
import unnamed.InstanceProvider;

/**
 * Builds ComicFavoriteRefreshUseCase from three providers. It holds no instance, so each get()
 * creates a fresh use case with its own set of transformers.
 */
public final class ComicFavoriteRefreshUseCase_Factory implements InstanceFactory<ComicFavoriteRefreshUseCase> {
  private final InstanceProvider<ComicFavoriteRepository> repositoryProvider;

  private final InstanceProvider<Scheduler> threadSchedulerProvider;

  private final InstanceProvider<Scheduler> postThreadSchedulerProvider;

  public ComicFavoriteRefreshUseCase_Factory(
      InstanceProvider<ComicFavoriteRepository> repositoryProvider,
      InstanceProvider<Scheduler> threadSchedulerProvider,
      InstanceProvider<Scheduler> postThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
  }

  @Override
  public ComicFavoriteRefreshUseCase get() {
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  public static ComicFavoriteRefreshUseCase_Factory create(
      InstanceProvider<ComicFavoriteRepository> repositoryProvider,
      InstanceProvider<Scheduler> threadSchedulerProvider,
      InstanceProvider<Scheduler> postThreadSchedulerProvider) {
    return new ComicFavoriteRefreshUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  /**
   * Bypasses the providers. Keep the argument order repository, threadScheduler,
   * postThreadScheduler: the two schedulers share a type, so a swap still compiles.
   */
  public static ComicFavoriteRefreshUseCase newComicFavoriteRefreshUseCase(
      ComicFavoriteRepository repository, Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new ComicFavoriteRefreshUseCase(
        repository, threadScheduler, postThreadScheduler);
  }

  public static ComicFavoriteRefreshUseCase provideInstance(
      InstanceProvider<ComicFavoriteRepository> repositoryProvider,
      InstanceProvider<Scheduler> threadSchedulerProvider,
      InstanceProvider<Scheduler> postThreadSchedulerProvider) {
    // Each call reads all three providers once. The scheduler providers are distinct, so the
    // thread and post schedulers may differ.
    return new ComicFavoriteRefreshUseCase(
        repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
  }
}
