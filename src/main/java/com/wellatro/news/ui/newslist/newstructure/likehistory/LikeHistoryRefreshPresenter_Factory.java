/*
 * Builds LikeHistoryRefreshPresenter instances for Dagger by holding one Provider for each of the
 * four use cases: read cache, refresh, load more and update. get() delegates to provideInstance,
 * which asks every provider for a value each time, so provider scoping decides whether presenters
 * share use cases.
 */
package com.wellatro.news.ui.newslist.newstructure.likehistory;

import com.wellatro.news.ui.newslist.newstructure.likehistory.domain.LikeHistoryLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.likehistory.domain.LikeHistoryReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.likehistory.domain.LikeHistoryRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.likehistory.domain.LikeHistoryUpdateUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LikeHistoryRefreshPresenter_Factory implements Factory<LikeHistoryRefreshPresenter> {
  /**
   * The four provider fields are set once at construction and never replaced, and each get() reads
   * all four again rather than reusing an earlier presenter.
   */
  private final Provider<LikeHistoryReadCacheUseCase> readCacheUseCaseProvider;

  private final Provider<LikeHistoryRefreshUseCase> refreshUseCaseProvider;

  private final Provider<LikeHistoryLoadMoreUseCase> loadMoreUseCaseProvider;

  private final Provider<LikeHistoryUpdateUseCase> updateUseCaseProvider;

  public LikeHistoryRefreshPresenter_Factory(
      Provider<LikeHistoryReadCacheUseCase> readCacheUseCaseProvider,
      Provider<LikeHistoryRefreshUseCase> refreshUseCaseProvider,
      Provider<LikeHistoryLoadMoreUseCase> loadMoreUseCaseProvider,
      Provider<LikeHistoryUpdateUseCase> updateUseCaseProvider) {
    this.readCacheUseCaseProvider = readCacheUseCaseProvider;
    this.refreshUseCaseProvider = refreshUseCaseProvider;
    this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
    this.updateUseCaseProvider = updateUseCaseProvider;
  }

  @Override
  public LikeHistoryRefreshPresenter get() {
    return provideInstance(readCacheUseCaseProvider, refreshUseCaseProvider, loadMoreUseCaseProvider, updateUseCaseProvider);
  }

  public static LikeHistoryRefreshPresenter_Factory create(
      Provider<LikeHistoryReadCacheUseCase> readCacheUseCaseProvider,
      Provider<LikeHistoryRefreshUseCase> refreshUseCaseProvider,
      Provider<LikeHistoryLoadMoreUseCase> loadMoreUseCaseProvider,
      Provider<LikeHistoryUpdateUseCase> updateUseCaseProvider) {
    return new LikeHistoryRefreshPresenter_Factory(readCacheUseCaseProvider, refreshUseCaseProvider, loadMoreUseCaseProvider, updateUseCaseProvider);
  }

  /**
   * Builds a presenter straight from use cases the caller has already resolved, skipping the
   * providers, and passes them to the constructor in the same order that provideInstance uses.
   */
  public static LikeHistoryRefreshPresenter newLikeHistoryRefreshPresenter(
      LikeHistoryReadCacheUseCase lhrcuc, LikeHistoryRefreshUseCase lhruc,
      LikeHistoryLoadMoreUseCase lhlmuc, LikeHistoryUpdateUseCase lhuuc) {
    return new LikeHistoryRefreshPresenter(lhrcuc, lhruc, lhlmuc, lhuuc);
  }

  public static LikeHistoryRefreshPresenter provideInstance(
      Provider<LikeHistoryReadCacheUseCase> readCacheUseCaseProvider,
      Provider<LikeHistoryRefreshUseCase> refreshUseCaseProvider,
      Provider<LikeHistoryLoadMoreUseCase> loadMoreUseCaseProvider,
      Provider<LikeHistoryUpdateUseCase> updateUseCaseProvider) {
    // Providers are resolved in argument order, from read cache first to update last, so a
    // provider that throws stops construction before any later provider is asked.
    return new LikeHistoryRefreshPresenter(readCacheUseCaseProvider.get(), refreshUseCaseProvider.get(), loadMoreUseCaseProvider.get(), updateUseCaseProvider.get());
  }
}
