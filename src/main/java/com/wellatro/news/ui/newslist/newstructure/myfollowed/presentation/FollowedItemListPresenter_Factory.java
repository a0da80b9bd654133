/*
 * Dagger factory for FollowedItemListPresenter. Each get call pulls one value from each of the two
 * providers and builds a new presenter. newFollowedItemListPresenter instead takes values that are
 * already resolved.
 */
package com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FollowedItemListPresenter_Factory implements Factory<FollowedItemListPresenter> {
  private final Provider<FollowedItemListRefreshPresenter> refreshPresenterProvider;

  private final Provider<String> utkProvider;

  public FollowedItemListPresenter_Factory(
      Provider<FollowedItemListRefreshPresenter> refreshPresenterProvider,
      Provider<String> utkProvider) {
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.utkProvider = utkProvider;
  }

  @Override
  public FollowedItemListPresenter get() {
    // A new presenter is built on every call; any reuse across calls has to come from scoping
    // outside this factory.
    return provideInstance(refreshPresenterProvider, utkProvider);
  }

  public static FollowedItemListPresenter_Factory create(
      Provider<FollowedItemListRefreshPresenter> refreshPresenterProvider,
      Provider<String> utkProvider) {
    return new FollowedItemListPresenter_Factory(refreshPresenterProvider, utkProvider);
  }

  public static FollowedItemListPresenter provideInstance(
      Provider<FollowedItemListRefreshPresenter> refreshPresenterProvider,
      Provider<String> utkProvider) {
    // The refresh presenter is resolved before utk, in the same order as the constructor
    // parameters.
    return new FollowedItemListPresenter(refreshPresenterProvider.get(), utkProvider.get());
  }

  public static FollowedItemListPresenter newFollowedItemListPresenter(
      FollowedItemListRefreshPresenter refreshPresenter, String utk) {
    // Skips the providers entirely and passes the given objects straight to the constructor.
    return new FollowedItemListPresenter(refreshPresenter, utk);
  }
}
