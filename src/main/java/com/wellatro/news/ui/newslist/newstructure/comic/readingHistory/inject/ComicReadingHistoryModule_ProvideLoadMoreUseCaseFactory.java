/*
 * Supplies the load-more use case under the type LoadMoreUseCase<ComicReadingHistory, BaseRequest,
 * ComicHistoryResponse>. get resolves the repository and both schedulers from their providers and
 * passes them through proxyProvideLoadMoreUseCase to the module's provideLoadMoreUseCase, which
 * builds a ComicReadingGetListUseCase. The factory stores only the module and three providers, so
 * every get yields a fresh object.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.inject;

import com.wellatro.news.ui.newslist.newstructure.comic.bean.ComicReadingHistory;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.data.ComicReadingHistoryRepository;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain.ComicHistoryResponse;

import io.reactivex.Scheduler;

import unnamed.BaseRequest;
import dagger.internal.Factory;
import unnamed.LoadMoreUseCase;
import unnamed.NonNullChecker;
import javax.inject.Provider;

public final class ComicReadingHistoryModule_ProvideLoadMoreUseCaseFactory implements Factory<LoadMoreUseCase<ComicReadingHistory, BaseRequest, ComicHistoryResponse>> {
  private final ComicReadingHistoryModule module;

  /**
   * Providers are held instead of their values, so nothing is resolved until get is called.
   */
  private final Provider<ComicReadingHistoryRepository> repositoryProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public ComicReadingHistoryModule_ProvideLoadMoreUseCaseFactory(ComicReadingHistoryModule module, Provider<ComicReadingHistoryRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public LoadMoreUseCase<ComicReadingHistory, BaseRequest, ComicHistoryResponse> get() {
    return provideInstance(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  /**
   * Resolves the repository, the IO scheduler and the UI scheduler in that order, with one get
   * call each, before the module method runs.
   */
  public static LoadMoreUseCase<ComicReadingHistory, BaseRequest, ComicHistoryResponse> provideInstance(ComicReadingHistoryModule module, Provider<ComicReadingHistoryRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    return proxyProvideLoadMoreUseCase(module, repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  /**
   * Equivalent to the constructor; argument order matters because both scheduler providers have
   * the same type.
   */
  public static ComicReadingHistoryModule_ProvideLoadMoreUseCaseFactory create(ComicReadingHistoryModule module, Provider<ComicReadingHistoryRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new ComicReadingHistoryModule_ProvideLoadMoreUseCaseFactory(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static LoadMoreUseCase<ComicReadingHistory, BaseRequest, ComicHistoryResponse> proxyProvideLoadMoreUseCase(ComicReadingHistoryModule instance, ComicReadingHistoryRepository repository, Scheduler ioScheduler, Scheduler uiScheduler) {
    return NonNullChecker.checkNotNull(instance.provideLoadMoreUseCase(repository, ioScheduler, uiScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
