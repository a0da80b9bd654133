/*
 * Dagger factory for XimaRankRefreshPresenter that takes providers for the refresh and load-more
 * use cases. get() calls provideInstance, which reads each provider once and passes both results
 * to the constructor, so every get() creates a new presenter. newXimaRankRefreshPresenter does the
 * same from ready use cases.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.presentation;

import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.domain.XimaRankLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.domain.XimaRankRefreshUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaRankRefreshPresenter_Factory implements Factory<XimaRankRefreshPresenter> {
  private final Provider<XimaRankRefreshUseCase> refreshUseCaseProvider;

  private final Provider<XimaRankLoadMoreUseCase> loadMoreUseCaseProvider;

  public XimaRankRefreshPresenter_Factory(
      Provider<XimaRankRefreshUseCase> refreshUseCaseProvider,
      Provider<XimaRankLoadMoreUseCase> loadMoreUseCaseProvider) {
    this.refreshUseCaseProvider = refreshUseCaseProvider;
    this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
  }

  @Override
  public XimaRankRefreshPresenter get() {
    return provideInstance(refreshUseCaseProvider, loadMoreUseCaseProvider);
  }

  public static XimaRankRefreshPresenter_Factory create(
      Provider<XimaRankRefreshUseCase> refreshUseCaseProvider,
      Provider<XimaRankLoadMoreUseCase> loadMoreUseCaseProvider) {
    return new XimaRankRefreshPresenter_Factory(refreshUseCaseProvider, loadMoreUseCaseProvider);
  }

  public static XimaRankRefreshPresenter newXimaRankRefreshPresenter(
      XimaRankRefreshUseCase refreshUseCase, XimaRankLoadMoreUseCase loadMoreUseCase) {
    return new XimaRankRefreshPresenter(refreshUseCase, loadMoreUseCase);
  }

  public static XimaRankRefreshPresenter provideInstance(
      Provider<XimaRankRefreshUseCase> refreshUseCaseProvider,
      Provider<XimaRankLoadMoreUseCase> loadMoreUseCaseProvider) {
    // Both constructor parameters are annotated @NonNull, so each provider is expected to return a
    // non-null use case.
    return new XimaRankRefreshPresenter(refreshUseCaseProvider.get(), loadMoreUseCaseProvider.get());
  }
}
