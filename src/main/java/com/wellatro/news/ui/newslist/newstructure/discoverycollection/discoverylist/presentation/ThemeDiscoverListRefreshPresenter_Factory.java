/*
 * Supplies ThemeDiscoverListRefreshPresenter instances to Dagger from three use case providers. On
 * each get it pulls one value from every provider and passes the refresh, load-more and update use
 * cases to the constructor in that order, so every call constructs a new presenter. Any sharing
 * under RefreshScope is done by the component that wraps this factory, not here. The static create
 * method wraps the constructor with the same arguments.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation;

import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.domain.usecase.ThemeDiscoverListLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.domain.usecase.ThemeDiscoverListRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.domain.usecase.ThemeDiscoverListUpdateUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ThemeDiscoverListRefreshPresenter from its three use case providers.
 */
public final class ThemeDiscoverListRefreshPresenter_Factory implements Factory<ThemeDiscoverListRefreshPresenter> {
  private final Provider<ThemeDiscoverListRefreshUseCase> refreshUseCaseProvider;

  private final Provider<ThemeDiscoverListLoadMoreUseCase> loadMoreUseCaseProvider;

  private final Provider<ThemeDiscoverListUpdateUseCase> updateUseCaseProvider;

  public ThemeDiscoverListRefreshPresenter_Factory(Provider<ThemeDiscoverListRefreshUseCase> refreshUseCaseProvider,
      Provider<ThemeDiscoverListLoadMoreUseCase> loadMoreUseCaseProvider,
      Provider<ThemeDiscoverListUpdateUseCase> updateUseCaseProvider) {
    this.refreshUseCaseProvider = refreshUseCaseProvider;
    this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
    this.updateUseCaseProvider = updateUseCaseProvider;
  }

  @Override
  public ThemeDiscoverListRefreshPresenter get() {
    // Pulls from each provider on every call rather than caching the value, so repeated gets can
    // receive different use case instances if the providers return new ones.
    return new ThemeDiscoverListRefreshPresenter(refreshUseCaseProvider.get(), loadMoreUseCaseProvider.get(),
        updateUseCaseProvider.get());
  }

  public static ThemeDiscoverListRefreshPresenter_Factory create(
      Provider<ThemeDiscoverListRefreshUseCase> refreshUseCaseProvider,
      Provider<ThemeDiscoverListLoadMoreUseCase> loadMoreUseCaseProvider,
      Provider<ThemeDiscoverListUpdateUseCase> updateUseCaseProvider) {
    return new ThemeDiscoverListRefreshPresenter_Factory(refreshUseCaseProvider, loadMoreUseCaseProvider,
        updateUseCaseProvider);
  }
}
