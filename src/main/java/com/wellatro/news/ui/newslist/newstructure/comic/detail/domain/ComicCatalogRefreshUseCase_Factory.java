package com.wellatro.news.ui.newslist.newstructure.comic.detail.domain;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.data.ComicDetailRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Implements Dagger's Factory for ComicCatalogRefreshUseCase. get forwards to provideInstance,
 * which asks every provider for a value and builds a new use case each time, so the factory holds
 * no instance of its own. create constructs the factory from providers.
 * newComicCatalogRefreshUseCase builds the use case from an existing repository and schedulers.
 */
public final class ComicCatalogRefreshUseCase_Factory
    implements Factory<ComicCatalogRefreshUseCase> {
  private final Provider<ComicDetailRepository> repositoryProvider;

  /**
   * Its type is the same as postThreadSchedulerProvider's, so argument position is the only thing
   * that separates the IO scheduler from the UI one. An accidental swap still compiles.
   */
  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  public ComicCatalogRefreshUseCase_Factory(
      Provider<ComicDetailRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
  }

  @Override
  public ComicCatalogRefreshUseCase get() {
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  public static ComicCatalogRefreshUseCase_Factory create(
      Provider<ComicDetailRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    return new ComicCatalogRefreshUseCase_Factory(
        repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  public static ComicCatalogRefreshUseCase newComicCatalogRefreshUseCase(
      ComicDetailRepository repository, Scheduler threadScheduler, Scheduler postThreadScheduler) {
    return new ComicCatalogRefreshUseCase(repository, threadScheduler, postThreadScheduler);
  }

  public static ComicCatalogRefreshUseCase provideInstance(
      Provider<ComicDetailRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    // Matches the constructor's parameter order: repository, thread scheduler, post-thread
    // scheduler.
    return new ComicCatalogRefreshUseCase(
        repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
  }
}
