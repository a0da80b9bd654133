package com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain;

import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.data.ComicReadingHistoryRepository;

import io.reactivex.Scheduler;

import unnamed.b34;
import unnamed.n44;

/**
 * Builds ComicReadingGetListUseCase from the three providers held here. The providers are only
 * read when get() runs, not when this factory is constructed.
 */
public final class ComicReadingGetListUseCase_Factory implements b34<ComicReadingGetListUseCase> {
  private final n44<ComicReadingHistoryRepository> repositoryProvider;

  private final n44<Scheduler> threadSchedulerProvider;

  private final n44<Scheduler> postThreadSchedulerProvider;

  public ComicReadingGetListUseCase_Factory(n44<ComicReadingHistoryRepository> repositoryProvider,
      n44<Scheduler> threadSchedulerProvider,
      n44<Scheduler> postThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
  }

  /**
   * Every call makes a fresh use case and calls get() on all three providers again. Nothing is
   * cached in this factory.
   */
  @Override
  public ComicReadingGetListUseCase get() {
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  public static ComicReadingGetListUseCase_Factory create(
      n44<ComicReadingHistoryRepository> repositoryProvider,
      n44<Scheduler> threadSchedulerProvider,
      n44<Scheduler> postThreadSchedulerProvider) {
    return new ComicReadingGetListUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  public static ComicReadingGetListUseCase newComicReadingGetListUseCase(
      ComicReadingHistoryRepository repository, Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new ComicReadingGetListUseCase(repository, threadScheduler, postThreadScheduler);
  }

  public static ComicReadingGetListUseCase provideInstance(
      n44<ComicReadingHistoryRepository> repositoryProvider,
      n44<Scheduler> threadSchedulerProvider,
      n44<Scheduler> postThreadSchedulerProvider) {
    return new ComicReadingGetListUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
  }
}
