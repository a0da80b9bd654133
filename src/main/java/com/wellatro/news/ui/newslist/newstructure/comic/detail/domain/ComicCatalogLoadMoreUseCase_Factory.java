/*
 * Implements Dagger's Factory for ComicCatalogLoadMoreUseCase. Each get goes through
 * provideInstance, which pulls one value from every provider and constructs a new use case, so
 * repeated calls yield separate instances. create only wraps the three providers.
 * newComicCatalogLoadMoreUseCase constructs from already resolved objects without touching any
 * provider.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.domain;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.data.ComicDetailRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComicCatalogLoadMoreUseCase_Factory
    implements Factory<ComicCatalogLoadMoreUseCase> {
  private final Provider<ComicDetailRepository> repositoryProvider;

  /**
   * Has the same type as postThreadSchedulerProvider, so the compiler cannot catch swapped
   * arguments. Keep it in second position, or the UI scheduler ends up in the slot meant for the
   * IO one.
   */
  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  public ComicCatalogLoadMoreUseCase_Factory(
      Provider<ComicDetailRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
  }

  @Override
  public ComicCatalogLoadMoreUseCase get() {
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  public static ComicCatalogLoadMoreUseCase_Factory create(
      Provider<ComicDetailRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    return new ComicCatalogLoadMoreUseCase_Factory(
        repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  public static ComicCatalogLoadMoreUseCase newComicCatalogLoadMoreUseCase(
      ComicDetailRepository repository, Scheduler thredScheduler, Scheduler postThreadScheduler) {
    return new ComicCatalogLoadMoreUseCase(repository, thredScheduler, postThreadScheduler);
  }

  public static ComicCatalogLoadMoreUseCase provideInstance(
      Provider<ComicDetailRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    // Provider values are read in constructor order: repository, thread scheduler, post-thread
    // scheduler.
    return new ComicCatalogLoadMoreUseCase(
        repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
  }
}
