package com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain;

import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.data.ComicReadingHistoryRepository;

import io.reactivex.Scheduler;

import unnamed.b34;
import unnamed.n44;

/**
 * Builds ComicReadingRefreshUseCase from the three providers held here. They are read on each
 * get(), not when the factory is constructed.
 */
public final class ComicReadingRefreshUseCase_Factory implements b34<ComicReadingRefreshUseCase> {
  private final n44<ComicReadingHistoryRepository> repositoryProvider;

  private final n44<Scheduler> threadSchedulerProvider;

  private final n44<Scheduler> postThreadSchedulerProvider;

  public ComicReadingRefreshUseCase_Factory(
      n44<ComicReadingHistoryRepository> repositoryProvider,
      n44<Scheduler> threadSchedulerProvider,
      n44<Scheduler> postThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
  }

  /**
   * Every call creates a new use case and asks each provider again. This factory keeps no
   * instance.
   */
  @Override
  public ComicReadingRefreshUseCase get() {
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  public static ComicReadingRefreshUseCase_Factory create(
      n44<ComicReadingHistoryRepository> repositoryProvider,
      n44<Scheduler> threadSchedulerProvider,
      n44<Scheduler> postThreadSchedulerProvider) {
    return new ComicReadingRefreshUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  public static ComicReadingRefreshUseCase newComicReadingRefreshUseCase(
      ComicReadingHistoryRepository repository, Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new ComicReadingRefreshUseCase(repository, threadScheduler, postThreadScheduler);
  }

  public static ComicReadingRefreshUseCase provideInstance(
      n44<ComicReadingHistoryRepository> repositoryProvider,
      n44<Scheduler> threadSchedulerProvider,
      n44<Scheduler> postThreadSchedulerProvider) {
    return new ComicReadingRefreshUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
  }
}
