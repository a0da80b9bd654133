/*
 * Builds a DeleteAlbumHistoryUseCase on request by resolving the repository and the two schedulers
 * from their providers and passing them to the module's provideDeleteAlbumHsitoryUseCase. Control
 * runs from get to provideInstance to proxyProvideDeleteAlbumHsitoryUseCase, and the static
 * methods let callers skip the instance. The class keeps no built object, so each get creates a
 * new use case unless a caller caches it.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.inject;

import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.data.ComicReadingHistoryRepository;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain.DeleteAlbumHistoryUseCase;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import unnamed.NonNullChecker;
import javax.inject.Provider;

public final class ComicReadingHistoryModule_ProvideDeleteAlbumHsitoryUseCaseFactory implements Factory<DeleteAlbumHistoryUseCase> {
  private final ComicReadingHistoryModule module;

  private final Provider<ComicReadingHistoryRepository> repositoryProvider;

  /**
   * Both scheduler providers share the type Provider<Scheduler>, so they are told apart only by
   * position: the constructor and create take the IO provider before the UI provider, and swapping
   * those arguments would swap the schedulers given to the use case.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public ComicReadingHistoryModule_ProvideDeleteAlbumHsitoryUseCaseFactory(ComicReadingHistoryModule module, Provider<ComicReadingHistoryRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public DeleteAlbumHistoryUseCase get() {
    return provideInstance(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  /**
   * Calls get once on each provider, in the order repository, IO, UI, before building; if any
   * provider throws, the module is never called.
   */
  public static DeleteAlbumHistoryUseCase provideInstance(ComicReadingHistoryModule module, Provider<ComicReadingHistoryRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    return proxyProvideDeleteAlbumHsitoryUseCase(module, repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static ComicReadingHistoryModule_ProvideDeleteAlbumHsitoryUseCaseFactory create(ComicReadingHistoryModule module, Provider<ComicReadingHistoryRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new ComicReadingHistoryModule_ProvideDeleteAlbumHsitoryUseCaseFactory(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static DeleteAlbumHistoryUseCase proxyProvideDeleteAlbumHsitoryUseCase(ComicReadingHistoryModule instance, ComicReadingHistoryRepository repository, Scheduler ioScheduler, Scheduler uiScheduler) {
    return NonNullChecker.checkNotNull(instance.provideDeleteAlbumHsitoryUseCase(repository, ioScheduler, uiScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
