/*
 * Dagger factory that builds a new ComicBoardPresenter on every get() from two providers: one for
 * the refresh presenter and one for the rank list id string.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.board.presentation;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComicBoardPresenter_Factory implements Factory<ComicBoardPresenter> {
  private final Provider<ComicBoardRefreshPresenter> refreshPresenterProvider;

  /**
   * A plain String provider; the value it supplies is set by whoever creates this factory.
   */
  private final Provider<String> rankListIdProvider;

  public ComicBoardPresenter_Factory(Provider<ComicBoardRefreshPresenter> refreshPresenterProvider,
      Provider<String> rankListIdProvider) {
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.rankListIdProvider = rankListIdProvider;
  }

  @Override
  public ComicBoardPresenter get() {
    return provideInstance(refreshPresenterProvider, rankListIdProvider);
  }

  public static ComicBoardPresenter_Factory create(
      Provider<ComicBoardRefreshPresenter> refreshPresenterProvider,
      Provider<String> rankListIdProvider) {
    return new ComicBoardPresenter_Factory(refreshPresenterProvider, rankListIdProvider);
  }

  public static ComicBoardPresenter newComicBoardPresenter(
      ComicBoardRefreshPresenter refreshPresenter, String rankListId) {
    return new ComicBoardPresenter(refreshPresenter, rankListId);
  }

  public static ComicBoardPresenter provideInstance(
      Provider<ComicBoardRefreshPresenter> refreshPresenterProvider,
      Provider<String> rankListIdProvider) {
    // Both providers are resolved on every call, in argument order: the refresh presenter first,
    // then the id.
    return new ComicBoardPresenter(refreshPresenterProvider.get(), rankListIdProvider.get());
  }
}
