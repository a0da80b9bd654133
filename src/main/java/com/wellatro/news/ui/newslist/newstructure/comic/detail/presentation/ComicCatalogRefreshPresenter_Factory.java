/*
 * Dagger factory for ComicCatalogRefreshPresenter. It pulls the refresh, load-more and get-list
 * use cases from their providers and passes them to the constructor. No member injection follows,
 * so the instance is complete once the constructor returns. Each get call builds a new presenter;
 * any sharing within a scope comes from how the component wraps this factory.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.ComicCatalogGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.ComicCatalogLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.ComicCatalogRefreshUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComicCatalogRefreshPresenter_Factory implements Factory<ComicCatalogRefreshPresenter> {
  private final Provider<ComicCatalogRefreshUseCase> refreshUseCaseProvider;

  private final Provider<ComicCatalogLoadMoreUseCase> loadMoreUseCaseProvider;

  private final Provider<ComicCatalogGetListUseCase> getListUseCaseProvider;

  public ComicCatalogRefreshPresenter_Factory(
      Provider<ComicCatalogRefreshUseCase> refreshUseCaseProvider,
      Provider<ComicCatalogLoadMoreUseCase> loadMoreUseCaseProvider,
      Provider<ComicCatalogGetListUseCase> getListUseCaseProvider) {
    this.refreshUseCaseProvider = refreshUseCaseProvider;
    this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
    this.getListUseCaseProvider = getListUseCaseProvider;
  }

  @Override
  public ComicCatalogRefreshPresenter get() {
    // Shares the static construction path with component code.
    return provideInstance(refreshUseCaseProvider, loadMoreUseCaseProvider, getListUseCaseProvider);
  }

  /**
   * Only stores the three providers; no use case is created until get is called.
   */
  public static ComicCatalogRefreshPresenter_Factory create(
      Provider<ComicCatalogRefreshUseCase> refreshUseCaseProvider,
      Provider<ComicCatalogLoadMoreUseCase> loadMoreUseCaseProvider,
      Provider<ComicCatalogGetListUseCase> getListUseCaseProvider) {
    return new ComicCatalogRefreshPresenter_Factory(refreshUseCaseProvider, loadMoreUseCaseProvider, getListUseCaseProvider);
  }

  public static ComicCatalogRefreshPresenter provideInstance(
      Provider<ComicCatalogRefreshUseCase> refreshUseCaseProvider,
      Provider<ComicCatalogLoadMoreUseCase> loadMoreUseCaseProvider,
      Provider<ComicCatalogGetListUseCase> getListUseCaseProvider) {
    // Arguments are passed in the constructor's order: refresh, load-more, get-list. Swapping
    // providers of these distinct types will not compile.
    return newComicCatalogRefreshPresenter(refreshUseCaseProvider.get(), loadMoreUseCaseProvider.get(), getListUseCaseProvider.get());
  }

  /**
   * Plain constructor call, kept separate so other generated code can build the presenter from
   * ready values.
   */
  public static ComicCatalogRefreshPresenter newComicCatalogRefreshPresenter(
      ComicCatalogRefreshUseCase refreshUseCase,
      ComicCatalogLoadMoreUseCase loadMoreUseCase,
      ComicCatalogGetListUseCase getListUseCase) {
    return new ComicCatalogRefreshPresenter(refreshUseCase, loadMoreUseCase, getListUseCase);
  }
}
