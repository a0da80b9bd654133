/*
 * Builds ComicBoardRefreshPresenter instances for Dagger's Factory interface from two providers,
 * one for the refresh use case and one for the load-more use case. create stores the providers,
 * and each get call delegates to provideInstance, which asks both providers for a value and passes
 * them to a new presenter. newComicBoardRefreshPresenter skips the providers and takes ready
 * use-case objects.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.board.presentation;

import com.wellatro.news.ui.newslist.newstructure.comic.board.domain.ComicBoardLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.board.domain.ComicBoardRefreshUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComicBoardRefreshPresenter_Factory implements Factory<ComicBoardRefreshPresenter> {
  private final Provider<ComicBoardRefreshUseCase> refreshUseCaseProvider;

  private final Provider<ComicBoardLoadMoreUseCase> loadMoreUseCaseProvider;

  public ComicBoardRefreshPresenter_Factory(
      Provider<ComicBoardRefreshUseCase> refreshUseCaseProvider,
      Provider<ComicBoardLoadMoreUseCase> loadMoreUseCaseProvider) {
    this.refreshUseCaseProvider = refreshUseCaseProvider;
    this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
  }

  /**
   * Returns a fresh presenter on every call; nothing is cached here, so any sharing depends on
   * what the providers hand back.
   */
  @Override
  public ComicBoardRefreshPresenter get() {
    return provideInstance(refreshUseCaseProvider, loadMoreUseCaseProvider);
  }

  public static ComicBoardRefreshPresenter_Factory create(
      Provider<ComicBoardRefreshUseCase> refreshUseCaseProvider,
      Provider<ComicBoardLoadMoreUseCase> loadMoreUseCaseProvider) {
    return new ComicBoardRefreshPresenter_Factory(refreshUseCaseProvider, loadMoreUseCaseProvider);
  }

  public static ComicBoardRefreshPresenter newComicBoardRefreshPresenter(
      ComicBoardRefreshUseCase refreshUseCase, ComicBoardLoadMoreUseCase loadMoreUseCase) {
    return new ComicBoardRefreshPresenter(refreshUseCase, loadMoreUseCase);
  }

  public static ComicBoardRefreshPresenter provideInstance(
      Provider<ComicBoardRefreshUseCase> refreshUseCaseProvider,
      Provider<ComicBoardLoadMoreUseCase> loadMoreUseCaseProvider) {
    // Java evaluates arguments left to right, so the refresh provider is queried before the
    // load-more provider.
    return new ComicBoardRefreshPresenter(refreshUseCaseProvider.get(), loadMoreUseCaseProvider.get());
  }
}
