/*
 * Supplies FMContentListRefreshPresenter instances to Dagger from providers of the FM content
 * list's refresh, load-more and update use cases. Each get pulls one value from every provider and
 * passes them to the constructor in that order, producing a new presenter per call. The static
 * create method wraps the constructor with the same arguments.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.presentation;

import com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase.FMContentListLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase.FMContentListRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase.FMContentListUpdateUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a FMContentListRefreshPresenter from its three use case providers.
 */
public final class FMContentListRefreshPresenter_Factory implements Factory<FMContentListRefreshPresenter> {
  private final Provider<FMContentListRefreshUseCase> refreshUseCaseProvider;

  private final Provider<FMContentListLoadMoreUseCase> loadMoreUseCaseProvider;

  private final Provider<FMContentListUpdateUseCase> updateUseCaseProvider;

  public FMContentListRefreshPresenter_Factory(Provider<FMContentListRefreshUseCase> refreshUseCaseProvider,
      Provider<FMContentListLoadMoreUseCase> loadMoreUseCaseProvider,
      Provider<FMContentListUpdateUseCase> updateUseCaseProvider) {
    this.refreshUseCaseProvider = refreshUseCaseProvider;
    this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
    this.updateUseCaseProvider = updateUseCaseProvider;
  }

  @Override
  public FMContentListRefreshPresenter get() {
    // The providers are asked again on every call, and this factory holds no instance itself; any
    // reuse across calls is decided by the component that wraps it.
    return new FMContentListRefreshPresenter(refreshUseCaseProvider.get(), loadMoreUseCaseProvider.get(),
        updateUseCaseProvider.get());
  }

  public static FMContentListRefreshPresenter_Factory create(
      Provider<FMContentListRefreshUseCase> refreshUseCaseProvider,
      Provider<FMContentListLoadMoreUseCase> loadMoreUseCaseProvider,
      Provider<FMContentListUpdateUseCase> updateUseCaseProvider) {
    return new FMContentListRefreshPresenter_Factory(refreshUseCaseProvider, loadMoreUseCaseProvider,
        updateUseCaseProvider);
  }
}
