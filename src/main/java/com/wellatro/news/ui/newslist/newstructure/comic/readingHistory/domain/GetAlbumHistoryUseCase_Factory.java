/*
 * Builds GetAlbumHistoryUseCase for Dagger from a repository provider and one scheduler provider
 * used for both scheduler arguments. get() calls provideInstance, which asks the scheduler
 * provider twice, once for each parameter. newGetAlbumHistoryUseCase() takes two schedulers the
 * caller resolves separately. The factory stores no instance, so each get() builds a new use case.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain;

import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.data.IReadingHistoryRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GetAlbumHistoryUseCase_Factory implements Factory<GetAlbumHistoryUseCase> {
  private final Provider<IReadingHistoryRepository> repositoryProvider;

  /**
   * A single provider, because the constructor's two Scheduler parameters have no qualifier and
   * resolve to one binding.
   */
  private final Provider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider;

  public GetAlbumHistoryUseCase_Factory(Provider<IReadingHistoryRepository> repositoryProvider,
      Provider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.postThreadSchedulerAndThreadSchedulerProvider = postThreadSchedulerAndThreadSchedulerProvider;
  }

  @Override
  public GetAlbumHistoryUseCase get() {
    return provideInstance(repositoryProvider, postThreadSchedulerAndThreadSchedulerProvider);
  }

  public static GetAlbumHistoryUseCase_Factory create(
      Provider<IReadingHistoryRepository> repositoryProvider,
      Provider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider) {
    return new GetAlbumHistoryUseCase_Factory(repositoryProvider, postThreadSchedulerAndThreadSchedulerProvider);
  }

  /**
   * Lets the caller pass distinct schedulers, which the provider-based path cannot do.
   */
  public static GetAlbumHistoryUseCase newGetAlbumHistoryUseCase(
      IReadingHistoryRepository repository, Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new GetAlbumHistoryUseCase(repository, threadScheduler, postThreadScheduler);
  }

  public static GetAlbumHistoryUseCase provideInstance(
      Provider<IReadingHistoryRepository> repositoryProvider,
      Provider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider) {
    // Two get() calls on the same provider; both arguments are one object only if that binding
    // returns a shared instance.
    return new GetAlbumHistoryUseCase(repositoryProvider.get(), postThreadSchedulerAndThreadSchedulerProvider.get(), postThreadSchedulerAndThreadSchedulerProvider.get());
  }
}
