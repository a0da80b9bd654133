/*
 * Creates MyDiscoveryRefreshPresenter from a provided MyDiscoveryRefreshUseCase. get() forwards to
 * provideInstance, which asks the use-case provider once per presenter built.
 * newMyDiscoveryRefreshPresenter takes a use case already obtained. The factory keeps no instance,
 * so each get() builds a new presenter with its own base-class state.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation;

import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.domain.MyDiscoveryRefreshUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MyDiscoveryRefreshPresenter_Factory implements Factory<MyDiscoveryRefreshPresenter> {
  private final Provider<MyDiscoveryRefreshUseCase> refreshUseCaseProvider;

  public MyDiscoveryRefreshPresenter_Factory(
      Provider<MyDiscoveryRefreshUseCase> refreshUseCaseProvider) {
    this.refreshUseCaseProvider = refreshUseCaseProvider;
  }

  @Override
  public MyDiscoveryRefreshPresenter get() {
    return provideInstance(refreshUseCaseProvider);
  }

  public static MyDiscoveryRefreshPresenter_Factory create(
      Provider<MyDiscoveryRefreshUseCase> refreshUseCaseProvider) {
    return new MyDiscoveryRefreshPresenter_Factory(refreshUseCaseProvider);
  }

  public static MyDiscoveryRefreshPresenter newMyDiscoveryRefreshPresenter(
      MyDiscoveryRefreshUseCase refreshUseCase) {
    return new MyDiscoveryRefreshPresenter(refreshUseCase);
  }

  public static MyDiscoveryRefreshPresenter provideInstance(
      Provider<MyDiscoveryRefreshUseCase> refreshUseCaseProvider) {
    // The constructor marks this argument @NonNull, so the provider is expected to yield a use
    // case here.
    return new MyDiscoveryRefreshPresenter(refreshUseCaseProvider.get());
  }
}
