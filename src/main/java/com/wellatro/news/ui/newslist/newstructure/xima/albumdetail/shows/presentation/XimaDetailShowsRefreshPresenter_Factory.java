/*
 * Dagger factory for XimaDetailShowsRefreshPresenter that keeps providers for the refresh,
 * load-more and get-list use cases and builds a presenter from them on demand.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.presentation;

import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.domain.XimaDetailShowsGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.domain.XimaDetailShowsLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.domain.XimaDetailShowsRefreshUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaDetailShowsRefreshPresenter_Factory implements Factory<XimaDetailShowsRefreshPresenter> {
  private final Provider<XimaDetailShowsRefreshUseCase> refreshUseCaseProvider;

  private final Provider<XimaDetailShowsLoadMoreUseCase> loadMoreUseCaseProvider;

  private final Provider<XimaDetailShowsGetListUseCase> getListUseCaseProvider;

  public XimaDetailShowsRefreshPresenter_Factory(
      Provider<XimaDetailShowsRefreshUseCase> refreshUseCaseProvider,
      Provider<XimaDetailShowsLoadMoreUseCase> loadMoreUseCaseProvider,
      Provider<XimaDetailShowsGetListUseCase> getListUseCaseProvider) {
    this.refreshUseCaseProvider = refreshUseCaseProvider;
    this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
    this.getListUseCaseProvider = getListUseCaseProvider;
  }

  @Override
  public XimaDetailShowsRefreshPresenter get() {
    // Builds a new presenter on each call, reading each provider once in the order the constructor
    // takes them.
    return provideInstance(refreshUseCaseProvider, loadMoreUseCaseProvider, getListUseCaseProvider);
  }

  public static XimaDetailShowsRefreshPresenter provideInstance(
      Provider<XimaDetailShowsRefreshUseCase> refreshUseCaseProvider,
      Provider<XimaDetailShowsLoadMoreUseCase> loadMoreUseCaseProvider,
      Provider<XimaDetailShowsGetListUseCase> getListUseCaseProvider) {
    return new XimaDetailShowsRefreshPresenter(
        refreshUseCaseProvider.get(),
        loadMoreUseCaseProvider.get(),
        getListUseCaseProvider.get());
  }

  /**
   * Stores the providers only; no use case is created until get runs.
   */
  public static XimaDetailShowsRefreshPresenter_Factory create(
      Provider<XimaDetailShowsRefreshUseCase> refreshUseCaseProvider,
      Provider<XimaDetailShowsLoadMoreUseCase> loadMoreUseCaseProvider,
      Provider<XimaDetailShowsGetListUseCase> getListUseCaseProvider) {
    return new XimaDetailShowsRefreshPresenter_Factory(
        refreshUseCaseProvider, loadMoreUseCaseProvider, getListUseCaseProvider);
  }

  /**
   * Proxies {@link XimaDetailShowsRefreshPresenter#XimaDetailShowsRefreshPresenter(XimaDetailShowsRefreshUseCase, XimaDetailShowsLoadMoreUseCase, XimaDetailShowsGetListUseCase)}.
   */
  public static XimaDetailShowsRefreshPresenter newXimaDetailShowsRefreshPresenter(
      XimaDetailShowsRefreshUseCase refreshUseCase,
      XimaDetailShowsLoadMoreUseCase loadMoreUseCase,
      XimaDetailShowsGetListUseCase getListUseCase) {
    // Skips the providers entirely, for callers that already hold all three use cases.
    return new XimaDetailShowsRefreshPresenter(refreshUseCase, loadMoreUseCase, getListUseCase);
  }
}
