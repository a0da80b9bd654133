/*
 * A Dagger factory that builds a VerticalRefreshPresenter from three use case providers, resolving
 * each one only when get() runs. create() is a static shortcut for the constructor.
 */
package com.wellatro.news.ui.newslist.newstructure.vertical.presentation;

import com.wellatro.news.ui.newslist.newstructure.vertical.domain.VerticalLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.vertical.domain.VerticalRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.vertical.domain.VerticalUpdateUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a VerticalRefreshPresenter from its three use case providers.
 */
public final class VerticalRefreshPresenter_Factory implements Factory<VerticalRefreshPresenter> {
  /**
   * Kept as providers so that each use case is fetched only when a presenter is built.
   */
  private final Provider<VerticalRefreshUseCase> refreshUseCaseProvider;

  private final Provider<VerticalLoadMoreUseCase> loadMoreUseCaseProvider;

  private final Provider<VerticalUpdateUseCase> updateUseCaseProvider;

  public VerticalRefreshPresenter_Factory(Provider<VerticalRefreshUseCase> refreshUseCaseProvider,
      Provider<VerticalLoadMoreUseCase> loadMoreUseCaseProvider,
      Provider<VerticalUpdateUseCase> updateUseCaseProvider) {
    this.refreshUseCaseProvider = refreshUseCaseProvider;
    this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
    this.updateUseCaseProvider = updateUseCaseProvider;
  }

  /**
   * Creates a new presenter on every call; reusing one instance within RefreshScope is not done
   * here, so it must be handled by whatever calls this factory.
   */
  @Override
  public VerticalRefreshPresenter get() {
    // The argument order must match the constructor: refresh, load-more, then update.
    return new VerticalRefreshPresenter(refreshUseCaseProvider.get(), loadMoreUseCaseProvider.get(),
        updateUseCaseProvider.get());
  }

  public static VerticalRefreshPresenter_Factory create(
      Provider<VerticalRefreshUseCase> refreshUseCaseProvider,
      Provider<VerticalLoadMoreUseCase> loadMoreUseCaseProvider,
      Provider<VerticalUpdateUseCase> updateUseCaseProvider) {
    return new VerticalRefreshPresenter_Factory(refreshUseCaseProvider, loadMoreUseCaseProvider,
        updateUseCaseProvider);
  }
}
