/*
 * Supplies reading-history presenters for dependency injection. It holds providers for the get and
 * update album-history use cases, and each get() takes one of each and constructs a new presenter.
 * The static create builds the factory from the two providers, while
 * newComicReadingHistoryPresenter takes the use cases directly.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation;

import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain.GetAlbumHistoryUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain.UpdateAlbumHistoryUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComicReadingHistoryPresenter_Factory implements Factory<ComicReadingHistoryPresenter> {
  private final Provider<GetAlbumHistoryUseCase> getAlbumHistoryUseCaseProvider;

  private final Provider<UpdateAlbumHistoryUseCase> updateAlbumHistoryUseCaseProvider;

  /**
   * The providers are stored as given and read only when get() runs, so building the factory
   * creates no use cases.
   */
  public ComicReadingHistoryPresenter_Factory(
      Provider<GetAlbumHistoryUseCase> getAlbumHistoryUseCaseProvider,
      Provider<UpdateAlbumHistoryUseCase> updateAlbumHistoryUseCaseProvider) {
    this.getAlbumHistoryUseCaseProvider = getAlbumHistoryUseCaseProvider;
    this.updateAlbumHistoryUseCaseProvider = updateAlbumHistoryUseCaseProvider;
  }

  @Override
  public ComicReadingHistoryPresenter get() {
    // No instance is kept here, so every call returns a new presenter with use cases fetched again
    // from the providers.
    return provideInstance(getAlbumHistoryUseCaseProvider, updateAlbumHistoryUseCaseProvider);
  }

  public static ComicReadingHistoryPresenter_Factory create(
      Provider<GetAlbumHistoryUseCase> getAlbumHistoryUseCaseProvider,
      Provider<UpdateAlbumHistoryUseCase> updateAlbumHistoryUseCaseProvider) {
    return new ComicReadingHistoryPresenter_Factory(getAlbumHistoryUseCaseProvider, updateAlbumHistoryUseCaseProvider);
  }

  public static ComicReadingHistoryPresenter newComicReadingHistoryPresenter(
      GetAlbumHistoryUseCase getAlbumHistoryUseCase,
      UpdateAlbumHistoryUseCase updateAlbumHistoryUseCase) {
    return new ComicReadingHistoryPresenter(getAlbumHistoryUseCase, updateAlbumHistoryUseCase);
  }

  public static ComicReadingHistoryPresenter provideInstance(
      Provider<GetAlbumHistoryUseCase> getAlbumHistoryUseCaseProvider,
      Provider<UpdateAlbumHistoryUseCase> updateAlbumHistoryUseCaseProvider) {
    // The get use case comes first, then the update one, matching the presenter constructor's
    // parameter order.
    return new ComicReadingHistoryPresenter(getAlbumHistoryUseCaseProvider.get(), updateAlbumHistoryUseCaseProvider.get());
  }
}
