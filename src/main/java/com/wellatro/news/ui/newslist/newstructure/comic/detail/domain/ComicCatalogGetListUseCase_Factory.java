/*
 * Implements Dagger's Factory for ComicCatalogGetListUseCase. get delegates to provideInstance,
 * which calls each of the three providers once and builds a new use case on every call, so nothing
 * is cached here. create wraps the providers in a new factory. newComicCatalogGetListUseCase
 * builds the use case directly from a ready repository and schedulers.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.domain;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.data.ComicDetailRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComicCatalogGetListUseCase_Factory implements Factory<ComicCatalogGetListUseCase> {
  private final Provider<ComicDetailRepository> repositoryProvider;

  /**
   * This provider and postThreadSchedulerProvider share one type, so only argument order keeps the
   * IO and UI schedulers apart. Passing them in the wrong order compiles but hands each scheduler
   * the other's role.
   */
  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  public ComicCatalogGetListUseCase_Factory(
      Provider<ComicDetailRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
  }

  @Override
  public ComicCatalogGetListUseCase get() {
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  public static ComicCatalogGetListUseCase_Factory create(
      Provider<ComicDetailRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    return new ComicCatalogGetListUseCase_Factory(
        repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  public static ComicCatalogGetListUseCase newComicCatalogGetListUseCase(
      ComicDetailRepository repository, Scheduler threadScheduler, Scheduler postThreadScheduler) {
    return new ComicCatalogGetListUseCase(repository, threadScheduler, postThreadScheduler);
  }

  public static ComicCatalogGetListUseCase provideInstance(
      Provider<ComicDetailRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    // The order must match ComicCatalogGetListUseCase's constructor: repository, then thread
    // scheduler, then post-thread scheduler.
    return new ComicCatalogGetListUseCase(
        repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
  }
}
