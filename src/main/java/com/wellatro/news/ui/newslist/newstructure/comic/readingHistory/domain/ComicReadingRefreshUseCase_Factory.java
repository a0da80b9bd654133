/*
 * Builds ComicReadingRefreshUseCase instances for Dagger from three providers stored in final
 * fields. get() defers to the static provideInstance, which resolves each provider once and passes
 * the values to the constructor. create() wraps providers in a new factory, while
 * newComicReadingRefreshUseCase() takes values that are already resolved. Nothing is cached here,
 * so each get() produces a new use case.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain;

import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.data.ComicReadingHistoryRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComicReadingRefreshUseCase_Factory implements Factory<ComicReadingRefreshUseCase> {
  private final Provider<ComicReadingHistoryRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  public ComicReadingRefreshUseCase_Factory(
      Provider<ComicReadingHistoryRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
  }

  @Override
  public ComicReadingRefreshUseCase get() {
    // Sharing the static path means a change to construction needs to be made in one place only.
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  public static ComicReadingRefreshUseCase_Factory create(
      Provider<ComicReadingHistoryRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    return new ComicReadingRefreshUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  /**
   * Accepts resolved values directly, so the caller chooses which scheduler fills each role.
   */
  public static ComicReadingRefreshUseCase newComicReadingRefreshUseCase(
      ComicReadingHistoryRepository repository, Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new ComicReadingRefreshUseCase(repository, threadScheduler, postThreadScheduler);
  }

  public static ComicReadingRefreshUseCase provideInstance(
      Provider<ComicReadingHistoryRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    // Resolves providers in constructor order: repository, thread scheduler, post-thread
    // scheduler; whether each get() returns a shared or new object depends on its binding.
    return new ComicReadingRefreshUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
  }
}
