/*
 * Creates ComicFavoritePresenter in two stages. First the constructor receives a refresh presenter
 * from its provider and registers the new presenter as that object's listener. Then the delete,
 * get-list and reading-history use cases are written into its public fields. The four providers
 * are stored at construction. get() runs provideInstance, so each call asks every provider once
 * and returns a new presenter. newComicFavoritePresenter builds one from a refresh presenter alone
 * and leaves all three use case fields null, so delete, select-all, deselect-all and
 * reading-history updates need those fields set before they run.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.ComicFavoriteGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.DeleteComicFavoritesUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.UpdateFavoriteReadingHistoryUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComicFavoritePresenter_Factory implements Factory<ComicFavoritePresenter> {
  private final Provider<ComicFavoriteRefreshPresenter> refreshPresenterProvider;

  private final Provider<DeleteComicFavoritesUseCase> deleteComicFavoriteUseCaseProvider;

  private final Provider<ComicFavoriteGetListUseCase> comicFavoriteGetListUseCaseProvider;

  private final Provider<UpdateFavoriteReadingHistoryUseCase> updateFavoriteReadingHistoryUseCaseProvider;

  public ComicFavoritePresenter_Factory(
      Provider<ComicFavoriteRefreshPresenter> refreshPresenterProvider,
      Provider<DeleteComicFavoritesUseCase> deleteComicFavoriteUseCaseProvider,
      Provider<ComicFavoriteGetListUseCase> comicFavoriteGetListUseCaseProvider,
      Provider<UpdateFavoriteReadingHistoryUseCase> updateFavoriteReadingHistoryUseCaseProvider) {
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.deleteComicFavoriteUseCaseProvider = deleteComicFavoriteUseCaseProvider;
    this.comicFavoriteGetListUseCaseProvider = comicFavoriteGetListUseCaseProvider;
    this.updateFavoriteReadingHistoryUseCaseProvider = updateFavoriteReadingHistoryUseCaseProvider;
  }

  @Override
  public ComicFavoritePresenter get() {
    return provideInstance(refreshPresenterProvider, deleteComicFavoriteUseCaseProvider, comicFavoriteGetListUseCaseProvider, updateFavoriteReadingHistoryUseCaseProvider);
  }

  /**
   * Only wraps the providers, and nothing is fetched from them until get() is called.
   */
  public static ComicFavoritePresenter_Factory create(
      Provider<ComicFavoriteRefreshPresenter> refreshPresenterProvider,
      Provider<DeleteComicFavoritesUseCase> deleteComicFavoriteUseCaseProvider,
      Provider<ComicFavoriteGetListUseCase> comicFavoriteGetListUseCaseProvider,
      Provider<UpdateFavoriteReadingHistoryUseCase> updateFavoriteReadingHistoryUseCaseProvider) {
    return new ComicFavoritePresenter_Factory(refreshPresenterProvider, deleteComicFavoriteUseCaseProvider, comicFavoriteGetListUseCaseProvider, updateFavoriteReadingHistoryUseCaseProvider);
  }

  public static ComicFavoritePresenter newComicFavoritePresenter(
      ComicFavoriteRefreshPresenter refreshPresenter) {
    return new ComicFavoritePresenter(refreshPresenter);
  }

  public static ComicFavoritePresenter provideInstance(
      Provider<ComicFavoriteRefreshPresenter> refreshPresenterProvider,
      Provider<DeleteComicFavoritesUseCase> deleteComicFavoriteUseCaseProvider,
      Provider<ComicFavoriteGetListUseCase> comicFavoriteGetListUseCaseProvider,
      Provider<UpdateFavoriteReadingHistoryUseCase> updateFavoriteReadingHistoryUseCaseProvider) {
    // The constructor runs before any use case is present, so listener registration with the
    // refresh presenter happens first. The constructor calls none of the use cases, so this order
    // does not matter for construction.
    ComicFavoritePresenter instance = new ComicFavoritePresenter(refreshPresenterProvider.get());
    // Each use case comes from its own provider and is assigned straight to the matching public
    // field, with no null check.
    ComicFavoritePresenter_MembersInjector.injectDeleteComicFavoriteUseCase(instance, deleteComicFavoriteUseCaseProvider.get());
    ComicFavoritePresenter_MembersInjector.injectComicFavoriteGetListUseCase(instance, comicFavoriteGetListUseCaseProvider.get());
    ComicFavoritePresenter_MembersInjector.injectUpdateFavoriteReadingHistoryUseCase(instance, updateFavoriteReadingHistoryUseCaseProvider.get());
    return instance;
  }
}
