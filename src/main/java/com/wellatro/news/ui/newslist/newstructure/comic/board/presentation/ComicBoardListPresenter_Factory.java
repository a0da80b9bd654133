/*
 * Dagger factory for ComicBoardListPresenter that holds one provider for the refresh use case and
 * builds a new presenter on every get(). The static methods offer two entry points: one takes a
 * use case that is already built, and the other resolves the provider when it is called.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.board.presentation;

import com.wellatro.news.ui.newslist.newstructure.comic.board.domain.ComicBoardListRefreshUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComicBoardListPresenter_Factory implements Factory<ComicBoardListPresenter> {
  private final Provider<ComicBoardListRefreshUseCase> refreshUseCaseProvider;

  public ComicBoardListPresenter_Factory(
      Provider<ComicBoardListRefreshUseCase> refreshUseCaseProvider) {
    this.refreshUseCaseProvider = refreshUseCaseProvider;
  }

  @Override
  public ComicBoardListPresenter get() {
    return provideInstance(refreshUseCaseProvider);
  }

  public static ComicBoardListPresenter_Factory create(
      Provider<ComicBoardListRefreshUseCase> refreshUseCaseProvider) {
    return new ComicBoardListPresenter_Factory(refreshUseCaseProvider);
  }

  public static ComicBoardListPresenter newComicBoardListPresenter(
      ComicBoardListRefreshUseCase refreshUseCase) {
    return new ComicBoardListPresenter(refreshUseCase);
  }

  public static ComicBoardListPresenter provideInstance(
      Provider<ComicBoardListRefreshUseCase> refreshUseCaseProvider) {
    // The use case is fetched from the provider on every call, so the provider's scope decides
    // whether presenters share one.
    return new ComicBoardListPresenter(refreshUseCaseProvider.get());
  }
}
