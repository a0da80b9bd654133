/*
 * Supplies FMStationRefreshPresenter instances to Dagger from providers of the station refresh,
 * load-more and update use cases. Each get pulls one value from every provider and passes them to
 * the constructor in that order, producing a new presenter per call. Sharing under RefreshScope is
 * handled by the component that wraps this factory. The static create method wraps the
 * constructor.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.presentation;

import com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase.FMStationLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase.FMStationRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase.FMStationUpdateUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a FMStationRefreshPresenter from its three use case providers.
 */
public final class FMStationRefreshPresenter_Factory implements Factory<FMStationRefreshPresenter> {
  private final Provider<FMStationRefreshUseCase> refreshUseCaseProvider;

  private final Provider<FMStationLoadMoreUseCase> loadMoreUseCaseProvider;

  private final Provider<FMStationUpdateUseCase> updateUseCaseProvider;

  public FMStationRefreshPresenter_Factory(Provider<FMStationRefreshUseCase> refreshUseCaseProvider,
      Provider<FMStationLoadMoreUseCase> loadMoreUseCaseProvider,
      Provider<FMStationUpdateUseCase> updateUseCaseProvider) {
    this.refreshUseCaseProvider = refreshUseCaseProvider;
    this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
    this.updateUseCaseProvider = updateUseCaseProvider;
  }

  @Override
  public FMStationRefreshPresenter get() {
    // The providers are asked on every call, so use case instances are shared only if their own
    // bindings share them.
    return new FMStationRefreshPresenter(refreshUseCaseProvider.get(), loadMoreUseCaseProvider.get(),
        updateUseCaseProvider.get());
  }

  public static FMStationRefreshPresenter_Factory create(
      Provider<FMStationRefreshUseCase> refreshUseCaseProvider,
      Provider<FMStationLoadMoreUseCase> loadMoreUseCaseProvider,
      Provider<FMStationUpdateUseCase> updateUseCaseProvider) {
    return new FMStationRefreshPresenter_Factory(refreshUseCaseProvider, loadMoreUseCaseProvider,
        updateUseCaseProvider);
  }
}
