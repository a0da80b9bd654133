/*
 * Builds VerticalNavigationPresenter instances for injection from two providers, one for the page
 * data and one for the refresh presenter. get delegates to provideInstance, which reads both
 * providers and calls the constructor. newVerticalNavigationPresenter takes the two values
 * directly.
 */
package com.wellatro.news.ui.newslist.newstructure.navigation.presentation;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VerticalNavigationPresenter_Factory
    implements Factory<VerticalNavigationPresenter> {
  private final Provider<VerticalNavigationData> verticalNavigationDataProvider;

  private final Provider<VerticalNavigationRefreshPresenter> refreshPresenterProvider;

  public VerticalNavigationPresenter_Factory(
      Provider<VerticalNavigationData> verticalNavigationDataProvider,
      Provider<VerticalNavigationRefreshPresenter> refreshPresenterProvider) {
    this.verticalNavigationDataProvider = verticalNavigationDataProvider;
    this.refreshPresenterProvider = refreshPresenterProvider;
  }

  @Override
  public VerticalNavigationPresenter get() {
    // This factory keeps no instance, so every get builds a new presenter, which also converts the
    // data into a new request.
    return provideInstance(verticalNavigationDataProvider, refreshPresenterProvider);
  }

  public static VerticalNavigationPresenter_Factory create(
      Provider<VerticalNavigationData> verticalNavigationDataProvider,
      Provider<VerticalNavigationRefreshPresenter> refreshPresenterProvider) {
    // Wraps the providers without calling them; nothing is read or built until get runs.
    return new VerticalNavigationPresenter_Factory(
        verticalNavigationDataProvider, refreshPresenterProvider);
  }

  public static VerticalNavigationPresenter provideInstance(
      Provider<VerticalNavigationData> verticalNavigationDataProvider,
      Provider<VerticalNavigationRefreshPresenter> refreshPresenterProvider) {
    return new VerticalNavigationPresenter(
        verticalNavigationDataProvider.get(), refreshPresenterProvider.get());
  }

  public static VerticalNavigationPresenter newVerticalNavigationPresenter(
      VerticalNavigationData verticalNavigationData,
      VerticalNavigationRefreshPresenter refreshPresenter) {
    return new VerticalNavigationPresenter(verticalNavigationData, refreshPresenter);
  }
}
