/*
 * Creates DiscoveryRefreshPresenter objects from a provider of the read-cache use case and a
 * provider of the refresh use case. get delegates to provideInstance, which takes one value from
 * each provider and calls the constructor. create wraps the providers in a new factory, and
 * newDiscoveryRefreshPresenter builds straight from use cases that are already in hand.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.presentation;

import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.domain.DiscoveryReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.domain.DiscoveryRefreshUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DiscoveryRefreshPresenter_Factory implements Factory<DiscoveryRefreshPresenter> {
  private final Provider<DiscoveryReadCacheUseCase> readCacheUseCaseProvider;

  private final Provider<DiscoveryRefreshUseCase> refreshUseCaseProvider;

  public DiscoveryRefreshPresenter_Factory(
      Provider<DiscoveryReadCacheUseCase> readCacheUseCaseProvider,
      Provider<DiscoveryRefreshUseCase> refreshUseCaseProvider) {
    this.readCacheUseCaseProvider = readCacheUseCaseProvider;
    this.refreshUseCaseProvider = refreshUseCaseProvider;
  }

  @Override
  public DiscoveryRefreshPresenter get() {
    return provideInstance(readCacheUseCaseProvider, refreshUseCaseProvider);
  }

  public static DiscoveryRefreshPresenter provideInstance(
      Provider<DiscoveryReadCacheUseCase> readCacheUseCaseProvider,
      Provider<DiscoveryRefreshUseCase> refreshUseCaseProvider) {
    // Each call asks both providers again and returns a new presenter, with the read-cache use
    // case first to match the constructor's parameter order.
    return new DiscoveryRefreshPresenter(
        readCacheUseCaseProvider.get(), refreshUseCaseProvider.get());
  }

  public static DiscoveryRefreshPresenter_Factory create(
      Provider<DiscoveryReadCacheUseCase> readCacheUseCaseProvider,
      Provider<DiscoveryRefreshUseCase> refreshUseCaseProvider) {
    return new DiscoveryRefreshPresenter_Factory(readCacheUseCaseProvider, refreshUseCaseProvider);
  }

  public static DiscoveryRefreshPresenter newDiscoveryRefreshPresenter(DiscoveryReadCacheUseCase readCacheUseCase, DiscoveryRefreshUseCase refreshUseCase) {
    return new DiscoveryRefreshPresenter(readCacheUseCase, refreshUseCase);
  }
}
