/*
 * Supplies XimaFavoriteRefreshPresenter instances to the dependency graph: it keeps providers for
 * the refresh and load-more use cases and, on each request, pulls one instance from each and
 * passes them to the presenter's constructor.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation;

import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.domain.XimaFavoriteLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.domain.XimaFavoriteRefreshUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaFavoriteRefreshPresenter_Factory implements Factory<XimaFavoriteRefreshPresenter> {
  private final Provider<XimaFavoriteRefreshUseCase> refreshUseCaseProvider;

  private final Provider<XimaFavoriteLoadMoreUseCase> loadMoreUseCaseProvider;

  public XimaFavoriteRefreshPresenter_Factory(
      Provider<XimaFavoriteRefreshUseCase> refreshUseCaseProvider, Provider<XimaFavoriteLoadMoreUseCase> loadMoreUseCaseProvider) {
    this.refreshUseCaseProvider = refreshUseCaseProvider;
    this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
  }

  @Override
  public XimaFavoriteRefreshPresenter get() {
    // This method caches nothing, so every call constructs a new presenter.
    return provideInstance(refreshUseCaseProvider, loadMoreUseCaseProvider);
  }

  public static XimaFavoriteRefreshPresenter_Factory create(
      Provider<XimaFavoriteRefreshUseCase> refreshUseCaseProvider, Provider<XimaFavoriteLoadMoreUseCase> loadMoreUseCaseProvider) {
    return new XimaFavoriteRefreshPresenter_Factory(refreshUseCaseProvider, loadMoreUseCaseProvider);
  }

  /**
   * Calls get() on each provider exactly once, refresh use case first, then load-more, matching
   * the constructor's parameter order.
   */
  public static XimaFavoriteRefreshPresenter provideInstance(
      Provider<XimaFavoriteRefreshUseCase> refreshUseCaseProvider, Provider<XimaFavoriteLoadMoreUseCase> loadMoreUseCaseProvider) {
    return new XimaFavoriteRefreshPresenter(refreshUseCaseProvider.get(), loadMoreUseCaseProvider.get());
  }

  /**
   * Takes ready instances instead of providers, for callers that already hold both use cases.
   */
  public static XimaFavoriteRefreshPresenter newXimaFavoriteRefreshPresenter(
      XimaFavoriteRefreshUseCase refreshUseCase, XimaFavoriteLoadMoreUseCase loadMoreUseCase) {
    return new XimaFavoriteRefreshPresenter(refreshUseCase, loadMoreUseCase);
  }
}
