package com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation;

import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.domain.MyDiscoveryRefreshUseCase;

import unnamed.b34;
import unnamed.n44;

/**
 * Creates the refresh presenter from the use-case provider, calling it once per get().
 */
public final class MyDiscoveryRefreshPresenter_Factory implements b34<MyDiscoveryRefreshPresenter> {
  private final n44<MyDiscoveryRefreshUseCase> refreshUseCaseProvider;

  public MyDiscoveryRefreshPresenter_Factory(
      n44<MyDiscoveryRefreshUseCase> refreshUseCaseProvider) {
    this.refreshUseCaseProvider = refreshUseCaseProvider;
  }

  @Override
  public MyDiscoveryRefreshPresenter get() {
    return provideInstance(refreshUseCaseProvider);
  }

  public static MyDiscoveryRefreshPresenter_Factory create(
      n44<MyDiscoveryRefreshUseCase> refreshUseCaseProvider) {
    return new MyDiscoveryRefreshPresenter_Factory(refreshUseCaseProvider);
  }

  public static MyDiscoveryRefreshPresenter newMyDiscoveryRefreshPresenter(
      MyDiscoveryRefreshUseCase refreshUseCase) {
    return new MyDiscoveryRefreshPresenter(refreshUseCase);
  }

  public static MyDiscoveryRefreshPresenter provideInstance(
      n44<MyDiscoveryRefreshUseCase> refreshUseCaseProvider) {
    // Constructing the presenter passes the use case straight into the base refresh presenter.
    return new MyDiscoveryRefreshPresenter(refreshUseCaseProvider.get());
  }
}
