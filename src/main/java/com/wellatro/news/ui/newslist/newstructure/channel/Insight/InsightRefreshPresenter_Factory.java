/*
 * Dagger Factory that builds InsightRefreshPresenter from five providers, one per use case. get()
 * forwards to provideInstance, which pulls one value from each provider and calls the constructor.
 * create wraps the providers in a new factory, and newInsightRefreshPresenter builds a presenter
 * straight from ready-made use cases.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.Insight;

import com.wellatro.news.ui.newslist.newstructure.channel.Insight.domain.usecase.InsightChannelGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.domain.usecase.InsightChannelLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.domain.usecase.InsightChannelRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.domain.usecase.InsightChannelUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.domain.usecase.InsightReadCacheUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class InsightRefreshPresenter_Factory implements Factory<InsightRefreshPresenter> {
  /**
   * Each provider is held rather than resolved, so values are only fetched when get() is called.
   */
  private final Provider<InsightReadCacheUseCase> readCacheUseCaseProvider;

  private final Provider<InsightChannelRefreshUseCase> refreshUseCaseProvider;

  private final Provider<InsightChannelLoadMoreUseCase> loadMoreUseCaseProvider;

  private final Provider<InsightChannelUpdateUseCase> updateUseCaseProvider;

  private final Provider<InsightChannelGetListUseCase> getListUseCaseProvider;

  public InsightRefreshPresenter_Factory(
      Provider<InsightReadCacheUseCase> readCacheUseCaseProvider,
      Provider<InsightChannelRefreshUseCase> refreshUseCaseProvider,
      Provider<InsightChannelLoadMoreUseCase> loadMoreUseCaseProvider,
      Provider<InsightChannelUpdateUseCase> updateUseCaseProvider,
      Provider<InsightChannelGetListUseCase> getListUseCaseProvider) {
    this.readCacheUseCaseProvider = readCacheUseCaseProvider;
    this.refreshUseCaseProvider = refreshUseCaseProvider;
    this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
    this.updateUseCaseProvider = updateUseCaseProvider;
    this.getListUseCaseProvider = getListUseCaseProvider;
  }

  @Override
  public InsightRefreshPresenter get() {
    // Every call resolves all five providers again and returns a new presenter.
    return provideInstance(readCacheUseCaseProvider, refreshUseCaseProvider, loadMoreUseCaseProvider, updateUseCaseProvider, getListUseCaseProvider);
  }

  public static InsightRefreshPresenter provideInstance(
      Provider<InsightReadCacheUseCase> readCacheUseCaseProvider,
      Provider<InsightChannelRefreshUseCase> refreshUseCaseProvider,
      Provider<InsightChannelLoadMoreUseCase> loadMoreUseCaseProvider,
      Provider<InsightChannelUpdateUseCase> updateUseCaseProvider,
      Provider<InsightChannelGetListUseCase> getListUseCaseProvider) {
    // Arguments go in the constructor's order: cache read, refresh, load more, update, then get
    // list.
    return new InsightRefreshPresenter(readCacheUseCaseProvider.get(), refreshUseCaseProvider.get(), loadMoreUseCaseProvider.get(), updateUseCaseProvider.get(), getListUseCaseProvider.get());
  }

  public static InsightRefreshPresenter_Factory create(
      Provider<InsightReadCacheUseCase> readCacheUseCaseProvider,
      Provider<InsightChannelRefreshUseCase> refreshUseCaseProvider,
      Provider<InsightChannelLoadMoreUseCase> loadMoreUseCaseProvider,
      Provider<InsightChannelUpdateUseCase> updateUseCaseProvider,
      Provider<InsightChannelGetListUseCase> getListUseCaseProvider) {
    // Only stores the providers; nothing is resolved until get() runs.
    return new InsightRefreshPresenter_Factory(readCacheUseCaseProvider, refreshUseCaseProvider, loadMoreUseCaseProvider, updateUseCaseProvider, getListUseCaseProvider);
  }

  public static InsightRefreshPresenter newInsightRefreshPresenter(
      InsightReadCacheUseCase readCacheUseCase, InsightChannelRefreshUseCase refreshUseCase,
      InsightChannelLoadMoreUseCase loadMoreUseCase, InsightChannelUpdateUseCase updateUseCase,
      InsightChannelGetListUseCase getListUseCase) {
    // Skips the providers entirely and passes the given use cases straight to the constructor.
    return new InsightRefreshPresenter(readCacheUseCase, refreshUseCase, loadMoreUseCase, updateUseCase, getListUseCase);
  }
}
