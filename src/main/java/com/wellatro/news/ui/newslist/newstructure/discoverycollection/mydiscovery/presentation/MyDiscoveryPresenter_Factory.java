/*
 * Creates MyDiscoveryPresenter from a provided MyDiscoveryRefreshPresenter. get() and
 * provideInstance ask the provider on every call, while newMyDiscoveryPresenter takes an instance
 * already obtained. Each new presenter calls addOnRefreshCompleteListener on the refresh presenter
 * it receives, so building several against one shared refresh presenter registers one listener per
 * presenter.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MyDiscoveryPresenter_Factory implements Factory<MyDiscoveryPresenter> {
  private final Provider<MyDiscoveryRefreshPresenter> refreshPresenterProvider;

  public MyDiscoveryPresenter_Factory(Provider<MyDiscoveryRefreshPresenter> refreshPresenterProvider) {
    this.refreshPresenterProvider = refreshPresenterProvider;
  }

  @Override
  public MyDiscoveryPresenter get() {
    return provideInstance(refreshPresenterProvider);
  }

  public static MyDiscoveryPresenter_Factory create(
      Provider<MyDiscoveryRefreshPresenter> refreshPresenterProvider) {
    return new MyDiscoveryPresenter_Factory(refreshPresenterProvider);
  }

  public static MyDiscoveryPresenter newMyDiscoveryPresenter(
      MyDiscoveryRefreshPresenter refreshPresenter) {
    return new MyDiscoveryPresenter(refreshPresenter);
  }

  public static MyDiscoveryPresenter provideInstance(
      Provider<MyDiscoveryRefreshPresenter> refreshPresenterProvider) {
    return new MyDiscoveryPresenter(refreshPresenterProvider.get());
  }
}
