/*
 * Supplies ComicClassifyRefreshPresenter instances for dependency injection by pulling one refresh
 * use case and one load-more use case from their providers and passing both to the presenter's
 * constructor. The factory keeps no instance, so every get() call constructs a new presenter.
 * create() only wraps the two providers, and newComicClassifyRefreshPresenter serves callers that
 * already hold both use cases.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation;

import com.wellatro.news.ui.newslist.newstructure.comic.classify.domain.ComicClassifyLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.domain.ComicClassifyRefreshUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComicClassifyRefreshPresenter_Factory implements Factory<ComicClassifyRefreshPresenter> {
  private final Provider<ComicClassifyRefreshUseCase> refreshUseCaseProvider;

  private final Provider<ComicClassifyLoadMoreUseCase> loadMoreUseCaseProvider;

  public ComicClassifyRefreshPresenter_Factory(
      Provider<ComicClassifyRefreshUseCase> refreshUseCaseProvider,
      Provider<ComicClassifyLoadMoreUseCase> loadMoreUseCaseProvider) {
    this.refreshUseCaseProvider = refreshUseCaseProvider;
    this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
  }

  @Override
  public ComicClassifyRefreshPresenter get() {
    // Delegates to the static provideInstance, so direct static callers and this instance method
    // share one construction path.
    return provideInstance(refreshUseCaseProvider, loadMoreUseCaseProvider);
  }

  public static ComicClassifyRefreshPresenter_Factory create(
      Provider<ComicClassifyRefreshUseCase> refreshUseCaseProvider,
      Provider<ComicClassifyLoadMoreUseCase> loadMoreUseCaseProvider) {
    return new ComicClassifyRefreshPresenter_Factory(refreshUseCaseProvider, loadMoreUseCaseProvider);
  }

  public static ComicClassifyRefreshPresenter newComicClassifyRefreshPresenter(
      ComicClassifyRefreshUseCase ccruc, ComicClassifyLoadMoreUseCase cclmuc) {
    return new ComicClassifyRefreshPresenter(ccruc, cclmuc);
  }

  public static ComicClassifyRefreshPresenter provideInstance(
      Provider<ComicClassifyRefreshUseCase> refreshUseCaseProvider,
      Provider<ComicClassifyLoadMoreUseCase> loadMoreUseCaseProvider) {
    // Both providers are queried on each call, the refresh provider first, since Java evaluates
    // arguments left to right.
    return new ComicClassifyRefreshPresenter(refreshUseCaseProvider.get(), loadMoreUseCaseProvider.get());
  }
}
