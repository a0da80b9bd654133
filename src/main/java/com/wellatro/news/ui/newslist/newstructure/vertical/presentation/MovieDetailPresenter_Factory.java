/*
 * Builds MovieDetailPresenter instances for Dagger from two Providers, one for VerticalData and
 * one for VerticalRefreshPresenter. get() creates a new presenter on every call, taking one value
 * from each provider.
 */
package com.wellatro.news.ui.newslist.newstructure.vertical.presentation;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MovieDetailPresenter_Factory implements Factory<MovieDetailPresenter> {
  private final Provider<VerticalData> verticalDataProvider;

  private final Provider<VerticalRefreshPresenter> refreshPresenterProvider;

  public MovieDetailPresenter_Factory(Provider<VerticalData> verticalDataProvider,
      Provider<VerticalRefreshPresenter> refreshPresenterProvider) {
    this.verticalDataProvider = verticalDataProvider;
    this.refreshPresenterProvider = refreshPresenterProvider;
  }

  @Override
  public MovieDetailPresenter get() {
    return provideInstance(verticalDataProvider, refreshPresenterProvider);
  }

  public static MovieDetailPresenter_Factory create(Provider<VerticalData> verticalDataProvider,
      Provider<VerticalRefreshPresenter> refreshPresenterProvider) {
    return new MovieDetailPresenter_Factory(verticalDataProvider, refreshPresenterProvider);
  }

  /**
   * Constructs the presenter directly from values already in hand, without touching the providers.
   */
  public static MovieDetailPresenter newMovieDetailPresenter(VerticalData verticalData,
      VerticalRefreshPresenter refreshPresenter) {
    return new MovieDetailPresenter(verticalData, refreshPresenter);
  }

  public static MovieDetailPresenter provideInstance(
      Provider<VerticalData> verticalDataProvider,
      Provider<VerticalRefreshPresenter> refreshPresenterProvider) {
    // verticalDataProvider is read before refreshPresenterProvider, matching the constructor's
    // parameter order; inside its constructor the new presenter registers itself as the
    // ready-to-fetch listener of the refresh presenter it receives.
    return new MovieDetailPresenter(verticalDataProvider.get(), refreshPresenterProvider.get());
  }
}
