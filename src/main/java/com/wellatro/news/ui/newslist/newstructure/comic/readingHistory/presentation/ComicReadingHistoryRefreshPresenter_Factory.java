/*
 * Builds ComicReadingHistoryRefreshPresenter instances for Dagger from two use-case providers.
 * get() delegates to provideInstance, which reads each provider once per call and passes both
 * results into the presenter's constructor. The static newComicReadingHistoryRefreshPresenter
 * skips the providers and takes ready-made use cases.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation;

import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain.ComicReadingGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain.ComicReadingRefreshUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComicReadingHistoryRefreshPresenter_Factory implements Factory<ComicReadingHistoryRefreshPresenter> {
  /**
   * Provider fields are held, not their values, so each get() asks the providers again.
   */
  private final Provider<ComicReadingRefreshUseCase> refreshUseCaseProvider;

  private final Provider<ComicReadingGetListUseCase> getListUseCaseProvider;

  public ComicReadingHistoryRefreshPresenter_Factory(
      Provider<ComicReadingRefreshUseCase> refreshUseCaseProvider,
      Provider<ComicReadingGetListUseCase> getListUseCaseProvider) {
    this.refreshUseCaseProvider = refreshUseCaseProvider;
    this.getListUseCaseProvider = getListUseCaseProvider;
  }

  @Override
  public ComicReadingHistoryRefreshPresenter get() {
    // Each call builds a new presenter, and this factory does not cache one.
    return provideInstance(refreshUseCaseProvider, getListUseCaseProvider);
  }

  /**
   * Only wraps the two providers, and nothing is resolved until get() runs.
   */
  public static ComicReadingHistoryRefreshPresenter_Factory create(
      Provider<ComicReadingRefreshUseCase> refreshUseCaseProvider,
      Provider<ComicReadingGetListUseCase> getListUseCaseProvider) {
    return new ComicReadingHistoryRefreshPresenter_Factory(refreshUseCaseProvider, getListUseCaseProvider);
  }

  /**
   * Direct construction path for callers that already hold both use cases.
   */
  public static ComicReadingHistoryRefreshPresenter newComicReadingHistoryRefreshPresenter(
      ComicReadingRefreshUseCase refreshUseCase, ComicReadingGetListUseCase getListUseCase) {
    return new ComicReadingHistoryRefreshPresenter(refreshUseCase, getListUseCase);
  }

  public static ComicReadingHistoryRefreshPresenter provideInstance(
      Provider<ComicReadingRefreshUseCase> refreshUseCaseProvider,
      Provider<ComicReadingGetListUseCase> getListUseCaseProvider) {
    // The refresh provider is read before the get-list provider, matching the constructor's
    // argument order.
    return new ComicReadingHistoryRefreshPresenter(refreshUseCaseProvider.get(), getListUseCaseProvider.get());
  }
}
