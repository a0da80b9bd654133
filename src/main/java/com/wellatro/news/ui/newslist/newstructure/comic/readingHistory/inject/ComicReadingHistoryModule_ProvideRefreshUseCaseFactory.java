/*
 * Supplies the refresh use case under the type RefreshUseCase<ComicReadingHistory, BaseRequest,
 * ComicHistoryResponse>, which the module builds as a ComicReadingRefreshUseCase. get calls
 * provideInstance, which pulls the repository, IO scheduler and UI scheduler from their providers.
 * It then calls proxyProvideRefreshUseCase, which invokes the module and passes the result to
 * NonNullChecker. No instance is cached here, so repeated get calls produce separate use cases.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.inject;

import com.wellatro.news.ui.newslist.newstructure.comic.bean.ComicReadingHistory;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.data.ComicReadingHistoryRepository;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain.ComicHistoryResponse;

import io.reactivex.Scheduler;

import unnamed.BaseRequest;
import dagger.internal.Factory;
import unnamed.NonNullChecker;
import javax.inject.Provider;
import unnamed.RefreshUseCase;

public final class ComicReadingHistoryModule_ProvideRefreshUseCaseFactory implements Factory<RefreshUseCase<ComicReadingHistory, BaseRequest, ComicHistoryResponse>> {
  private final ComicReadingHistoryModule module;

  private final Provider<ComicReadingHistoryRepository> repositoryProvider;

  /**
   * The IO and UI scheduler providers have the same type and are kept apart only by parameter
   * position; keep the IO-then-UI order in the constructor, in create and in every call.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public ComicReadingHistoryModule_ProvideRefreshUseCaseFactory(ComicReadingHistoryModule module, Provider<ComicReadingHistoryRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public RefreshUseCase<ComicReadingHistory, BaseRequest, ComicHistoryResponse> get() {
    return provideInstance(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  /**
   * Each provider's get runs exactly once per call; whether the repository or schedulers are
   * shared between calls depends on those providers, not on this class.
   */
  public static RefreshUseCase<ComicReadingHistory, BaseRequest, ComicHistoryResponse> provideInstance(ComicReadingHistoryModule module, Provider<ComicReadingHistoryRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    return proxyProvideRefreshUseCase(module, repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static ComicReadingHistoryModule_ProvideRefreshUseCaseFactory create(ComicReadingHistoryModule module, Provider<ComicReadingHistoryRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new ComicReadingHistoryModule_ProvideRefreshUseCaseFactory(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static RefreshUseCase<ComicReadingHistory, BaseRequest, ComicHistoryResponse> proxyProvideRefreshUseCase(ComicReadingHistoryModule instance, ComicReadingHistoryRepository repository, Scheduler ioScheduler, Scheduler uiScheduler) {
    // The message sent with the module's result states the rule that a non-@Nullable @Provides
    // method must not return null.
    return NonNullChecker.checkNotNull(instance.provideRefreshUseCase(repository, ioScheduler, uiScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
