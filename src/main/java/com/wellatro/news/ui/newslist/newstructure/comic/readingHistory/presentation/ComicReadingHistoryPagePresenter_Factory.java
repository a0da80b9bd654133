/*
 * Creates a page presenter by passing the refresh presenter to its constructor, then setting its
 * two use-case fields through the members injector. Each get call builds a new presenter and
 * queries all three providers again. The constructor registers the new presenter as a listener on
 * the refresh presenter it receives, so each instance adds listeners to whatever refresh presenter
 * the provider returns. The use cases are assigned only after construction, so they are null while
 * the constructor runs; the constructor touches only the refresh presenter.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation;

import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain.ComicReadingGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain.DeleteAlbumHistoryUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComicReadingHistoryPagePresenter_Factory implements Factory<ComicReadingHistoryPagePresenter> {
  private final Provider<ComicReadingHistoryRefreshPresenter> refreshPresenterProvider;

  private final Provider<DeleteAlbumHistoryUseCase> deleteAlbumHistoryUseCaseProvider;

  private final Provider<ComicReadingGetListUseCase> comicReadingGetListUseCaseProvider;

  public ComicReadingHistoryPagePresenter_Factory(
      Provider<ComicReadingHistoryRefreshPresenter> refreshPresenterProvider,
      Provider<DeleteAlbumHistoryUseCase> deleteAlbumHistoryUseCaseProvider,
      Provider<ComicReadingGetListUseCase> comicReadingGetListUseCaseProvider) {
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.deleteAlbumHistoryUseCaseProvider = deleteAlbumHistoryUseCaseProvider;
    this.comicReadingGetListUseCaseProvider = comicReadingGetListUseCaseProvider;
  }

  public static ComicReadingHistoryPagePresenter_Factory create(
      Provider<ComicReadingHistoryRefreshPresenter> refreshPresenterProvider,
      Provider<DeleteAlbumHistoryUseCase> deleteAlbumHistoryUseCaseProvider,
      Provider<ComicReadingGetListUseCase> comicReadingGetListUseCaseProvider) {
    return new ComicReadingHistoryPagePresenter_Factory(refreshPresenterProvider, deleteAlbumHistoryUseCaseProvider, comicReadingGetListUseCaseProvider);
  }

  public static ComicReadingHistoryPagePresenter newComicReadingHistoryPagePresenter(
      ComicReadingHistoryRefreshPresenter refreshPresenter) {
    return new ComicReadingHistoryPagePresenter(refreshPresenter);
  }

  public static ComicReadingHistoryPagePresenter provideInstance(
      Provider<ComicReadingHistoryRefreshPresenter> refreshPresenterProvider,
      Provider<DeleteAlbumHistoryUseCase> deleteAlbumHistoryUseCaseProvider,
      Provider<ComicReadingGetListUseCase> comicReadingGetListUseCaseProvider) {
    // The refresh presenter comes first because the constructor needs it to register listeners;
    // the use-case fields are set afterwards.
    ComicReadingHistoryPagePresenter instance = new ComicReadingHistoryPagePresenter(refreshPresenterProvider.get());
    ComicReadingHistoryPagePresenter_MembersInjector.injectDeleteAlbumHistoryUseCase(instance, deleteAlbumHistoryUseCaseProvider.get());
    ComicReadingHistoryPagePresenter_MembersInjector.injectComicReadingGetListUseCase(instance, comicReadingGetListUseCaseProvider.get());
    return instance;
  }

  @Override
  public ComicReadingHistoryPagePresenter get() {
    return provideInstance(refreshPresenterProvider, deleteAlbumHistoryUseCaseProvider, comicReadingGetListUseCaseProvider);
  }
}
