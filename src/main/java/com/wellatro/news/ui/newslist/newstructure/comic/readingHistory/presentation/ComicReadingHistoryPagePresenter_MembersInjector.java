/*
 * Sets the page presenter's two public use-case fields, one for deleting history and one for
 * fetching the list. injectMembers asks both providers for a value each time it runs, while the
 * static setters let the presenter factory assign each field right after construction. Neither
 * setter checks for null, and a repeated call replaces the previous use case.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation;

import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain.ComicReadingGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain.DeleteAlbumHistoryUseCase;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ComicReadingHistoryPagePresenter_MembersInjector implements MembersInjector<ComicReadingHistoryPagePresenter> {
  private final Provider<DeleteAlbumHistoryUseCase> deleteAlbumHistoryUseCaseProvider;

  private final Provider<ComicReadingGetListUseCase> comicReadingGetListUseCaseProvider;

  public ComicReadingHistoryPagePresenter_MembersInjector(
      Provider<DeleteAlbumHistoryUseCase> deleteAlbumHistoryUseCaseProvider,
      Provider<ComicReadingGetListUseCase> comicReadingGetListUseCaseProvider) {
    this.deleteAlbumHistoryUseCaseProvider = deleteAlbumHistoryUseCaseProvider;
    this.comicReadingGetListUseCaseProvider = comicReadingGetListUseCaseProvider;
  }

  public static MembersInjector<ComicReadingHistoryPagePresenter> create(
      Provider<DeleteAlbumHistoryUseCase> deleteAlbumHistoryUseCaseProvider,
      Provider<ComicReadingGetListUseCase> comicReadingGetListUseCaseProvider) {
    return new ComicReadingHistoryPagePresenter_MembersInjector(deleteAlbumHistoryUseCaseProvider, comicReadingGetListUseCaseProvider);
  }

  @Override
  public void injectMembers(ComicReadingHistoryPagePresenter instance) {
    // The order does not matter: the two setters write separate fields and do not read each other.
    injectDeleteAlbumHistoryUseCase(instance, deleteAlbumHistoryUseCaseProvider.get());
    injectComicReadingGetListUseCase(instance, comicReadingGetListUseCaseProvider.get());
  }

  public static void injectDeleteAlbumHistoryUseCase(ComicReadingHistoryPagePresenter instance,
      DeleteAlbumHistoryUseCase deleteAlbumHistoryUseCase) {
    instance.deleteAlbumHistoryUseCase = deleteAlbumHistoryUseCase;
  }

  public static void injectComicReadingGetListUseCase(ComicReadingHistoryPagePresenter instance,
      ComicReadingGetListUseCase comicReadingGetListUseCase) {
    instance.comicReadingGetListUseCase = comicReadingGetListUseCase;
  }
}
