/*
 * Dagger factory for ReadingHistoryRefreshPresenter that holds providers for the refresh and
 * load-more use cases. Each get call forwards both providers to provideInstance, which resolves
 * them and passes the results to the presenter constructor in refresh, load-more order. create
 * builds the factory, and newReadingHistoryRefreshPresenter constructs directly from use cases
 * that are already resolved.
 */
package com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation;

import com.wellatro.news.ui.newslist.newstructure.readinghistory.domain.ReadingHistoryLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.domain.ReadingHistoryRefreshUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReadingHistoryRefreshPresenter_Factory implements Factory<ReadingHistoryRefreshPresenter> {
  private final Provider<ReadingHistoryRefreshUseCase> refreshUseCaseProvider;

  private final Provider<ReadingHistoryLoadMoreUseCase> loadMoreUseCaseProvider;

  public ReadingHistoryRefreshPresenter_Factory(
      Provider<ReadingHistoryRefreshUseCase> refreshUseCaseProvider,
      Provider<ReadingHistoryLoadMoreUseCase> loadMoreUseCaseProvider) {
    this.refreshUseCaseProvider = refreshUseCaseProvider;
    this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
  }

  @Override
  public ReadingHistoryRefreshPresenter get() {
    return provideInstance(refreshUseCaseProvider, loadMoreUseCaseProvider);
  }

  public static ReadingHistoryRefreshPresenter provideInstance(
      Provider<ReadingHistoryRefreshUseCase> refreshUseCaseProvider,
      Provider<ReadingHistoryLoadMoreUseCase> loadMoreUseCaseProvider) {
    // Both providers are queried on every call and a new presenter is constructed each time, so
    // this method itself keeps no instance between calls.
    return new ReadingHistoryRefreshPresenter(refreshUseCaseProvider.get(), loadMoreUseCaseProvider.get());
  }

  public static ReadingHistoryRefreshPresenter_Factory create(
      Provider<ReadingHistoryRefreshUseCase> refreshUseCaseProvider,
      Provider<ReadingHistoryLoadMoreUseCase> loadMoreUseCaseProvider) {
    return new ReadingHistoryRefreshPresenter_Factory(refreshUseCaseProvider, loadMoreUseCaseProvider);
  }

  /**
   * Bypasses providers entirely, for callers that already hold both use cases.
   */
  public static ReadingHistoryRefreshPresenter newReadingHistoryRefreshPresenter(
      ReadingHistoryRefreshUseCase refreshUseCase,
      ReadingHistoryLoadMoreUseCase loadMoreUseCase) {
    return new ReadingHistoryRefreshPresenter(refreshUseCase, loadMoreUseCase);
  }
}
