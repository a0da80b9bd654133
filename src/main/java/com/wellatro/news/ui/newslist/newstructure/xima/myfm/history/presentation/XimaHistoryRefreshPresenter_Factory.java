/*
 * Creates XimaHistoryRefreshPresenter for injection from two providers, one for the refresh use
 * case and one for the load-more use case. get() defers to the static provideInstance, which asks
 * each provider once per call and passes the results to the presenter constructor. create() wraps
 * the providers in a factory, while newXimaHistoryRefreshPresenter takes use cases that are
 * already built.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation;

import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.domain.XimaHistoryLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.domain.XimaHistoryRefreshUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaHistoryRefreshPresenter_Factory implements Factory<XimaHistoryRefreshPresenter> {
  private final Provider<XimaHistoryRefreshUseCase> refreshUseCaseProvider;

  private final Provider<XimaHistoryLoadMoreUseCase> loadMoreUseCaseProvider;

  public XimaHistoryRefreshPresenter_Factory(
      Provider<XimaHistoryRefreshUseCase> refreshUseCaseProvider,
      Provider<XimaHistoryLoadMoreUseCase> loadMoreUseCaseProvider) {
    this.refreshUseCaseProvider = refreshUseCaseProvider;
    this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
  }

  @Override
  public XimaHistoryRefreshPresenter get() {
    return provideInstance(refreshUseCaseProvider, loadMoreUseCaseProvider);
  }

  public static XimaHistoryRefreshPresenter_Factory create(
      Provider<XimaHistoryRefreshUseCase> refreshUseCaseProvider,
      Provider<XimaHistoryLoadMoreUseCase> loadMoreUseCaseProvider) {
    return new XimaHistoryRefreshPresenter_Factory(refreshUseCaseProvider, loadMoreUseCaseProvider);
  }

  public static XimaHistoryRefreshPresenter provideInstance(
      Provider<XimaHistoryRefreshUseCase> refreshUseCaseProvider,
      Provider<XimaHistoryLoadMoreUseCase> loadMoreUseCaseProvider ) {
    // Argument order matters: the refresh use case goes first and the load-more use case second,
    // matching the presenter constructor.
    return new XimaHistoryRefreshPresenter(refreshUseCaseProvider.get(), loadMoreUseCaseProvider.get());
  }

  public static XimaHistoryRefreshPresenter newXimaHistoryRefreshPresenter(
      XimaHistoryRefreshUseCase refreshUseCase, XimaHistoryLoadMoreUseCase loadMoreUseCase) {
    return new XimaHistoryRefreshPresenter(refreshUseCase, loadMoreUseCase);
  }
}
