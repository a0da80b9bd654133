/*
 * Supplies ComicFavoriteGetListUseCase instances through Dagger's Factory interface: create stores
 * three providers, and each get() call turns them into a new use case through provideInstance. The
 * providers are held, not resolved, until get() runs, so each call queries them again.
 * newComicFavoriteGetListUseCase builds an instance from values that are already resolved.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.data.ComicFavoriteRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComicFavoriteGetListUseCase_Factory implements Factory<ComicFavoriteGetListUseCase> {
  private final Provider<ComicFavoriteRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  public ComicFavoriteGetListUseCase_Factory(
      Provider<ComicFavoriteRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
  }

  @Override
  public ComicFavoriteGetListUseCase get() {
    // Delegates to the static provideInstance, so the providers' get() calls happen here, once for
    // each requested use case, and never when the factory is constructed.
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  public static ComicFavoriteGetListUseCase_Factory create(
      Provider<ComicFavoriteRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    return new ComicFavoriteGetListUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  public static ComicFavoriteGetListUseCase newComicFavoriteGetListUseCase(
      ComicFavoriteRepository repository, Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new ComicFavoriteGetListUseCase(repository, threadScheduler, postThreadScheduler);
  }

  public static ComicFavoriteGetListUseCase provideInstance(
      Provider<ComicFavoriteRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    // Arguments are resolved in the constructor's parameter order: repository, thread scheduler,
    // post-thread scheduler. Both scheduler providers have the type Provider<Scheduler>, so
    // swapping them would still compile.
    return new ComicFavoriteGetListUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
  }
}
