/*
 * Builds ComicReadingGetListUseCase instances for Dagger from three providers held in final
 * fields. get() delegates to the static provideInstance, which resolves each provider once and
 * passes the results to the constructor. create() wraps providers in a new factory, while
 * newComicReadingGetListUseCase() builds from values the caller has already resolved. The factory
 * caches nothing, so each get() returns a new use case.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain;

import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.data.ComicReadingHistoryRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComicReadingGetListUseCase_Factory implements Factory<ComicReadingGetListUseCase> {
  private final Provider<ComicReadingHistoryRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  public ComicReadingGetListUseCase_Factory(Provider<ComicReadingHistoryRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
  }

  @Override
  public ComicReadingGetListUseCase get() {
    // Routing through the static method keeps instance and static construction on one code path.
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  public static ComicReadingGetListUseCase_Factory create(
      Provider<ComicReadingHistoryRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    return new ComicReadingGetListUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  /**
   * Takes schedulers that are already resolved, so the caller decides which scheduler fills each
   * role.
   */
  public static ComicReadingGetListUseCase newComicReadingGetListUseCase(
      ComicReadingHistoryRepository repository, Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new ComicReadingGetListUseCase(repository, threadScheduler, postThreadScheduler);
  }

  public static ComicReadingGetListUseCase provideInstance(
      Provider<ComicReadingHistoryRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    // Providers are read in constructor order: repository, then thread scheduler, then post-thread
    // scheduler; each get() may build a fresh object, depending on that provider's binding.
    return new ComicReadingGetListUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
  }
}
